/*
 * Connects the verification dialog back to a RewardCallback. On commit, the dialog's key goes to
 * requester.selectPayMethod together with that callback, so the result comes back to it. Hiding
 * the window only shows the try_again toast.
 */
package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.dorraro.RoomActivity;

class VerifyListener implements VerifyCallback {
	final RewardCallback owner;
	
	VerifyListener(RewardCallback callback){
		super();
		owner = callback;
	}

	@Override
	public void onCommit(String md5strKey) {
		owner.popup.requester.selectPayMethod(owner.popup.getActivity(), owner,md5strKey);
	}

	@Override
	public void hideWindow() {
		LanveriaApp.getInstance().showToast(((RoomActivity)owner.popup.getActivity()).getString(R.string.try_again));
	}

}
