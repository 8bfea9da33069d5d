/*
 * Closes the given ChallengePopup on a click, but ignores the click when
 * BusyChecker.isRapidClick() reports a too-rapid tap.
 */
package com.solratro;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanveria.common.BusyChecker;

class CancelClickListener  implements OnClickListener{
	final ChallengePopup popup;
	CancelClickListener(ChallengePopup popup){
		super();
		this.popup=popup;
	}
	@Override
	public void onClick(View v) {
		if (!BusyChecker.isRapidClick()) {
			popup.close();
		}
	}
}
