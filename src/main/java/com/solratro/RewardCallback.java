/*
 * Handles the reply to a mission reward request for the mission at index position. The public
 * fields errorCode, resultCode, dialogTitle and dialogItems are only read here, so they must be
 * set before the matching callback runs. Code 2001 opens a CommonPopup verification dialog whose
 * VerifyListener submits again with this same callback. Code 2002 reopens that dialog after a
 * failed submit. Success hides the dialog, shows the result toast and removes or reloads the
 * mission. Every path ends by re-enabling the mission's button.
 */
package com.solratro;

import com.lanveria.RequestCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;

import org.json.JSONArray;

public class RewardCallback implements RequestCallback {
	public int errorCode;
	public int resultCode;
	public String dialogTitle;
	public JSONArray dialogItems;
	public CommonPopup dialog;
	int position;
	final TaskBoxPopup popup;
	
	public RewardCallback(TaskBoxPopup popup,int position) {
		this.popup = popup;
		this.position = position;
	}
	
	@Override
	public void onAbort(String msg) {
		if(dialog != null)
			dialog.onSubmitFailed();
		AppLog.logInfoMessage(this, "onAbort");
		// Adding one maps mission index to button: position 0 enables get_but2 and position 1
		// enables get_but3.
		popup.enableButton(position+1);
	}

	@Override
	public void onFailed() {
		AppLog.logInfoMessage(this, "onFailed");
		if(dialog != null)
			dialog.onSubmitFailed();
		LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.fail));
		popup.enableButton(position+1);
	}

	@Override
	public void onJsonError(String msg) {
		AppLog.logInfoMessage(this, "onJsonError");
		if(dialog != null)
			dialog.onSubmitFailed();
		LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.json_err));
		popup.enableButton(position+1);
	}

	@Override
	public void onNetWorkError(String msg) {
		AppLog.logInfoMessage(this, "onNetWorkError");
		if(dialog != null)
			dialog.onSubmitFailed();
		LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.network_err));
		popup.enableButton(position+1);
	}

	@Override
	public void onSucceed() {
		AppLog.logInfoMessage(this, "onSucceed");
		if(dialog != null)
		{
			dialog.hide();
			dialog = null;
		}
			
		// With resultCode 0, the "#" in room_task_tips is replaced by " $", the daily amount from
		// MessageManager and the tool_pay_yxb text. The reward state is then reset to 0 and the
		// activity's reward view is refreshed if it exists.
		if(resultCode == 0)
		{
			LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.room_task_tips).replace("#", 
					" $"+ MessageManager.getInstance().getEveryDayAcca() + " " + LanveriaApp.getInstance().getString(R.string.tool_pay_yxb)));
			MessageManager.getInstance().setRewardState(0);
			if(popup.activity.getRewardView() != null)
				popup.activity.getRewardView().refresh();
		}
		else
			LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.fail));
		popup.enableButton(position+1);
		// With more than two missions, the claimed one is removed locally and the next one moves
		// into its row. With two or fewer, the list is reloaded through refreshTasks(true).
		if(MessageManager.getInstance().getMissionList().size() > 2)
		{
			MessageManager.getInstance().getMissionList().remove(position);
			popup.updateRewardViews();
		}
		else
			popup.refreshTasks(true);
	}

	@Override
	public void onUserDefineError(int code, String msg) {
		AppLog.logInfoMessage(this, "onUserDefineError");
		if(errorCode == 2001)
		{
			// An existing dialog is reused, not rebuilt. Either way it is registered under
			// POPUP_KEY in the activity's commonPopupList.
			if(dialog == null)
				dialog = new CommonPopup(popup.getActivity(), dialogTitle, dialogItems);
			dialog.setCallback(new VerifyListener(this));
			dialog.show();
			popup.activity.commonPopupList.put(TaskBoxPopup.POPUP_KEY, dialog);
		}
		else if(errorCode == 2002)
		{
			if(dialog != null)
			{
				
				dialog.onSubmitFailed();
				dialog.show();
				popup.activity.commonPopupList.put(TaskBoxPopup.POPUP_KEY, dialog);
			}
		}
		else if(errorCode == 2000)
		{
			LanveriaApp.getInstance().showToast(msg);
		}
		else
		{
			MessageManager.getInstance().setRewardState(0);
			LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.fail));
		}
		popup.enableButton(position+1);
		
		
	}

}
