/*
 * Resends an account login with the code typed into the verification popup, or re-enables login
 * with a retry toast when the popup is dismissed.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;
import com.facebook.Session;
import com.solratro.VerifyCallback;

class AccountPopupListener implements VerifyCallback {

	final AccountLoginCallback owner;

	AccountPopupListener(AccountLoginCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onCommit(String codeText) {
		// Uid and nick come from MessageManager and the token from the active Facebook session, so
		// both must still be set when the user submits.
		String mUid = MessageManager.getInstance().getSitemid();
		String mnick = MessageManager.getInstance().getMnick();
		Session session = Session.getActiveSession();
		String mbig = session.getAccessToken();
		// Passing the same owner keeps verifyWindow and the error fields shared across retries.
		owner.activity.loginManager.accountLogin(mUid, mbig, mnick, owner,
				codeText);
	}

	@Override
	public void hideWindow() {
		owner.activity.setLoginButtonsEnabled(true);
		LanveriaApp.getInstance().showToast(
				owner.activity.getString(R.string.try_again));

	}

}
