/*
 * Reports the outcome of a reward claim once the background task finishes. The response handlers
 * set resultCode and may replace rewardText before onSucceed runs. onSucceed then shows a toast or
 * a banner and updates the money held by MessageManager. onFailed, network errors and JSON errors
 * show a banner; onAbort and onUserDefineError do nothing.
 */
package com.solratro;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;

class DailyTaskRewardCallback implements TaskCallback {

	private String id;
	private int resultCode;
	private String extraText;
	String rewardText ;

	public DailyTaskRewardCallback(DailyTaskAdapter adapter, String id, String rewardText, String extraText) {
		this.adapter = adapter;
		// -1 means no handler has marked success; onSucceed treats any nonzero code as failure.
		resultCode = -1;
		this.id = id;
		this.rewardText = rewardText;
		this.extraText = extraText;
	}

	

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	@Override
	public void onAbort(String hintMessage) {
	}

	@Override
	public void onFailed() {
		LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.fail));
	}

	@Override
	public void onUserDefineError(int errorCode, String errorString) {

		
	}

	@Override
	public void onJsonError(String hintMessage) {

		LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.fail));
	}

	final DailyTaskAdapter adapter;
	@Override
	public void onNetWorkError(String hintMessage) {
		LanveriaApp.getInstance().showBanner(
				LanveriaApp.getInstance().getString(R.string.network_err));

		
	}

	@Override
	public void onSucceed() {
		// This id string selects the daily-coin branch; it is the same id for which
		// TaskRewardClickListener calls requestSetMoney.
		if (id.equals("7758521")) { // 领取每日金币
			if (resultCode == 0) {
				LanveriaApp.getInstance().showRewardToast(
						"$" + MessageManager.getInstance().getEveryDayAcca()+ " "
								+ adapter.room.context.getString(R.string.tool_pay_yxb));
				MessageManager.getInstance().setEveryDayAcca(0);
			} else {
				LanveriaApp.getInstance()
						.showBanner(
								LanveriaApp.getInstance().getString(R.string.fail));
			}
		} else { // 领取任务奖励
			if (resultCode == 0) {
				String rewardText = "";
				// Toast text by case. Both non-empty gives "$<reward> <unit> <extra>". Only reward
				// gives "$<reward> <unit>". Only extra gives the extra text. Both empty gives an
				// empty toast. extraText comes from task.props and must not be null.
				if (extraText.equals("") || this.rewardText.equals("")){
					if (extraText.equals("") && !this.rewardText.equals("")){
						rewardText = "$" + this.rewardText+ " "  + adapter.room.context.getString(R.string.tool_pay_yxb);
					} else if (!extraText.equals("") && this.rewardText.equals("")){
						rewardText =extraText;
					} else {
						rewardText = "";
					}
				}else {
					rewardText = "$" + this.rewardText+ " " 
							+ adapter.room.context.getString(R.string.tool_pay_yxb)
							+ " " + extraText;
				}
				
				
				LanveriaApp.getInstance().showRewardToast(
						rewardText);
				// The reward text is parsed with NumberUtil.getLong and added to the stored
				// balance; e.g. "50" on a balance of 100 gives 150.
				if (!this.rewardText.equals("")) {
					long oldMoney = MessageManager.getInstance().getMmoney();
					MessageManager
							.getInstance()
							.setMmoney(
									oldMoney
											+ NumberUtil
													.getLong(this.rewardText));
				}
			} else {
				LanveriaApp.getInstance()
						.showBanner(
								adapter.room.context.getString(R.string.uncomplete));
			}
		}

	}

}
