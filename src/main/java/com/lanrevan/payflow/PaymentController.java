/*
 * Static hub of the payment flow: it turns a pay request into one or more billings in a shared
 * queue and moves them on by posting coded messages to a MessageDispatcher, which calls back into
 * the methods here. Results reach the caller as PayResult messages, with result 200 sent as
 * response code 100, 603 as 400, any other as 200, and 202 not sent. The processing flag, the
 * progress dialog and its shown flag, the price table and the saved URLs are shared static state,
 * so the dialog must be created and priceTable set before the paths that use them run.
 */
package com.lanrevan.payflow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevan.data.ApiUrls;
import com.lanrevan.data.Billing;
import com.lanrevan.data.ErrorMessages;
import com.lanrevan.data.PayRequest;
import com.lanrevan.data.ServerEndpoints;
import com.lanrevan.interfaceClass.PayResult;
import com.lanrevan.pay.LanrevanManager;
import com.lanrevan.pay.PayClock;
import com.lanrevan.pay.PayConfig;
import com.lanrevan.sdk.model.DeviceInfo;

import java.util.HashMap;
import java.util.Vector;

public class PaymentController {

	private static final String TAG = "LanreVan";
	private static final String STAT_URL_KEY = "LanreVan_statUrl";
	private static final String API_URL_KEY = "LanreVan_apiUrl";
	private static final String VERSION_TIME_KEY = "LanreVan_verionTime";

	/**
	 * Shared by every progress and result task; createProgressDialog or initProgressDialog must
	 * run first, or those tasks fail on a null dialog.
	 */
	static ProgressDialog progressDialog;
	/**
	 * Written before a UI task is posted and read by that task to choose between showing and
	 * dismissing the progress dialog.
	 */
	static boolean progressShown = false;
	/**
	 * Raised by the dispatcher when a request starts and lowered when a result is delivered or an
	 * exception is caught.
	 */
	static boolean processing = false;
	public static boolean enabled = true;

	public static String apiUrl = null;
	public static String statUrl = null;
	public static int versionTime = 0;

	public static String lastMessage = null;

	public static String placeholderMark = "[p]";

	/**
	 * Queue of billings waiting to be charged; billings are appended before the message that moves
	 * the flow on is posted.
	 */
	static Vector pendingBillings = new Vector();
	static HashMap billingMap = new HashMap();
	/**
	 * Billable amounts by volume index; handlePayRequest with arg 2 and splitBilling read entries
	 * from it, so it must be set before they run.
	 */
	public static int[] priceTable = null;

	/**
	 * Counts split parts that returned 200; splitBilling reports success while it is above zero
	 * even if a later part fails.
	 */
	public static int successCount = 0;
	public static Handler resultHandler = null;
	public static Activity currentActivity = null;
	/**
	 * Created when the class loads, so it is bound to the looper of the thread that first uses
	 * PaymentController and every dispatcher step runs there.
	 */
	private static Handler messageHandler = new MessageDispatcher();

	/**
	 * Sorts ascending in place by comparing each slot with every later one and swapping when out
	 * of order, e.g. {500, 100, 300} becomes {100, 300, 500}; a null table throws.
	 */
	public static void sortPriceTable() {
		if (priceTable.length > 0) {
			int minimum = priceTable[0];
			for (int i = 0; i < priceTable.length - 1; i++) {
				for (int j = i + 1; j < priceTable.length; j++) {
					if (priceTable[i] > priceTable[j]) {
						int temp = priceTable[i];
						priceTable[i] = priceTable[j];
						priceTable[j] = temp;
					}
				}
			}
		}
	}

	/**
	 * Queues a message with no object on the dispatcher; arg2 carries the billing code.
	 */
	public static void postMessage(int code, int arg1, int billingCode) {
		Message msg = messageHandler.obtainMessage(code, arg1, billingCode);
		msg.what = code;
		msg.arg1 = arg1;
		msg.arg2 = billingCode;
		messageHandler.sendMessage(msg);
	}

	public static void postMessageWithObject(int code, int arg1,
			int billingCode, Object data) {
		Message msg = messageHandler.obtainMessage(code, arg1, billingCode);
		msg.what = code;
		msg.arg1 = arg1;
		msg.arg2 = billingCode;
		msg.obj = data;
		messageHandler.sendMessage(msg);
	}

