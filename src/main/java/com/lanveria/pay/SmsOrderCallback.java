/*
 * Handles the outcome of a PayRequestHelper order started by submitCoinOrderDetailed. On success
 * it reads the order id from MessageManager and sends it by SMS, using OrderRequestTask's port
 * rules, except that under FANTI mode 1 only two operator names are matched. Failure and JSON
 * errors show a popup; aborts, network errors and user-defined errors do nothing.
 */
package com.lanveria.pay;

import android.net.Uri;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.PhoneUtils;
import com.lanveria.common.utils.SmsSender;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;

class SmsOrderCallback implements TaskCallback {

	/**
	 * 1 checks the SIM to pick a port, 2 and 3 send to a fixed port, and 4 and 5 open the
	 * messaging app; any other value sends nothing.
	 */
	private final int mSimMode;

	/**
	 * Truncated integer price text, such as "49". Outside FANTI it must equal "49", "79", "99" or
	 * "149" exactly for anything to be sent.
	 */
	private final String mChipPrice;

	private final LanveriaActivity mContext;

	SmsOrderCallback(LanveriaActivity context, String chipPrice, int simMode) {
		mContext = context;
		mChipPrice = chipPrice;
		mSimMode = simMode;
	}

	/**
	 * Aborts and network errors are ignored; only onFailed and onJsonError tell the user.
	 */
	@Override
	public void onAbort(String errorMsg) {
	}

	/**
	 * Both failure paths show the same missing-order-id popup for 3000 ms.
	 */
	@Override
	public void onFailed() {
		LanveriaApp.getInstance().showPopupMessage(mContext.getString(R.string.no_orderid), 3000);
	}

	@Override
	public void onJsonError(String errorMsg) {
		LanveriaApp.getInstance().showPopupMessage(mContext.getString(R.string.no_orderid), 3000);
	}

	@Override
	public void onNetWorkError(String errorMsg) {
	}

