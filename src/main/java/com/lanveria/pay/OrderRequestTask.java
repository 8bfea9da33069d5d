/*
 * Requests an order for the page's current price and user in the background, then sends the order
 * id by SMS. onThreadRun calls PhpHelper.createPropertyOrder and fills result, msg and orderId.
 * onAfterUIRun then either posts ErrorMessageTask to show msg, or builds the SMS text and sends it
 * through SmsSender or the messaging app. The port is chosen from the login method, the price and
 * the SIM mode. Only modes 1 to 5 send anything.
 */
package com.lanveria.pay;

import android.net.Uri;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.PhoneUtils;
import com.lanveria.common.utils.SmsSender;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpHelper;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

class OrderRequestTask extends BackgroundTask {
	private final int simMode;

	/**
	 * Server result code: -10 and -14 replace msg with the server's error text, and any other
	 * value leads to a read of the order id.
	 */
	int result = 0;

	/**
	 * Default error text, shown when no order id is obtained and the server gave no specific
	 * error.
	 */
	String msg = LanveriaApp.getInstance().getString(R.string.no_orderid);

	/**
	 * Stays empty until the server returns data.ORDER. An empty or null value makes onAfterUIRun
	 * show msg instead of sending.
	 */
	String orderId = "";
	final GameCoinPayment gameCoinPage;

	OrderRequestTask(GameCoinPayment gameCoinPage, int simMode) {
		this.gameCoinPage = gameCoinPage;
		this.simMode = simMode;

	}

