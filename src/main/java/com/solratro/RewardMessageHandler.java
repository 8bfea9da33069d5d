/*
 * Runs after a free-mode spin. It records stat 88808, then opens a small popup whose text is the
 * reward message with {money} replaced by machineModel's winMoney. Finally it closes the slot
 * popup.
 */
package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.upload.StatUploader;

class RewardMessageHandler extends AppMessage {
	
	final SpinFinishListener parent;
	
	RewardMessageHandler(final SpinFinishListener spinFinishListener, int what, Object data){
		super(what, data);
		this.parent = spinFinishListener;
	}
	
	@Override
	public void onMsg(int what, Object data) {
		StatUploader.addTimedRecord(88808, false,"老虎机后弹窗次数=1");
		// The popup's button 0 is handled by StartGameClickListener, which moves on to the room.
		parent.owner.activity.openPopupWindow(
				91549,
				new StandardSmallPopup(
						parent.owner.activity,
						1,
						parent.owner.activity
								.getString(R.string.thx_feedback_reward_tips)
								.replace(
										"{money}",
										new StringBuilder(
												String.valueOf(parent.owner.machineModel.winMoney))
												.toString()),
						new StartGameClickListener(this)));
		parent.owner.close();
	}
}
