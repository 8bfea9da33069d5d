package com.lanveria.entity.hall;

import android.content.Intent;
import android.net.Uri;

import com.lanveria.common.ClickCallback;

/**
 * 评价弹窗监听: button 0 opens the app's store page.
 */
class EvaluateListener implements ClickCallback {
	final HallActivity activity;

	EvaluateListener(HallActivity hallActivity) {
		activity = hallActivity;
	}

	public void onClick(int popID, int buttonId) {
		if (buttonId == 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + activity.getPackageName()));
			try {
				activity.startActivity(intent);
			} catch (android.content.ActivityNotFoundException e) {
				// no store on this device
			}
		}
	}
}