	/**
	 * Stores the text on the billing first, so the delivering method can put it into the
	 * PayResult.
	 */
	public static void postBillingResult(int messageCode, int result,
			int arg, String message, Billing billing) {
		billing.message = message;
		Message msg = messageHandler.obtainMessage(messageCode, result, arg);
		msg.what = messageCode;
		msg.arg1 = result;
		msg.arg2 = arg;
		msg.obj = billing;
		messageHandler.sendMessage(msg);
	}

	/**
	 * Final delivery for codes 6 and 7, sent to resultHandler only; with none set nothing is sent.
	 * The price field takes arg, so 603 with arg 0 reports price 0 and response code 400.
	 */
	static void deliverResult(int result, int arg, Billing billing) {
		if (result == 202) {
			return;
		}
		try {
			if (resultHandler != null) {
				int action = billing.getPayType();
				Log.d(TAG, action + " result:code" + result + ", msg:"
						+ billing.message);

				int responseCode = 200;
				if (result == 200) {
					responseCode = 100;
				} else if (result == 603) {
					responseCode = 400;
				}
				// Hides the progress dialog before the caller is told the result.
				if (LanrevanManager.isShowProgress()) {
					setProgressMessage(billing.getActivity(), false,
							ErrorMessages.getText((byte) 6));
				}
				Message resultMsg = resultHandler.obtainMessage(responseCode,
						action, result);
				PayResult payResult = new PayResult();
				payResult.setResultCode(result);
				payResult.setTransactionId(billing.getTransactionId());
				payResult.setProductName(billing.getProductName());
				payResult.setPrice(arg + "");
				payResult.setMessage(billing.message);
				resultMsg.obj = payResult;
				resultHandler.sendMessage(resultMsg);
			}
		} catch (Exception e) {
			Log.e(TAG, "error");
			e.printStackTrace();
		}
	}

	/**
	 * Builds billings by resultCode: 0 gives a plain billing confirmed through code 1, 4 splits or
	 * converts the price according to arg, a card code already in the request queues a card
	 * billing at once, and with no code a dialog on the UI thread asks for one.
	 */
	static void handlePayRequest(int resultCode, int arg,
			PayRequest payRequest) {
		String cardCode = payRequest.getCardCode();

		if (resultCode == 0) {
			Billing billing = new Billing(payRequest);
			// Pay type 3 becomes billing type 1, 9 becomes 8, any other 0.
			if (payRequest.getPayType() == 3) {
				billing.setBillingType(1);
			} else if (payRequest.getPayType() == 9) {
				billing.setBillingType(8);
			} else {
				billing.setBillingType(0);
			}
			pendingBillings.add(billing);
			// The progress message shows only when no confirmation dialog follows and the request
			// wants dialogs.
			if (!payRequest.isConfirmRequired() && payRequest.isShowDialog()) {
				setProgressMessage(payRequest.getActivity(), true,
						ErrorMessages.getText((byte) 10));
			}
			postMessageWithObject(1, resultCode, 0,
					billing);
		} else if (resultCode == 4) {
			switch (arg) {
			case 1:
				Billing trueBilling = new Billing(payRequest);
				trueBilling.setBillingType(3);
				int originalPrice = trueBilling.getPrice();
				// The first part is chosen with true and the rest with false; 0 here means the
				// price cannot be billed, so the request fails with 500 before anything is queued.
				int currentPrice = DeviceInfo.selectLevel(
						originalPrice, true);
				if (currentPrice == 0) {
					postBillingResult(4, 500, 0,
							"PRICE IS ERROR! " + payRequest.getPrice(),
							trueBilling);
					return;
				}
				trueBilling.setPrice(currentPrice);
				trueBilling.setWapMode(0);
				trueBilling.setBillingType(3);
				// Each part gets the request's id plus S and its part number, so the parts of one
				// request stay traceable.
				trueBilling.setTransactionId(trueBilling.getTransactionId() + "S" + 0);
				trueBilling.setWapMode(0);
				pendingBillings.add(trueBilling);

				// split the rest of the price into further billings
				originalPrice -= currentPrice;
				int counter = 0;
				// Runs until selectLevel returns 0 for what is left; if 500 were split as 300 and
				// then 200, the queue would get parts S0 and S1.
				while (true) {
					currentPrice = DeviceInfo.selectLevel(originalPrice, false);
					if (currentPrice == 0) {
						break;
					}
					counter++;
					Billing nextBilling = new Billing(
							payRequest);
					nextBilling.setPrice(currentPrice);
					nextBilling.setWapMode(1);
					originalPrice -= currentPrice;
					nextBilling.setTransactionId(nextBilling.getTransactionId() + "S" + counter);
					nextBilling.setBillingType(3);
					nextBilling.setWapMode(1);
					pendingBillings.add(nextBilling);
				}
				// The last billing in the queue, which is the first part when no further part was
				// added, gets mode 2.
				Billing lastBilling = (Billing) pendingBillings
						.lastElement();
				lastBilling.setWapMode(2);
				break;
			case 2:
				Billing molBilling = new Billing(payRequest);
				molBilling.setTransactionId(molBilling.getTransactionId() + "S" + 0);
				molBilling.setBillingType(4);
				molBilling.setWapMode(1);
				// -1 means no volume index fits the price; otherwise the billed price becomes the
				// table entry at that index.
				int volumeIndex = DeviceInfo.convertVolumeIndex(
						molBilling.getPrice(), -100);
				if (volumeIndex == -1) {
					postBillingResult(4, 500, 0,
							"PRICE IS ERROR! " + payRequest.getPrice(),
							molBilling);
					return;
				}
				molBilling.setVolumeIndex(volumeIndex);
				molBilling.setPrice(priceTable[volumeIndex]);
				molBilling.setWapMode(1);
				pendingBillings.add(molBilling);
				break;
			}
			if (!payRequest.isConfirmRequired() && payRequest.isShowDialog()) {
				setProgressMessage(payRequest.getActivity(), true,
						ErrorMessages.getText((byte) 10));
			}
			// Posted for every arg, so an arg other than 1 or 2 still moves the dispatcher on with
			// nothing new queued.
			postMessageWithObject(5, resultCode, 0, "");
		} else if (cardCode != null && cardCode.trim().length() >= 1) {
			Billing billing = new Billing(payRequest);
			if (resultCode == 1) {
				billing.setBillingType(5);
			} else {
				billing.setBillingType(6);
			}
			pendingBillings.add(billing);
			postMessageWithObject(5, resultCode, 0, payRequest);
		} else {
			// Without a code the dialog must be built on the UI thread, so it goes through
			// runOnUiThread.
			payRequest.getActivity().runOnUiThread(
					new ShowOtcDialogTask(payRequest, resultCode));
		}
	}

