/*
 * Handles the reply to a reward claim for the mission at index position. The props text is given
 * at construction, and the public amount field must be set before onSucceed runs. The error
 * methods only re-enable the button, adding a toast on failure or bad JSON. A failCode of 2 swaps
 * that toast for dailyaward_first. On success the mission list is trimmed or reloaded as in
 * RewardCallback, and room_task_tips is shown with its "#" replaced by the reward.
 */
package com.solratro;

import com.lanveria.RequestCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;

public class RewardClaimCallback implements RequestCallback {
	public String amount;
	public int failCode;
	private String props;
	final TaskBoxPopup popup;
	private int position;
	
	public RewardClaimCallback(TaskBoxPopup popup,int position,String props) {
		this.popup = popup;
		this.position = position;
		this.props = props;
	}
	
	@Override
	public void onAbort(String msg) {
		popup.enableButton(position+1);
		

	}

	@Override
	public void onFailed() {
		if(failCode == 2)
			LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.dailyaward_first));
		else
			LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.fail));
		popup.enableButton(position+1);
	}

	@Override
	public void onJsonError(String msg) {
		if(failCode == 2)
			LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.dailyaward_first));
		else
			LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.json_err));
		
		popup.enableButton(position+1);
		

	}

	@Override
	public void onNetWorkError(String msg) {
		popup.enableButton(position+1);
	}

	@Override
	public void onSucceed() {
		popup.enableButton(position+1);
		if(MessageManager.getInstance().getMissionList().size() > 2)
		{
			MessageManager.getInstance().getMissionList().remove(position);
			popup.updateRewardViews();
		}
		else
			popup.refreshTasks(true);
		if(popup.activity.getRewardView() != null)
			popup.activity.getRewardView().refresh();
		String tips = LanveriaApp.getInstance().getString(R.string.room_task_tips);
		// Both props and amount must be non-null here. Example: amount "500" with props "hat"
		// gives "$500", the tool_pay_yxb text, then "hat". Props alone gives just "hat". With both
		// empty the tip is shown with "#" left in place.
		if(!props.equals("") && !amount.equals(""))
			tips = tips.replace("#", "$"+amount+" "+LanveriaApp.getInstance().getString(R.string.tool_pay_yxb) + " " + props);
		else if(props.equals("") && !amount.equals(""))
			tips = tips.replace("#", "$"+amount+" "+LanveriaApp.getInstance().getString(R.string.tool_pay_yxb));
		else if(!props.equals("") && amount.equals(""))
			tips = tips.replace("#", props);
		LanveriaApp.getInstance().showToast(tips);
	}

	@Override
	public void onUserDefineError(int code, String msg) {
		popup.enableButton(position+1);

	}

}
