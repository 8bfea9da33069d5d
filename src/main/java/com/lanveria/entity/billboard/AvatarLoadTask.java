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
		adapter.refresh();
	}

	@Override
	public void onThreadRun() {
		// Reads the item by position, so the list must not shrink while this task runs.
		RankEntry entry = adapter.items.get(position);

		// Status 6 is set before loading and status 7 after, whatever the result.
		entry.setStatus(6);

		Bitmap bm = adapter.loadAvatar(adapter.getAvatarPath(position), entry.avatarUrl);
		if (bm != null) {
			entry.avatarDrawable = new BitmapDrawable(adapter.activity.getResources(), bm);
		} else {
			// When no bitmap was loaded, sex 1 gets the male default and any other value gets the
			// female default.
			if (entry.sex == 1) {
				entry.avatarDrawable = adapter.maleAvatar;
			} else {
				entry.avatarDrawable = adapter.femaleAvatar;
			}
		}
		entry.setStatus(7);
	}

	@Override
	public void onUIBackPressed() {
	}

}
