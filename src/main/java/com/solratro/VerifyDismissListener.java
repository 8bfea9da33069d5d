/*
 * When a CommonPopup closes over LoginAndroidMarketActivity, it re-enables that activity's
 * fbLoginButton; other activities are left unchanged.
 */
package com.solratro;

import android.widget.PopupWindow;

import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;

class VerifyDismissListener implements PopupWindow.OnDismissListener {

	final CommonPopup owner;

	VerifyDismissListener(CommonPopup commonPopup) {
		this.owner = commonPopup;
	}

	@Override
	public void onDismiss() {
		if(this.owner.mActivity instanceof LoginAndroidMarketActivity){
			((LoginAndroidMarketActivity)this.owner.mActivity).fbLoginButton.setEnabled(true);
		}
	}

}