	/**
	 * Final delivery for codes 3, 4 and 10: goes to the billing's own handler, or to resultHandler
	 * when it has none, and does nothing if neither exists; the price field is the billing's
	 * price.
	 */
	static void deliverBilling(int result, Billing billing) {
		if (result == 202)
			return;
		try {
			if (billing.isShowDialog()) {
				if (result == 200) {
					// showResultDialog gets false, so its task only dismisses the progress dialog
					// and the title and text given here are not displayed.
					showResultDialog(billing, 200, false,
							ErrorMessages.getText((byte) 14),
							ErrorMessages.getText((byte) 18));
				} else {
					showResultDialog(billing, result, false,
							ErrorMessages.getText((byte) 15), billing.message);
				}
			}
			Handler billingHandler = billing.getHandler();
			if (billing == null || billingHandler == null) {
				if (resultHandler == null) {
					return;
				}
				billingHandler = resultHandler;
			}
			int action = billing.getPayType();
			Log.d(TAG, action + " result:code" + result + ", msg:"
					+ billing.message);

			int responseCode = 200;
			if (result == 200) {
				responseCode = 100;
			} else if (result == 603) {
				responseCode = 400;
			}
			Message billingMsg = billingHandler.obtainMessage(responseCode,
					action, result);
			PayResult payResultx = new PayResult();
			payResultx.setResultCode(result);
			payResultx.setTransactionId(billing.getTransactionId());
			payResultx.setProductName(billing.getProductName());
			payResultx.setPrice(billing.getPrice() + "");
			payResultx.setMessage(billing.message);
			billingMsg.obj = payResultx;
			billingHandler.sendMessage(billingMsg);
		} catch (Exception e) {
			Log.e(TAG, "error");
			e.printStackTrace();
		}
	}

	/**
	 * The flag is written before the task is posted, since ShowProgressTask reads it to choose
	 * between show and dismiss.
	 */
	public static void setProgressMessage(Activity activity,
			boolean shouldShow, String message) {
		progressShown = shouldShow;
		activity.runOnUiThread(new ShowProgressTask(message));
	}

	public static void createProgressDialog(Context currentContext) {
		progressDialog = new ProgressDialog(currentContext);
		progressDialog.setMessage(ErrorMessages.getText((byte) 6));
		progressDialog.setCancelable(false);
	}

