/*
 * Handles the server reply to a first-pay gift reward request. Each error callback shows a toast;
 * a network error shows its raw message only in debug mode, and onAbort does nothing. On success
 * with payResult 1, it marks the reward as taken, toasts the amount and adds it to the stored
 * money.
 */
package com.solratro;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;

/**
 * 首充礼包领取
 * 服务器返回后的操作
 */
class RewardRequestCallback implements TaskCallback {
	final FirstPayGiftPopupWindow owner;

	RewardRequestCallback(FirstPayGiftPopupWindow firstPayGiftPopupWindow) {
		this.owner = firstPayGiftPopupWindow;
	}

	@Override
	public void onAbort(String msg) {
	}

	@Override
	public void onFailed() {
		LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.fail));
	}

	@Override
	public void onJsonError(String msg) {
		LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.json_err));
	}

	@Override
	public void onNetWorkError(String msg) {
		if (LanveriaApp.getInstance().isDebugMode()) {
			LanveriaApp.getInstance().showToast(msg);
		} else {
			LanveriaApp.getInstance().showToast(
					LanveriaApp.getInstance().getString(R.string.net_error));
		}
	}

	@Override
	public void onSucceed() {
		// Any payResult other than 1 shows an error toast and changes no state.
		if (owner.payResult == 1) {
	
			MessageManager.getInstance().setRewardState(1);
			// The success text is split on #, and the amount is placed between the two parts. For
			// example, "Got # coins" with 500 becomes "Got 500 coins". Any split length other than
			// 2 skips the toast but still credits the money.
			String[] temp = owner.activity.getString(
					R.string.get_ward_succeed).split("#");

			// With a null or empty rewardAmount, only the reward state changes, and neither money
			// nor display is updated.
			if (owner.rewardAmount != null && !owner.rewardAmount.equals(""))// 成功之后刷新金币
			{
				long rewardaomount = NumberUtil
						.getLong(owner.rewardAmount);
				if(temp!=null&&temp.length==2)
				{
					LanveriaApp.getInstance().showRewardToast(temp[0] + rewardaomount + temp[1]);
				}
				MessageManager
						.getInstance()
						.setMmoney(
								rewardaomount
										+ MessageManager
												.getInstance()
												.getMmoney());
				owner.activity.refreshMoney();
			}
		} else {
			LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(
					R.string.photo_pick_err));
		}
	}

	@Override
	public void onUserDefineError(int errorCode, String msg) {
		LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.net_error));
	}

}
