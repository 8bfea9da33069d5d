/*
 * Handles a click from the photo warning popup. When which is 0 it shows a list dialog offering
 * camera or photo album, and the selection goes to a MedalDialogClickListener that holds this
 * listener; other values do nothing.
 */
package com.lanveria.common;

import android.app.AlertDialog;

import com.lanveria.androidmarkettaiyuroyal.R;

class PhotoChoiceListener implements ClickCallback {
	final PhotoPopupHelper owner;

	PhotoChoiceListener(PhotoPopupHelper photoPopupHelper) {
		owner = photoPopupHelper;
	}

	@Override
	public void onClick(int id, int which) {
		if (which == 0) {
			CharSequence[] name = { owner.mActivity.getString(R.string.photo_camera),
					owner.mActivity.getString(R.string.photo_photos) };
			new AlertDialog.Builder(owner.mActivity)
					.setTitle(
							owner.mActivity.getString(R.string.photo_choose))
					.setItems(name, new MedalDialogClickListener(this))
					.create().show();
		}
	}
}
