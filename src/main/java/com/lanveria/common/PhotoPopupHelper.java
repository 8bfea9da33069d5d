/*
 * Holds an activity and opens the photo-source popup on it; createPopupView separately builds an
 * ImagePicker from its argument and the activity and stores it in popupView.
 */
package com.lanveria.common;

import com.lanveria.entity.hall.ImagePicker;
import com.solratro.PhotoWarnPopup;

public class PhotoPopupHelper {

	public ImagePicker popupView;
	
	LanveriaActivity mActivity;
	public PhotoPopupHelper(LanveriaActivity ba) {
		mActivity = ba;
	}

	final void createPopupView(int arg) {
		this.popupView = new ImagePicker(arg, 0, mActivity);
	}

	/**
	 * 弹出头像选择框，让玩家选择通过拍照还是通过相册的方式
	 */
	public void showPhotoChooser() {
		mActivity.openPopupWindow(333, new PhotoWarnPopup(mActivity,
				new PhotoChoiceListener(PhotoPopupHelper.this)));
	}
}
