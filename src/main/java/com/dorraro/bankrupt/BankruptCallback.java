/*
 * Turns the bankruptcy show reply into UI. Network, JSON, user-defined and generic failures each
 * show the same tip, and onSucceed opens a popup or a tip chosen by the status code. ShowTask
 * calls setStatus before the callback is notified. setManager must be called first, so the popups
 * get the manager whose parsed items and results they read.
 */
package com.dorraro.bankrupt;

import com.lanveria.TaskCallback;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.Prefs;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.solratro.BankruptPayGuidePopup;
import com.solratro.BankruptPopup;
import com.dorraro.RoomActivity;

public class BankruptCallback implements TaskCallback {
	/**
	 * Status from the server reply; 0 means nothing is shown on success.
	 */
	private int status = 0;
	/**
	 * Set to true only when the purchase popup opens inside a RoomActivity; nothing here resets
	 * it.
	 */
	public static boolean purchaseRevealed = false;
	/**
	 * Popup ids passed to openPopupWindow: 332 for the pay guide and 331 for the purchase popup.
	 */
	private static final int POPUP_GUIDE=332;
	public static final int POPUP_BUY=331;
	private LanveriaActivity mActivity;
	private BankruptManager manager;

	public BankruptCallback(LanveriaActivity activity) {
		mActivity = activity;
	}
	public void setManager(BankruptManager manager) {
		this.manager = manager;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public void onAbort(String message) {

	}

	@Override
	public void onFailed() {
		LanveriaApp.getInstance().showTip(
				LanveriaApp.getInstance().getString(R.string.bankrupt_tip3));
	}

	@Override
	public void onJsonError(String message) {
		LanveriaApp.getInstance().showTip(
				LanveriaApp.getInstance().getString(R.string.bankrupt_tip3));
	}

	@Override
	public void onNetWorkError(String message) {
		LanveriaApp.getInstance().showTip(
				LanveriaApp.getInstance().getString(R.string.bankrupt_tip3));
	}

	@Override
	public void onSucceed() {
		if (status == 0) {
			return;
		}
		switch (status) {
		case 1:
			// Inside a room, exposure event 23014 is uploaded and the popup gets the extra true
			// flag; elsewhere, event 23015 is uploaded and the shorter constructor is used.
			if(mActivity instanceof RoomActivity){
				StatUploader.uploadEvent(23014, false, "破产购买曝光=1");
				purchaseRevealed= true;
				mActivity.openPopupWindow(POPUP_BUY, new BankruptPopup(mActivity, null,
						manager, true));
			}else{
				StatUploader.uploadEvent(23015, false, "破产救济曝光=1");
				mActivity.openPopupWindow(POPUP_BUY, new BankruptPopup(mActivity, null,
						manager));
			}
		
			break;
		case -1:
		case -2:
			// The pay source is recorded before the guide opens; -1 and -2 take the same path.
			Prefs.setPaySource("房间破产弹窗的支付引导", true, false);
			mActivity.openPopupWindow(POPUP_GUIDE, new BankruptPayGuidePopup(mActivity, null, manager));
			break;
		case -3:
			LanveriaApp.getInstance().showTip(
					LanveriaApp.getInstance().getString(R.string.bankrupt_tip4));
			break;
		// Any other non-zero status shows the same tip as a failed request.
		default:
			LanveriaApp.getInstance().showTip(
					LanveriaApp.getInstance().getString(R.string.bankrupt_tip3));
			break;
		}

	}

	@Override
	public void onUserDefineError(int code, String message) {
		LanveriaApp.getInstance().showTip(
				LanveriaApp.getInstance().getString(R.string.bankrupt_tip3));

	}

}
