package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.lanveria.message.MessageManager;
import com.solratro.RankRewardPopup;

class StandRankTask extends AppMessage {
	final RoomExtraMessageHandler owner;
	StandRankTask(RoomExtraMessageHandler owner, int id, Object body) {
		super(id, body);
		this.owner = owner;
	}

	/**
	 * args must be an Integer, or the cast throws. The popup's flag is true only for a user who
	 * has neither recharged nor bought VIP and arrives with type 3.
	 */
	@Override
	public void onMsg(int cmd, Object args) {
		if (!MessageManager.getInstance().hasRecharged 
					&& !MessageManager.getInstance().hasBoughtVip
							&& ((Integer) args).intValue() == 3) {
			owner.activity.openPopupWindow(202, new RankRewardPopup(owner.activity, null, true,
					((Integer) args).intValue()));
		} else {
			owner.activity.openPopupWindow(202, new RankRewardPopup(owner.activity, null, false,
					((Integer) args).intValue()));
		}
	}

}
