/*
 * When the support dialog returns choice 1, frees the upload bitmap and goes back; any other
 * choice does nothing.
 */
package com.lanveria.entity.help;

import com.lanveria.common.ClickCallback;

/**
 * @Description 反馈信息点选事件
 */
class SupportDialogListener implements ClickCallback {
	final SupportActivity supportActivity;

	SupportDialogListener(SupportActivity owner) {
		supportActivity = owner;
	}

	@Override
	public void onClick(int identifier, int which) {
		if (which == 1) {
			supportActivity.recycleUploadBitmap();
			supportActivity.back();
		}
	}
}
