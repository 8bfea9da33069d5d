package com.android.easy2pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Stand-in for the Easy2Pay SDK client (Thai SMS billing). No Easy2Pay server is reached: purchase
 * offers the asked price, sends the charge SMS through the SDK's own helpers, and the charge check
 * after the SMS always answers "not charged" (unpaid).
 */
public class Easy2Pay implements Easy2PayDialogListener {

	/** shortcode the charge SMS goes to; a stand-in value */
	static final String SHORTCODE = "4541234";

	final Context context;
	final String partnerId;
	final boolean isFullscreen;
	Easy2PayListener listener;
	WaitDialog pgDialog;
	int progressIndex;
	SMSBroadcastReceiver smsListener;
	Hashtable descList = new Hashtable();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public Easy2Pay(Context context, String merchantId, String secretKey, int timeoutSec, boolean isFullscreen) {
		this.context = context;
		this.partnerId = merchantId;
		this.isFullscreen = isFullscreen;
		descList.put("title", "Easy2Pay");
		descList.put("description", "");
	}

	public void setEasy2PayListener(Easy2PayListener listener) {
		this.listener = listener;
	}

	public void purchase(String ptxId, String userId, String price) {
		Vector<String[]> validPrices = new Vector<String[]>();
		validPrices.add(new String[] { price, price + " THB", SHORTCODE });
		Collections.sort(validPrices, new PriceComparator());
		handler.post(new ShowPaymentRunnable(this, validPrices, new String[] { ptxId, userId }));
	}

	public void onPriceSelected(String ptxId, String userId, String priceId, String shortcode) {
		if (pgDialog == null) {
			pgDialog = new WaitDialog(context);
		}
		smsListener = new SMSBroadcastReceiver(this);
		String txId = ptxId + "-" + System.currentTimeMillis();
		handler.post(new SendSmsRunnable(this, ptxId, userId, txId, priceId, shortcode));
	}

	public void onSelectCancelled(String ptxId, String userId) {
		if (listener != null) {
			listener.onPurchaseResult(ptxId, userId, null, null, 603, "Cancelled");
		}
	}

	/** The stand-in has no charge server: every charge check answers not charged. */
	void checkCharged(String ptxId, String userId, String txId) {
		if (pgDialog != null) {
			pgDialog.dismiss();
		}
		if (listener != null) {
			listener.onPurchaseResult(ptxId, userId, txId, null, 300, "Not charged");
		}
	}

	void showAlert(String message) {
		handler.post(new ShowAlertRunnable(this, message));
	}

	public void onActivityPause() {
	}

	public void onActivityResume() {
	}

	public void close() {
		if (pgDialog != null) {
			pgDialog.dismiss();
		}
	}

	/** progress shown while the SMS is sent and the charge checked */
	static class WaitDialog extends ProgressDialog {
		String ptxId, userId, txId;

		WaitDialog(Context context) {
			super(context);
			setMax(100);
		}

		void setWaitProgress(int progress) {
			setProgress(progress);
		}

		void setPtxId(String ptxId) {
			this.ptxId = ptxId;
		}

		void setUserId(String userId) {
			this.userId = userId;
		}

		void setTxId(String txId) {
			this.txId = txId;
		}

		@Override
		public void show() {
			if (!(getContext() instanceof Activity) || !((Activity) getContext()).isFinishing()) {
				super.show();
			}
		}
	}
}
