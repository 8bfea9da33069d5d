/*
 * Loads one ranking row's avatar off the UI thread. onThreadRun fetches a scaled bitmap for the
 * row's icon URL and stores it on the entry, falling back to a gender-based default image.
 * onAfterUIRun then asks the adapter to refresh.
 */
package com.lanveria.entity.billboard;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.lanveria.common.BackgroundTask;

class AvatarLoadTask extends BackgroundTask {
	private final int position;
	final DetailAdapter adapter;

	AvatarLoadTask(DetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onAfterUIRun() {
		adapter.requestRefresh();
	}

	@Override
	public void onThreadRun() {
		RankEntry entry = adapter.rankEntries.get(position);

		// The entry's load state is set to 6 before the fetch and to 7 after it, whichever avatar
		// ends up assigned.
		entry.setLoadState(6);

		Bitmap bm = adapter.loadScaledBitmap(adapter.getCacheKey(position), entry.iconUrl);
		if (bm != null) {
			entry.customAvatar = new BitmapDrawable(adapter.activity.getResources(), bm);
		} else {
			// Gender 1 gets the male default; any other value gets the female one.
			if (entry.gender == 1) {
				entry.customAvatar = adapter.maleAvatar;
			} else {
				entry.customAvatar = adapter.femaleAvatar;
			}
		}
		entry.setLoadState(7);
	}

	@Override
	public void onUIBackPressed() {
	}

}
