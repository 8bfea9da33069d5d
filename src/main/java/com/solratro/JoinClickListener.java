/*
 * Handles the join button after a rapid-click guard. The buy-in is MatchManager's bet plus reward,
 * e.g. 1000 + 100 = 1100, and the player's money from MessageManager must be strictly greater. If
 * it is, the listener sends a sit request for the popup's seat, records that seat and the value 2
 * in RoomState, and closes the popup. Otherwise it shows tipsView.
 */
package com.solratro;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanveria.common.BusyChecker;
import com.lanveria.message.MessageManager;
import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;

class JoinClickListener implements OnClickListener {
	final ChallengePopup popup;
	JoinClickListener(ChallengePopup popup){
		super();
		this.popup=popup;
	}

	@Override
	public void onClick(View v) {
		if (!BusyChecker.isRapidClick()) {
			final MatchManager mgr = MatchManager.getInstance();
			long speInfoJackpotId=mgr.getBet()+ mgr.getReward();	
			if (MessageManager.getInstance().getMmoney() > speInfoJackpotId) {
				popup.getActivity().getSocketClient().sendSitRequest(
						popup.selfIndex,speInfoJackpotId, 0);
				RoomState.getInstance().setCountD(popup.selfIndex);
				RoomState.getInstance().setCountE(2);
				popup.close();
			} else {
				//资产不足
				popup.tipsView.setVisibility(View.VISIBLE);
			}
		}
	}
}
