/*
 * Runs after an exchange succeeds. It takes a screenshot of the activity's content view and builds
 * share text from the selected item's cost and title and the share app name. It then reloads match
 * info and the user's profile fields.
 */
package com.lanveria.entity.match;

import android.graphics.Bitmap;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.ScreenUtils;
import com.lanveria.share.ShareManager;

class ShareResultCallback implements TaskCallback {

	final ChangeIntegralAdapter adapter;

	ShareResultCallback(ChangeIntegralAdapter adapter) {
		this.adapter = adapter;
	}

	public void onAbort(String message) {

	}

	public void onFailed() {

	}

	public void onJsonError(String message) {

	}

	public void onNetWorkError(String message) {

	}

	public void onSucceed() {

		// 获取屏幕截图
		Bitmap picture = ScreenUtils.takeScreenshot(adapter.activity.activity.getContentView());

		String content = String
				.format(adapter.lanveriaActivity
						.getString(R.string.change_integral_share_status),
						adapter.selectedItem.cost, adapter.selectedItem.title,
						ShareManager.getShareAppName());

		// A sid status of 0 or less skips the share popup, but the reloads below still run.
		if (ShareManager.getSidStatus() > 0) {

			ShareManager.showSharePopup(adapter.lanveriaActivity,
					content, picture, content, true, 5);
		}

		// The field mask 1|2|8 comes to 11.
		adapter.activity.dataModel.requestMatchInfo(
				adapter.activity.dataCallback,
				1L | 2L | 8L, true);
		adapter.refreshUserInfo(adapter.activity);
	}

	public void onUserDefineError(int errorCode, String errorMessage) {

	}

}