	@Override
	public void onAfterUIRun() {
		if (orderId == null || "".equals(orderId)) {
			// Code 254 and a null payload are passed, but ErrorMessageTask reads only this task's
			// msg.
			new ErrorMessageTask(this, 254, null).post();
		}else {
			LanveriaApp.getInstance().showPopupMessage(gameCoinPage.context.getString(R.string.buy_notify), 3000);
			if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {
				String mMessage;
				// The price is padded to two digits: "5" gives "505 7006 <order>" and "49" gives
				// "549 7006 <order>".
				if (gameCoinPage.price.length() > 1) {
					mMessage = "5" + gameCoinPage.price + " 7006 " + orderId;
				} else {
					mMessage = "5" + "0" + gameCoinPage.price + " 7006 " + orderId;
				}
				if (simMode == 1) {
					String smaxisTemp = PhoneUtils.getSimStatusText();
					// Only the text before the first comma is matched. split returns an empty
					// array only when the text is nothing but commas, and then nothing is sent.
					String[] aMaxisProvider = smaxisTemp.toUpperCase().split(",");
					if (aMaxisProvider.length == 0) {
						return;
					}
					String maxisProvider = aMaxisProvider[0];
					// A provider name matching none of the four checks sends nothing.
					if (maxisProvider.contains("MAXIS")) {
						SmsSender.sendSms(gameCoinPage.context, "26770",
								mMessage);
					} else if (maxisProvider.contains("CELCOM")) {
						SmsSender.sendSms(gameCoinPage.context, "39389",
								mMessage);
					} else if (maxisProvider.contains("\u4e2d\u56fd\u8054\u901a")) {
						SmsSender.sendSms(gameCoinPage.context, "10010",
								mMessage);
					} else if (maxisProvider.contains("\u4e2d\u56fd\u79fb\u52a8")) {
						SmsSender.sendSms(gameCoinPage.context, "10086",
								mMessage);
					}
				} else if (simMode == 2) {
					// Modes 2 and 3 send straight to a fixed port without checking the SIM.
					SmsSender.sendSms(gameCoinPage.context, "26770", mMessage);
				} else if (simMode == 3) {
					SmsSender.sendSms(gameCoinPage.context, "39389", mMessage);
				} else if (simMode == 4){
					// Modes 4 and 5 only prefill the messaging app through the page's sendSms.
					gameCoinPage.sendSms(Uri.parse("smsto:" + "26770"), mMessage);
				}else if (simMode == 5){
					gameCoinPage.sendSms(Uri.parse("smsto:"
							+ "39389"), mMessage);
				}
			}else {
				// Outside FANTI the body is "4014 <order>" and the port is a base plus a two-digit
				// suffix picked by price: 49→04, 79→07, 99→09, 149→14. Any other price sends
				// nothing.
				String mMessage = "4014" + " " + orderId;
				if (gameCoinPage.price.equals("49")) {
					if (simMode == 1) {
						// Mode 1 picks the base from the operator code: list one gets one base,
						// lists two and three the other, and a code in no list sends nothing.
						String simOperator = PhoneUtils.getSimOperator();
						if (GameCoinPayment.arrayContains(GameCoinPayment.simOperatorCodesOne, simOperator)) {
							String mPort = "42105" + "04";
							SmsSender.sendSms(gameCoinPage.context, mPort, mMessage);
						}else if (GameCoinPayment.arrayContains(GameCoinPayment.simOperatorCodesTwo, simOperator) ||
								GameCoinPayment.arrayContains(GameCoinPayment.simOperatorCodesThree, simOperator)) {
							String mPort = "42100" + "04";
							SmsSender.sendSms(gameCoinPage.context, mPort, mMessage);
						}
					} else if (simMode == 2) {
						String mPort = "42105" + "04";
						SmsSender.sendSms(gameCoinPage.context, mPort, mMessage);
					}else if (simMode == 3) {
						String mPort = "42100" + "04";
						SmsSender.sendSms(gameCoinPage.context, mPort, mMessage);
					}else if (simMode == 4){
						gameCoinPage.sendSms(
								Uri.parse("smsto:" + "42105" + "04"), mMessage);
					}else if (simMode == 5){
						gameCoinPage.sendSms(
								Uri.parse("smsto:" + "42100" + "04"), mMessage);
					}
				}else if (gameCoinPage.price.equals("79")) {
					if (simMode == 1) {
						String simOperator = PhoneUtils.getSimOperator();
						if (GameCoinPayment.arrayContains(
								GameCoinPayment.simOperatorCodesOne, simOperator)) {
							String mPort = "42105" + "07";
							SmsSender.sendSms(gameCoinPage.context, mPort,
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
							String mPort = "42100" + "07";
							SmsSender.sendSms(gameCoinPage.context, mPort,
									mMessage);
						}
					} else if (simMode == 2) {
						SmsSender.sendSms(gameCoinPage.context, "42105"+"07", mMessage);
					}else if (simMode == 3) {
						SmsSender.sendSms(gameCoinPage.context, "42100"+"07", mMessage);						
					}else if (simMode == 4) {
						gameCoinPage.sendSms(
								Uri.parse("smsto:" + "42105" + "07"), mMessage);
					}else if (simMode == 5) {
						gameCoinPage.sendSms(
								Uri.parse("smsto:" + "42100" + "07"), mMessage);
					}
				}else if (gameCoinPage.price.equals("99")) {
					if (simMode == 1) {
						String simOperator = PhoneUtils.getSimOperator();
						if (GameCoinPayment.arrayContains(
								GameCoinPayment.simOperatorCodesOne, simOperator)) {
							String mPort = "42105" + "09";
							SmsSender.sendSms(gameCoinPage.context, mPort,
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
							SmsSender.sendSms(gameCoinPage.context, mPort,
									mMessage);
						}
					} else if (simMode == 2) {
						SmsSender.sendSms(gameCoinPage.context, "42105"  +    "09", mMessage);
					}else if (simMode == 3) {
						SmsSender.sendSms(gameCoinPage.context, "42100"  +    "09", mMessage);					
					}else if (simMode == 4) {
						gameCoinPage.sendSms(
								Uri.parse("smsto:" + "42105" + "09"), mMessage);
					}else if (simMode == 5) {
						gameCoinPage.sendSms(
								Uri.parse("smsto:" + "42100" + "09"), mMessage);
					}
				}else if (gameCoinPage.price.equals("149")) {
					if (simMode == 1) {
						String simOperator = PhoneUtils.getSimOperator();
						if (GameCoinPayment.arrayContains(
								GameCoinPayment.simOperatorCodesOne, simOperator)) {
							String mPort = "42105" + "14";
							SmsSender.sendSms(gameCoinPage.context, mPort,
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
							SmsSender.sendSms(gameCoinPage.context, mPort,
									mMessage);
						}
					} else if (simMode == 2) {
						SmsSender.sendSms(gameCoinPage.context, "42105"  +    "14", mMessage);
					}else if (simMode == 3) {
						SmsSender.sendSms(gameCoinPage.context, "42100"  +    "14", mMessage);
					}else if (simMode == 4) {
						gameCoinPage.sendSms(
								Uri.parse("smsto:" + "42105" + "14"), mMessage);
					}else if (simMode == 5) {
						gameCoinPage.sendSms(
								Uri.parse("smsto:" + "42100" + "14"), mMessage);
					}
				}	
			}		
		}		
	}

	@Override
	public void onThreadRun() {

		// Extra request data carrying the site member id and the user id.
		TreeMap<String, Object> uploadData = new TreeMap<String, Object>();
		uploadData.put("sitemid", MessageManager.getInstance().getSitemid());
		uploadData.put("id", gameCoinPage.userId);

		// The price is sent as the page's raw string, the same text onAfterUIRun later compares.
		JSONObject json = PhpHelper.createPropertyOrder(
				99,
				gameCoinPage.userId + "",
				gameCoinPage.price,
				"",
				uploadData,null);
		// A null response leaves result 0, the default msg and an empty orderId, so onAfterUIRun
		// reports the default error.
		if (json != null) {
			result = json.optInt("result", 0);
			if (result == -10) {
				msg = json.optString("error", gameCoinPage.context.getString(R.string.market_buy_failed));
			}else if (result == -14) {
				msg = json.optString("error", gameCoinPage.context.getString(R.string.order_is_operating));
			}else {
				try {
					// getJSONObject throws when "data" is absent or not an object. The exception
					// is only printed and orderId stays empty.
					JSONObject data = json.getJSONObject("data");
					if (data != null){
						orderId = JsonUtil.getString(data, "ORDER", "");
						// The id is also kept in MessageManager, which is where SmsOrderCallback
						// reads it on the other order path.
						MessageManager.getInstance().setOrderId(orderId);//保存ORDER
					}
			    } catch (JSONException e) {
				   e.printStackTrace();
			    }
		    }
		}
	}

	/**
	 * Back presses during the request are ignored.
	 */
	@Override
	public void onUIBackPressed() {

	}

}
