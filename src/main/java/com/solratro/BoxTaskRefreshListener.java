/*
 * Request callback that TaskBoxPopup.refreshTasks(true) hands to the mission reload. On success it
 * redraws the box and mission rows, then makes both mission rows' texts and buttons visible. Every
 * error method is empty, so the popup keeps whatever it was showing.
 */
package com.solratro;

import android.view.View;

import com.lanveria.RequestCallback;
import com.lanveria.androidmarkettaiyuroyal.R;

class BoxTaskRefreshListener implements RequestCallback {
	final TaskBoxPopup popup;
	
	BoxTaskRefreshListener(TaskBoxPopup popup){
		this.popup = popup;
	}
	
	@Override
	public void onAbort(String msg) {

	}

	@Override
	public void onFailed() {

	}

	@Override
	public void onJsonError(String msg) {

	}

	@Override
	public void onNetWorkError(String msg) {

	}

	@Override
	public void onSucceed() {
		popup.updateRewardViews();
		popup.setVisibilities(View.VISIBLE, popup.contentView.findViewById(R.id.get_text21),popup.contentView.findViewById(R.id.get_text22),
				popup.contentView.findViewById(R.id.get_but2),popup.contentView.findViewById(R.id.get_text31),
				popup.contentView.findViewById(R.id.get_text32),popup.contentView.findViewById(R.id.get_but3));
	}

	@Override
	public void onUserDefineError(int code, String msg) {

	}

}
