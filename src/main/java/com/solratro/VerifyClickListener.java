/*
 * Handles every click in CommonPopup: the commit button, the refresh button, and the grid cells.
 */
package com.solratro;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;

class VerifyClickListener implements View.OnClickListener {
	final CommonPopup owner;

	VerifyClickListener(CommonPopup commonPopup) {
		this.owner = commonPopup;
	}

	@Override
	public void onClick(View view) {
		if(view == owner.commitButton){  //提交
			if(owner.listener!=null){
				// Commit stays disabled until onSubmitFailed, onSubmitError or show enables it
				// again; with no listener set, the click does nothing.
				owner.commitButton.setEnabled(false);
				owner.listener.onCommit(owner.result);
			}
			return;
		}
		if(view.equals(owner.refreshButton)){
			if(owner.hasSelection){
				owner.resetSelection();
			}else{
				owner.refreshImage();
			}
			return;
		}
		owner.hasSelection = true;
		owner.refreshButton.setText(owner.mActivity.getString(R.string.verify_clean));
		view.setBackgroundResource(R.drawable.verify_selected);
		// Each cell id is appended once, in tap order; for example, taps on cells 3, 1, 3 give
		// "31".
		if(!owner.result.contains(""+view.getId())){
			owner.result += view.getId();
		}
	}
}
