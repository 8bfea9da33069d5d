/*
 * Handles the reply to a relief claim: every error callback shows the same failure message, while
 * onSucceed reads the manager's result and does nothing if the manager or result is null. Result 1
 * shows its description as a banner, then in a room adds the money locally and requests table info
 * through the socket client, or elsewhere refreshes money, and finally marks the countdown spent
 * and closes the popup; any other result shows a claim-failure message.
 */
package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.TaskCallback;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.bankrupt.BankruptResult;

class ReceiveCallback implements TaskCallback {
	final BankruptPopup popup;

	ReceiveCallback(BankruptPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onAbort(String s) {
		LanveriaApp.getInstance().showPopupMessage(
				popup.mActivity.getString(R.string.fail));
	}

	@Override
	public void onFailed() {
		LanveriaApp.getInstance().showPopupMessage(
				popup.mActivity.getString(R.string.fail));
	}

	@Override
	public void onJsonError(String s) {
		LanveriaApp.getInstance().showPopupMessage(
				popup.mActivity.getString(R.string.fail));
	}

	@Override
	public void onNetWorkError(String s) {
		LanveriaApp.getInstance().showPopupMessage(
				popup.mActivity.getString(R.string.fail));
	}

	@Override
	public void onSucceed() {
		if (popup.bankruptManager != null) {
			BankruptResult bankruptresult = popup.bankruptManager.getResult();
			if (bankruptresult != null) {
				switch (bankruptresult.result) {
				default:
					LanveriaApp.getInstance().showPopupMessage(
							popup.mActivity.getString(R.string.get_bankruptcy_prize_fail));
					break;

				case 1:
					LanveriaApp.getInstance().showBanner(bankruptresult.desc);
					if (popup.mActivity instanceof RoomActivity) {
						MessageManager.getInstance().setMmoney(
								MessageManager.getInstance().getMmoney()
										+ bankruptresult.money);
						// Table info is only requested when the room has a socket client.
						if (((RoomActivity) popup.mActivity).getSocketClient() != null)
							((RoomActivity) popup.mActivity).getSocketClient()
									.sendTableInfoRequest();
					} else if (popup.bankruptManager != null)
						popup.bankruptManager.refreshMoney();
					// -1000 makes later resumeCountdown calls start a negative countdown, which
					// finishes at once.
					BitmapCache.putLong("remaintime", -1000L);
					popup.close();
					break;
				}
			}
		}
	}

	@Override
	public void onUserDefineError(int i, String s) {
		LanveriaApp.getInstance().showPopupMessage(
				popup.mActivity.getString(R.string.fail));
	}
}
