/*
 * Click listener for the reward popup's OK button that closes the owning HuodongRewardPopup.
 */
package com.solratro;

import android.view.View;

class RewardCloseListener implements View.OnClickListener {
	final HuodongRewardPopup popup;

	RewardCloseListener(HuodongRewardPopup popup) {
		this.popup = popup;
	}

	public void onClick(View view) {
		this.popup.close();
	}
}