	/**
	 * When confirmation is needed, hides progress and shows a dialog whose two listeners post code
	 * 5 or a 603 result; the amount is price / 100 in whole THB, e.g. 550 shows 5THB. Otherwise
	 * code 5 is posted at once.
	 */
	static void confirmBilling(Billing billing) {
		if (billing.isConfirmRequired()) {
			setProgressMessage(billing.getActivity(), false,
					ErrorMessages.getText((byte) 11));
			ConfirmPayClickListener confirmPayClickListener = new ConfirmPayClickListener(
					billing);
			CancelPayClickListener cancelPayClickListener = new CancelPayClickListener(
					billing);
			DeviceInfo.showDialogOnUiThread(billing.getActivity(), "TIPS",
					"Do you Pay " + (billing.getPrice() / 100) + "THB",
					confirmPayClickListener, cancelPayClickListener);
		} else {
			postMessageWithObject(5, 0, 0, billing);
		}
	}

	/**
	 * Handles one split part: mode 0 follows a finished part, any other mode ends the split. A
	 * part with split index 0 finishes as success through code 3; otherwise the next volume index
	 * is tried and, with none left, the split reports 200 if any part succeeded and 601 through
	 * code 4 if none did.
	 */
	static void splitBilling(Billing billing, int splitMode, int result) {
		switch (splitMode) {
		case 0:
			// Compares as text, so only result 200 counts as a success.
			if ("200".equals(result + "")) {
				successCount++;
			}
			if (billing.getSplitIndex() == 0) {
				postBillingResult(3, 200, 0,
						ErrorMessages.getText((byte) 18), billing);
				return;
			}
			// 剩余金额来分别来充值
			int volumeIndex = DeviceInfo.convertVolumeIndex(
					billing.getPrice(), billing.getVolumeIndex());
			if (volumeIndex == -1) {
				if (successCount > 0) {
					postBillingResult(3, 200, 0,
							ErrorMessages.getText((byte) 18), billing);
					return;
				}
				billing.message = ErrorMessages.getText((byte) 37);
				postMessageWithObject(4, 601, 0,
						billing);
				return;
			}
			// Copies the billing at the table price for the new index; the id's last character
			// becomes the new split index, e.g. an id ending S0 with index 1 ends S1.
			Billing newBilling = new Billing(billing,
					priceTable[volumeIndex]);
			newBilling.setVolumeIndex(volumeIndex);
			newBilling.advanceSplit();
			String billingSequenceNumber = newBilling.getTransactionId();
			newBilling.setTransactionId(billingSequenceNumber.substring(0, billingSequenceNumber.length() - 1) + (newBilling.getSplitIndex()));
			pendingBillings.add(newBilling);
			// Volume index 0 gets mode 2, the same mode the last part of a split gets in
			// handlePayRequest.
			if (volumeIndex == 0) {
				newBilling.setWapMode(2);
			} else {
				newBilling.setWapMode(0);
			}

			postMessageWithObject(5, 0, 0, newBilling);
			break;
		default:
			if (successCount > 0) {
				postBillingResult(3, 200, 0,
						ErrorMessages.getText((byte) 18), billing);
				return;
			}
			billing.message = ErrorMessages.getText((byte) 37);
			postMessageWithObject(4, 601, 0,
					billing);
			break;
		}
	}

	private static void showResultDialog(Billing billing, int result,
			boolean shouldShow, String title, String message) {
		billing.getActivity().runOnUiThread(
				new ShowResultDialogTask(shouldShow, message, billing, title));
		progressShown = shouldShow;
	}

