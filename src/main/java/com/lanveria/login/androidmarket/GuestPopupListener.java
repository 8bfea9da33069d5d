/*
 * Links the verification popup back to a guest login: a submitted code reruns guestLogin with the
 * same callback, and closing the popup re-enables the login buttons with a retry toast.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.solratro.VerifyCallback;

class GuestPopupListener implements VerifyCallback {

	final GuestLoginCallback owner;

	GuestPopupListener(GuestLoginCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onCommit(String codeText) {
		owner.activity.loginManager.guestLogin(owner, codeText);
	}

	@Override
	public void hideWindow() {
		owner.activity.setLoginButtonsEnabled(true);
		LanveriaApp.getInstance().showToast(
				owner.activity.getString(R.string.try_again));
	}

}
