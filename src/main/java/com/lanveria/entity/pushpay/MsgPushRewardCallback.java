/*
 * Shows the post-payment reward popup once MsgPushRewardTask has filled chips and rewardInfo;
 * every error callback is silent. Reward types 2 and 3 also record a stat before the popup opens
 * under POPUP_REWARD.
 */
package com.lanveria.entity.pushpay;

import com.lanveria.TaskCallback;
import com.lanveria.common.upload.StatUploader;
import com.solratro.PayCompletePopup;

public class MsgPushRewardCallback implements TaskCallback {
	final PushPayManager manager;
	private int rewardType;
	public long chips;
	public String[] rewardInfo;

	public MsgPushRewardCallback(PushPayManager manager, int type) {
		this.manager = manager;
		this.rewardType = type;
	}

	@Override
	public void onAbort(String marketID) {
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void onJsonError(String response) {
	}

	@Override
	public void onNetWorkError(String marketID) {
	}

	@Override
	public void onSucceed() {
		// && binds tighter than ||, so the popup opens when chips are positive or the name/pic
		// pair exists. A reward object without "chips" still passes, because the task sets
		// rewardInfo (with chips -1) whenever the object is present.
		if (chips > 0 || rewardInfo != null && rewardInfo.length == 2) {
			if (rewardType == 2) {
				StatUploader.addTimedRecord(18076, false, "潜在支付领取筹码出现次数=1");
			} else if (rewardType == 3) {
				StatUploader.addTimedRecord(18078, false, "营销支付领取筹码出现次数=1");
			}
			manager.context.openPopupWindow(PushPayManager.POPUP_REWARD, new PayCompletePopup(manager.context,chips,rewardInfo));
		}
	}

	@Override
	public void onUserDefineError(int code, String msg) {
	}

}