	/**
	 * Runs on the UI thread through ShowOtcDialogTask. show comes before setContentView because
	 * AlertDialog installs its own content when shown, which would replace a layout set earlier;
	 * landscape picks the other layout.
	 */
	static void showOtcDialog(PayRequest payRequest, int errorCode) {
		Activity activity = payRequest.getActivity();
		AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
		alertDialog.show();
		if (LanrevanManager.isLandscape()) {
			alertDialog.getWindow().setContentView(
					DeviceInfo.getResourceIdByReflection(activity,
							"layout", "bluep_by_otc_landscape"));
		} else {
			alertDialog.getWindow().setContentView(
					DeviceInfo.getResourceIdByReflection(activity,
							"layout", "bluep_by_otc_portrait"));
		}
		EditText billingInput = (EditText) alertDialog.getWindow()
				.findViewById(
						DeviceInfo.getResourceIdByReflection(
								activity, "id", "payEdit"));
		TextView tipText = (TextView) alertDialog
				.getWindow()
				.findViewById(
						DeviceInfo.getResourceIdByReflection(activity, "id",
								"payTip"));
		Button confirmButton = (Button) alertDialog
				.getWindow()
				.findViewById(
						DeviceInfo.getResourceIdByReflection(activity, "id",
								"paybyYes"));
		Button cancelButton = (Button) alertDialog
				.getWindow()
				.findViewById(
						DeviceInfo.getResourceIdByReflection(activity, "id",
								"paybyNo"));
		ImageView tipImageView = (ImageView) alertDialog
				.getWindow()
				.findViewById(
						DeviceInfo.getResourceIdByReflection(activity, "id",
								"tipIv"));

		billingInput.setHint(ErrorMessages.getText((byte) 34));
		confirmButton.setText(ErrorMessages.getText((byte) 0));
		cancelButton.setText(ErrorMessages.getText((byte) 1));

		// errorCode 1 shows one logo and any other value the other; the same value decides the
		// billing type on confirm.
		if (errorCode == 1) {
			tipImageView
					.setImageResource(DeviceInfo
							.getResourceIdByReflection(activity,
									"drawable", "bluep_logo_onetwocall"));
		} else {
			tipImageView
					.setImageResource(DeviceInfo
							.getResourceIdByReflection(activity,
									"drawable", "bluep_logo_truemoney"));
		}
		// Clearing these flags lets the soft keyboard open for the input field, which an
		// AlertDialog window otherwise blocks.
		alertDialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		// Not cancelable, so only the two buttons close it.
		alertDialog.setCancelable(false);
		confirmButton.setOnClickListener(new OtcInputClickListener(
				billingInput, tipText, errorCode, tipImageView, activity,
				alertDialog, payRequest));
		cancelButton.setOnClickListener(new OtcCancelClickListener(
				payRequest, alertDialog));
	}

	/**
	 * Reports a dispatcher exception to resultHandler with transaction id 0000A plus the message
	 * code, e.g. code 3 gives 0000A3, an empty product and price 0; with no resultHandler the call
	 * fails and is only logged.
	 */
	static void postErrorResult(int what, int result, String message) {
		if (result == 202)
			return;
		try {

			Handler handler = resultHandler;
			int responseCode = 200;
			if (result == 200) {
				responseCode = 100;
			} else if (result == 603) {
				responseCode = 400;
			}
			PayConfig.getPayType();
			Message msg = handler.obtainMessage(responseCode,
					0, result);
			PayResult payResult = new PayResult();
			payResult.setResultCode(result);
			payResult.setTransactionId(("0000A" + what));
			payResult.setProductName("");
			payResult.setPrice(0 + "");
			payResult.setMessage(message);
			msg.obj = payResult;
			handler.sendMessage(msg);
		} catch (Exception e) {
			Log.e(TAG, "error");
			e.printStackTrace();
		}
	}

	/**
	 * The guard reads the static statUrl loaded by loadSavedUrls, not statUrlx; when that is null
	 * or shorter than 3 characters nothing is saved.
	 */
	public static void persistUrls(Activity activity, String statUrlx,
			String apiUrlx) {
		if (statUrl == null || statUrl.length() < 3) {
			return;
		}
		activity.runOnUiThread(new SaveUrlsTask(activity, statUrlx, apiUrlx));
	}

	/**
	 * Same as createProgressDialog; either must run before any progress message is set.
	 */
	public static void initProgressDialog(Context currentContext) {
		progressDialog = new ProgressDialog(currentContext);
		progressDialog.setMessage(ErrorMessages.getText((byte) 6));
		progressDialog.setCancelable(false);
	}

	public static boolean isProcessing() {
		return processing;
	}

	/**
	 * Falls back to the built-in URLs; saved values are dropped when the stored version time
	 * differs from PayClock's by more than 500, e.g. 1000 against 1600. Any failure leaves both
	 * URLs null, which also stops persistUrls from saving.
	 */
	public static void loadSavedUrls(Activity activity) {
		try {
			SharedPreferences sharedPreferences = activity.getSharedPreferences(
					TAG, 0);
			statUrl = sharedPreferences.getString(STAT_URL_KEY,
					ServerEndpoints.getStatUrl());
			apiUrl = sharedPreferences.getString(API_URL_KEY,
					ApiUrls.getApiUrl());
			versionTime = sharedPreferences.getInt(VERSION_TIME_KEY, 0);
			int currentTime = PayClock.getVersionTime();
			if (Math.abs(versionTime - currentTime) > 500) {
				versionTime = 0;
				statUrl = ServerEndpoints.getStatUrl();
				apiUrl = ApiUrls.getApiUrl();
			}
		} catch (Exception e) {
			statUrl = null;
			apiUrl = null;
		}
	}
}