	@Override
	public void onSucceed() {
		if (MessageManager.getInstance().getOrderId().equals("")) {
			LanveriaApp.getInstance().showPopupMessage(mContext.getString(R.string.no_orderid), 3000);
		}
		if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI){
			String mMessage;
			// The price is padded to two digits as in OrderRequestTask, so "9" gives "509 7006
			// <order>".
			if (mChipPrice.length() > 1) {
				mMessage = "5" + mChipPrice + " 7006 " + MessageManager.getInstance().getOrderId();
			} else {
				mMessage = "5" + "0"  + mChipPrice + " 7006 " + MessageManager.getInstance().getOrderId();
			}
			if (mSimMode == 1) {
				String smaxisTemp = PhoneUtils.getSimStatusText();
				// Only text before the first comma is matched; a provider name containing neither
				// of the two checked names sends nothing.
				String[] aMaxisProvider = smaxisTemp.toUpperCase().split(",");
				if (aMaxisProvider.length == 0) {
					return;
				}
				String maxisProvider = aMaxisProvider[0];
				if (maxisProvider.contains("MAXIS")) {
					SmsSender.sendSms(mContext, "26770", mMessage);
				}else if (maxisProvider.contains("CELCOM")) {
					SmsSender.sendSms(mContext, "39389", mMessage);
				}
			}else if (mSimMode == 2) {
				// Modes 2 and 3 send straight to a fixed port without looking at the SIM.
				SmsSender.sendSms(mContext, "26770", mMessage);
			}else if (mSimMode == 3) {
				SmsSender.sendSms(mContext, "39389", mMessage);
			}else if (mSimMode == 4){
				// Modes 4 and 5 only prefill the messaging app through
				// GameCoinPayment.sendSmsStatic.
				GameCoinPayment.sendSmsStatic(mContext, Uri.parse("smsto:" + "26770"), mMessage);
			}else if (mSimMode == 5){
				GameCoinPayment.sendSmsStatic(mContext, Uri.parse("smsto:"
						+ "39389"), mMessage);
			}
		}else {
			// Outside FANTI the body is "4014 <order>", and the port is one of two bases plus a
			// suffix picked by price.
			String mMessage = "4014" + " " + MessageManager.getInstance().getOrderId();
			// Any price other than "49", "79", "99" or "149" matches no branch and sends nothing.
			if (mChipPrice.equals("49")) {
				if (mSimMode == 1) {
					// An operator code in list one picks one base, lists two or three pick the
					// other, and any other code sends nothing.
					String simOperator = PhoneUtils.getSimOperator();
					if (GameCoinPayment.arrayContains(GameCoinPayment.simOperatorCodesOne, simOperator)) {
						String mPort = "42105" + "04";
						SmsSender.sendSms(mContext, mPort, mMessage);
					}else if (GameCoinPayment.arrayContains(GameCoinPayment.simOperatorCodesTwo, simOperator) ||
							GameCoinPayment.arrayContains(GameCoinPayment.simOperatorCodesThree, simOperator)) {
						String mPort = "42100" + "04";
						SmsSender.sendSms(mContext, mPort, mMessage);
					}
				} else if (mSimMode == 2) {
					String mPort = "42105" + "04";
					SmsSender.sendSms(mContext, mPort, mMessage);
				}else if (mSimMode == 3) {
					String mPort = "42100" + "04";
					SmsSender.sendSms(mContext, mPort, mMessage);
				}else if (mSimMode == 4){
					String mPort = "42105" + "04";
					GameCoinPayment.sendSmsStatic(mContext, Uri.parse("smsto:" + mPort), mMessage);
				}else if (mSimMode == 5){
					String mPort = "42100" + "04";
					GameCoinPayment.sendSmsStatic(mContext, Uri.parse("smsto:"
							+ mPort), mMessage);
				}
			}else if (mChipPrice.equals("79")) {
				if (mSimMode == 1) {
					String simOperator = PhoneUtils.getSimOperator();
					if (GameCoinPayment.arrayContains(GameCoinPayment.simOperatorCodesOne, simOperator)) {
						String mPort = "42105" + "07";
						SmsSender.sendSms(mContext, mPort, mMessage);
					}else if (GameCoinPayment.arrayContains(GameCoinPayment.simOperatorCodesTwo, simOperator) ||
							GameCoinPayment.arrayContains(GameCoinPayment.simOperatorCodesThree, simOperator)) {
						String mPort = "42100" + "07";
						SmsSender.sendSms(mContext, mPort, mMessage);
					}
				} else if (mSimMode == 2) {
					String mPort = "42105" + "07";
					SmsSender.sendSms(mContext, mPort, mMessage);
				}else if (mSimMode == 3) {
					String mPort = "42100" + "07";
					SmsSender.sendSms(mContext, mPort, mMessage);
				}else if (mSimMode == 4){
					String mPort = "42105" + "07";
					GameCoinPayment.sendSmsStatic(mContext, Uri.parse("smsto:" + mPort), mMessage);
				}else if (mSimMode == 5){
					String mPort = "42100" + "07";
					GameCoinPayment.sendSmsStatic(mContext, Uri.parse("smsto:"
							+ mPort), mMessage);
				}
			}else if (mChipPrice.equals("99")) {
				if (mSimMode == 1) {
					String simOperator = PhoneUtils.getSimOperator();
					if (GameCoinPayment.arrayContains(
							GameCoinPayment.simOperatorCodesOne, simOperator)) {
						String mPort = "42105" + "09";
						SmsSender.sendSms(mContext, mPort,
								mMessage);
					}

					else if (GameCoinPayment
							.arrayContains(
									GameCoinPayment.simOperatorCodesTwo,
									simOperator)
									|| GameCoinPayment
											.arrayContains(
													GameCoinPayment.simOperatorCodesThree,
													simOperator)) {
						String mPort = "42100" + "09";
						SmsSender.sendSms(mContext, mPort,
								mMessage);
					}
				} else if (mSimMode == 2) {
					String mPort = "42105" + "09";
					SmsSender.sendSms(mContext, mPort, mMessage);
				}else if (mSimMode == 3) {
					String mPort = "42100" + "09";
					SmsSender.sendSms(mContext, mPort, mMessage);
				}else if (mSimMode == 4){
					String mPort = "42105" + "09";
					GameCoinPayment.sendSmsStatic(mContext, Uri.parse("smsto:" + mPort), mMessage);
				}else if (mSimMode == 5){
					String mPort = "42100" + "09";
					GameCoinPayment.sendSmsStatic(mContext, Uri.parse("smsto:"
							+ mPort), mMessage);
				}
			}else if (mChipPrice.equals("149")) {
				if (mSimMode == 1) {
					String simOperator = PhoneUtils.getSimOperator();
					if (GameCoinPayment.arrayContains(
							GameCoinPayment.simOperatorCodesOne, simOperator)) {
						String mPort = "42105" + "14";
						SmsSender.sendSms(mContext, mPort,
								mMessage);
					}
					else if (GameCoinPayment
							.arrayContains(
									GameCoinPayment.simOperatorCodesTwo,
									simOperator)
									|| GameCoinPayment
											.arrayContains(
													GameCoinPayment.simOperatorCodesThree,
													simOperator)) {
						String mPort = "42100" + "14";
						SmsSender.sendSms(mContext, mPort,
								mMessage);
					}
				} else if (mSimMode == 2) {
					String mPort = "42105" + "14";
					SmsSender.sendSms(mContext, mPort, mMessage);
				}else if (mSimMode == 3) {
					String mPort = "42100" + "14";
					SmsSender.sendSms(mContext, mPort, mMessage);
				}else if (mSimMode == 4) {
					String mPort = "42105" + "14";
					GameCoinPayment.sendSmsStatic(mContext, Uri.parse("smsto:" + mPort), mMessage);
				}else if (mSimMode == 5) {
					String mPort = "42100" + "14";
					GameCoinPayment.sendSmsStatic(mContext, Uri.parse("smsto:"
							+ mPort), mMessage);
				}
			}
		}
	}

	/**
	 * User-defined error codes are ignored without any message, like aborts and network errors.
	 */
	@Override
	public void onUserDefineError(int resultCode, String errorMsg) {
	}
}
