/*
 * Handles the create-order result. Every error path shows the dialog's resultMessage, which
 * CreateOrderTask presets. Success records statistics, marks the user as paid, pushes payment
 * parameters and opens a popup that includes rewardText.
 */
package com.lanveria.entity.market.truemoney;

import android.view.View;

import com.lanveria.TaskCallback;
import com.lanveria.admobile.util.LanveriaADUtil;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.entity.market.prop.MarketActivityFb;
import com.lanveria.entity.market.prop.ThirdPaymentManager;
import com.lanveria.message.MessageManager;
import com.solratro.PopupMessage;

class OrderResultCallback implements TaskCallback {
	final TrueMoneyPurchaseDialog owner;

	OrderResultCallback(TrueMoneyPurchaseDialog owner) {
		this.owner = owner;
	}

	public void onAbort(String message) {
	}

	public void onFailed() {
		owner.showErrorPopup(owner.resultMessage);
	}

	public void onJsonError(String message) {
		owner.showErrorPopup(owner.resultMessage);
	}

	public void onNetWorkError(String message) {
		owner.showErrorPopup(owner.resultMessage);
	}

	public void onSucceed() {
		// Success work runs only when the dialog's errorCode is "0"; any other code leaves
		// onSucceed silent.
		if ("0".equals(owner.errorCode)) {

			StatUploader.addTimedRecord(18065, false,
					MessageManager.getInstance().getStatLabel() + "=1");
			MessageManager.getInstance().setHasPaid(true);

			if (owner.context instanceof MarketActivityFb) {
				final MarketActivityFb fbContext =
						(MarketActivityFb) owner.context;
				// exitMode 2 gets an extra stat record; exitMode is then set to 1 either way.
				if (fbContext.exitMode == 2) {
					StatUploader.addTimedRecord(23004, false, "Truemoney购买成功=1");
				}
				fbContext.exitMode = 1;
			}
			if (ThirdPaymentManager.isLastChargeConfirmed()) {
				StatUploader.addTimedRecord(23008, false, "Truemoney购买成功=1");
				// The amount follows BuyButtonListener's rule: defaultAmount while coinArea is
				// visible, otherwise price, e.g. 90 after the 90 entry.
				StatUploader.addTimedRecord(23008, false, "Truemoney购买金额"
						+ (owner.coinArea.getVisibility() == View.VISIBLE ? owner.defaultAmount
								: owner.price));
			}
			ThirdPaymentManager.saveLastSuccessChargeIndex();
			// The same amount is sent as a string with the THB currency code.
			LanveriaADUtil.push(owner.context, LanveriaApp.getApp()
					.buildPaymentParams("5", "TrueMoney",
							""+(owner.coinArea.getVisibility() == View.VISIBLE ? owner.defaultAmount
									: owner.price), "THB"), 5);
			owner.context.openPopupWindow(159, new PopupMessage(
					1, NumberUtil.scale(18),
					owner.context, "ระบบได้ทำการเติมเงิน\n" + "ให้ท่านเรียบร้อยแล้ว\n"
							+ owner.rewardText, new DismissDialogListener(
							this)));
		}
	}

	public void onUserDefineError(int code, String errorMessage) {
	}
}
