/*
 * Shows the loaded avatar on the hall screen once the load succeeds. A non-square image is cropped
 * to a square and scaled to NumberUtil.scaleWidth(110) on each side, unless the login method is
 * the one excluded by the check. Afterwards the dimming is applied again if the head is marked
 * dimmed. Every failure callback does nothing, so the previous head image stays.
 */
package com.lanveria.entity.hall;

import android.graphics.Bitmap;

import com.lanveria.TaskCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapUtils;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.login.LoginMethod;

class AvatarCallback implements TaskCallback {
	final HallActivity activity;

	AvatarCallback(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onJsonError(String message) {
	}

	@Override
	public void onUserDefineError(int code, String message) {
	}

	@Override
	public void onNetWorkError(String message) {
	}

	@Override
	public void onAbort(String message) {
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void onSucceed() {
		if (activity.gameData.getAvatar() != null) {
			Bitmap temp = null;
			// non-square avatars are cropped and scaled, except for Sina logins
			if (activity.gameData.getAvatar().getWidth() != activity.gameData.getAvatar().getHeight()
					&& LanveriaApp.getLoginMethod() != LoginMethod.SINA) {
				temp = Bitmap.createScaledBitmap(
						BitmapUtils.toSquare(activity.gameData.getAvatar()), NumberUtil.scaleWidth(110),
						NumberUtil.scaleWidth(110), true);
				activity.setHeadBitmap(temp);
			} else {
				activity.setHeadBitmap(activity.gameData.getAvatar());
			}
			// Dimming runs after the new bitmap is set, so a head marked dimmed stays dimmed when
			// its image changes.
			if (activity.headDimmed) {
				activity.dimHeadImage();
			}
		}
	}

}
