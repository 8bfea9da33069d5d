/*
 * Shows the match-reward popup once final ranks are known, then clears the ranks. A player who
 * placed gets the popup with their rank; in rank-one mode with an active room, an unplaced player
 * gets the other variant with the value 2.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.lanveria.message.MessageManager;
import com.solratro.RankRewardPopup;
import com.dorraro.message.RoomState;
import com.dorraro.message.MatchManager;

/* 根据排名显示参赛券领取弹出框 */
class RankPopupNotifier extends AppMessage {

	final RoomExtraMessageHandler handler;	

	RankPopupNotifier(RoomExtraMessageHandler owner, int what, Object obj) {
		super(what, obj);
		handler = owner;
	}

	@Override
	public void onMsg(int what, Object obj) {
		// A rank of 0 means the local player holds none of the stored rank slots.
		int rank = handler.getMyRank();
		if (rank > 0) {
			handler.activity
					.openPopupWindow(
							202,
							new RankRewardPopup(handler.activity, null, true, rank));
		} else if (MessageManager.getInstance().isRankOneMode
				&& RoomState.getInstance()
						.isActive()) {
			handler.activity.openPopupWindow(
					202,
					new RankRewardPopup(handler.activity, null,
							false, 2));
		}

		// Ranks are reset on every path, whether or not a popup was shown.
		MatchManager.getInstance().resetRanks();
	}
}
