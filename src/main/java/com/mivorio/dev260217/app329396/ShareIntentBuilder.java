/*
 * Keeps one builder per share key, holding the current share intent and the activities that can
 * take it, each weighted by its stored choice count. setIntent rebuilds the list from the package
 * manager and those counts. intentForItem records a choice, re-sorts the list and returns a copy
 * of the intent aimed at the chosen activity. Builders stay in a static map once made.
 */
package com.mivorio.dev260217.app329396;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The share intent of one share key and its targets, most chosen first. Each choice is counted in
 * the SharedPreferences "share_" + key, one count per "package/activity".
 */
final class ShareIntentBuilder {

	/**
	 * Keyed by share key; only getInstance is synchronized, the other methods are not.
	 */
	private static final Map<String, ShareIntentBuilder> instances = new HashMap<String, ShareIntentBuilder>();

	private Context context;
	private final String key;
	private Intent intent;
	private final List<ResolveInfoWeight> targets = new ArrayList<ResolveInfoWeight>();

	private ShareIntentBuilder(String key) {
		this.key = key;
	}

	static synchronized ShareIntentBuilder getInstance(Context context, String key) {
		ShareIntentBuilder builder = instances.get(key);
		if (builder == null) {
			builder = new ShareIntentBuilder(key);
			instances.put(key, builder);
		}
		// The builder outlives activities: it keeps only the application context.
		builder.context = context.getApplicationContext();
		return builder;
	}

	void setIntent(Intent intent) {
		this.intent = intent;
		targets.clear();
		// A null intent leaves an empty list, so intentForItem then returns null for any index.
		if (intent == null)
			return;
		SharedPreferences counts = preferences();
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
			ResolveInfoWeight target = new ResolveInfoWeight(this, info);
			// A target never chosen starts at weight 0.
			target.weight = counts.getInt(name(info), 0);
			targets.add(target);
		}
		Collections.sort(targets);
	}

	List<ResolveInfoWeight> getTargets() {
		return targets;
	}

	Intent intentForItem(int index) {
		if (index < 0 || index >= targets.size())
			return null;
		ResolveInfoWeight target = targets.get(index);
		String name = name(target.resolveInfo);
		// Example: a stored count of 2 becomes 3, is committed at once, and the list is re-sorted,
		// so indexes handed out before may now point elsewhere.
		int count = preferences().getInt(name, 0) + 1;
		preferences().edit().putInt(name, count).commit();
		target.weight = count;
		Collections.sort(targets);
		ActivityInfo activity = target.resolveInfo.activityInfo;
		Intent chosen = new Intent(intent);
		chosen.setComponent(new ComponentName(activity.packageName, activity.name));
		return chosen;
	}

	private SharedPreferences preferences() {
		return context.getSharedPreferences("share_" + key, Context.MODE_PRIVATE);
	}

	private static String name(ResolveInfo info) {
		return info.activityInfo.packageName + "/" + info.activityInfo.name;
	}
}
