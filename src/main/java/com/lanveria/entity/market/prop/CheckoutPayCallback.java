/*
 * Handles the result of a checkout purchase by cleaning the product name on the shared
 * CheckoutUtil and recording success statistics. Only result 1 does anything. It also hides the
 * host's loading indicator, sets the room or market activity's exit mode to 1, and updates the
 * persisted success channel through ThirdPaymentManager.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.newpay.paymodels.checkout.CheckoutUtil;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.pay.checkout.v3.CheckoutListener;
import com.lanveria.pay.checkout.v3.PurchaseVerifier;
import com.dorraro.RoomActivity;

public class CheckoutPayCallback implements CheckoutListener {
	final CheckoutUtil host;

	public CheckoutPayCallback(CheckoutUtil host) {
		this.host = host;
	}

	@Override
	public void onCheckoutResult(int result) {
		if (result == 1) {
			// Only the first marker found is stripped, though replace removes every occurrence of
			// it. The cleaned name is written back to the host, so later reads, such as the price
			// record below, see it without the marker.
			if (this.host.proName.contains("tiger_recharge_hall")) {
				this.host.proName = this.host.proName.replace(
						"tiger_recharge_hall", "");
			} else if (this.host.proName.contains("tiger_recharge_room")) {
				this.host.proName = this.host.proName.replace("tiger_recharge_room", "");
			}
			StatUploader.addTimedRecord(18069, false,
					"支付方式=checkout#支付成功次数=1");

			if (this.host.proName
					.contains(this.host.mActivity.getString(R.string.boyabi))) {
				// Moving popupSource from 1 to 2 means the popup-sourced purchase is counted only
				// once.
				if (MarketActivityFb.popupSource == 1) {
					StatUploader.addTimedRecord(18069, false,
							"弹层来源-成功购买博雅币次数=1");
					MarketActivityFb.popupSource = 2;
				}
			}

			this.host.showLoading(false);
			if (this.host.mActivity instanceof RoomActivity) {
				if (((RoomActivity) this.host.mActivity).exitMode == 2) {
					StatUploader.addTimedRecord(23009, false, "checkout购买成功=1");
				}
				((RoomActivity) this.host.mActivity).exitMode = 1;
				StatUploader.endTimedRecord(18014, false);
				StatUploader.addTimedRecord(18015, false, "price="
						+ PurchaseVerifier.payAmounts[0]
						+ "#name="
						+ this.host.proName);
			} else if (this.host.mActivity instanceof MarketActivityFb) {
				if (((MarketActivityFb) this.host.mActivity).exitMode == 2) {
					StatUploader.addTimedRecord(23004, false, "checkout购买成功=1");
				}
				((MarketActivityFb) this.host.mActivity).exitMode = 1;
			}
			// This check must run before saveLastSuccessChargeIndex. It compares the previously
			// saved success channel with the current selection, and the save then overwrites that
			// value.
			if (ThirdPaymentManager.isLastChargeConfirmed()) {
				StatUploader.addTimedRecord(23008, false, "checkout购买成功=1");
				StatUploader.addTimedRecord(23008, false, "checkout购买金额="
						+ PurchaseVerifier.payAmounts[0]);
			}
			ThirdPaymentManager.saveLastSuccessChargeIndex();
		}

	}
}
