/*
 * Only choice 1 recycles the feedback page's upload bitmap and goes back; any other choice leaves
 * the tab screen as it is.
 */
package com.lanveria.entity.help;

import com.lanveria.common.ClickCallback;

/**
 * @Description 确认放弃编辑时清除反馈状态并返回
 */
class TabDialogListener implements ClickCallback {
	final HelpTabActivity tabActivity;

	TabDialogListener(HelpTabActivity owner) {
		tabActivity = owner;
	}

	@Override
	public void onClick(int identifier, int which) {
		if (which == 1) {
			tabActivity.feedbackPage.recycleUploadBitmap();
			tabActivity.back();
		}
	}
}
