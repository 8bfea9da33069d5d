/*
 * Fetches the award for the box the user picked and drives the popup's response to it. onThreadRun
 * posts op=2 to Misc.getAward and, on result code 0, has the popup parse the reply into awardDesc,
 * awardState and awardList; that parsing may change the code to -2. onAfterUIRun then branches on
 * the same PhpResult. It either closes the popup with a message, plays the three reveal
 * animations, or re-enables the boxes after a network error.
 */
package com.solratro;

import android.text.TextUtils;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class AwardRequestTask extends BackgroundTask {

	/**
	 * Filled by onThreadRun and read by onAfterUIRun, which branches only on its resultCode.
	 */
	PhpResult phpResult;
	PhpRequest post;

	final GiftChoosePopup popup;

	AwardRequestTask(GiftChoosePopup popup) {
		this.phpResult = new PhpResult();
		this.post = new PhpRequest();
		this.popup = popup;
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("op", 2);
		post.setMode(0);
		post.send(phpResult, "Misc.getAward", params, 10000);
		// Only a successful reply is parsed. Parsing can still set the code to -2 when ret or list
		// is missing, and onAfterUIRun treats that like any other failure.
		if (phpResult.resultCode == 0)
			popup.parseAwardResponse(phpResult);
	}

	@Override
	public void onUIBackPressed() {
	}

	@Override
	public void onAfterUIRun() {
		// Once the popup is no longer active, a late reply touches no views.
		if (popup.isActive) {
			// The award state is read only from a successful response; a network error (-1) keeps
			// the boxes for another try below.
			if (phpResult.resultCode == 0 && popup.awardState <= 0) {
				// An empty server description falls back to the generic no-gift text.
				if (TextUtils.isEmpty(popup.awardDesc)) {
					popup.awardDesc = popup.mActivity.getString(R.string.receive_none_gift);
				}
				LanveriaApp.getInstance()
						.showPopupMessage(popup.awardDesc);
				popup.close();
				return;
			}
			if (phpResult.resultCode == 0) {
				// The reveal layout has exactly three slots, so any other list size ends the popup
				// with the no-gift message.
				if (popup.awardList.size() == 3) {
					popup.fillRewardViews();
					// The picked box opens at once with init true. The other two open 1400 ms
					// later with init false, which is what makes RevealEndListener fade them and
					// move the picked prize.
					switch (popup.selectedIdx) {
					case 1:
						popup.playRevealAnimation(popup.gift1, 1, 0, true);
						popup.playRevealAnimation(popup.gift2, 2, 1400, false);
						popup.playRevealAnimation(popup.gift3, 3, 1400, false);
						break;
					case 2:
						popup.playRevealAnimation(popup.gift2, 2, 0, true);
						popup.playRevealAnimation(popup.gift1, 1, 1400, false);
						popup.playRevealAnimation(popup.gift3, 3, 1400, false);
						break;
					case 3:
						popup.playRevealAnimation(popup.gift3, 3, 0, true);
						popup.playRevealAnimation(popup.gift1, 1, 1400, false);
						popup.playRevealAnimation(popup.gift2, 2, 1400, false);
						break;
					}

				} else {
					LanveriaApp.getInstance()
							.showPopupMessage(
									popup.mActivity
											.getString(R.string.receive_none_gift));
					popup.close();
				}
			} else if (phpResult.resultCode == -1) {
				LanveriaApp.getInstance().showPopupMessage(
						popup.mActivity.getString(R.string.network_err));
				popup.resetGiftViews();
			} else {
				LanveriaApp.getInstance()
						.showPopupMessage(
								popup.mActivity
										.getString(R.string.receive_none_gift));
				popup.close();
			}
		}
	}
}
