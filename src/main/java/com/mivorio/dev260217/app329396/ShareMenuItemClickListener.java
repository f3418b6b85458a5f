/*
 * On a menu click, asks ShareIntentBuilder for the intent tied to the clicked item's id, using the
 * provider's context and shareKey, starts that intent when one exists, and returns true so the
 * click counts as handled.
 */
package com.mivorio.dev260217.app329396;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements
		MenuItem.OnMenuItemClickListener {

	final ShareActionProvider provider;

	ShareMenuItemClickListener(ShareActionProvider provider) {
		this.provider = provider;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		Intent shareIntent = ShareIntentBuilder
				.getInstance(provider.context,
						provider.shareKey).intentForItem(
						item.getItemId());
		if (shareIntent != null)
			provider.context.startActivity(shareIntent);
		return true;
	}

}
