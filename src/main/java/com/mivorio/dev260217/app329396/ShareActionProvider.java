/*
 * Backs an action bar item with a sub-menu of share targets drawn from the ShareIntentBuilder kept
 * for shareKey. setShareIntent fills that builder's target list, which onPrepareSubMenu reads each
 * time the sub-menu opens. hasSubMenu defers to a ShareProviderCondition built around this
 * provider.
 */
package com.mivorio.dev260217.app329396;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * Offers the share targets of its share key as a sub-menu, while its readiness allows.
 */
public final class ShareActionProvider extends ActionProvider {

	final Context context;
	final String shareKey;
	ShareReadiness shareReadiness;
	private final ShareProviderCondition condition = new ShareProviderCondition(this);

	public ShareActionProvider(Context context, String shareKey) {
		super(context);
		this.context = context;
		this.shareKey = shareKey;
	}

	public void setShareIntent(Intent intent) {
		ShareIntentBuilder.getInstance(context, shareKey).setIntent(intent);
	}

	@Override
	public View onCreateActionView() {
		// No action view, so the item opens the sub-menu.
		return null;
	}

	@Override
	public boolean hasSubMenu() {
		return condition.isAvailable();
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		// Clearing first keeps items from piling up each time the sub-menu is prepared again.
		subMenu.clear();
		PackageManager pm = context.getPackageManager();
		List<ResolveInfoWeight> targets = ShareIntentBuilder.getInstance(context, shareKey).getTargets();
		// Each item's id and order are its index in the builder's list as it stood when the menu
		// was built, so the list order and the menu order match.
		for (int i = 0; i < targets.size(); i++) {
			ResolveInfo info = targets.get(i).resolveInfo;
			subMenu.add(0, i, i, info.loadLabel(pm))
					.setIcon(info.loadIcon(pm))
					.setOnMenuItemClickListener(new ShareMenuItemClickListener(this));
		}
	}
}
