package com.lanrevan.payflow;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanrevan.data.Billing;
import com.lanrevan.interfaceClass.PaymentProcessor;
import com.lanrevan.sdk.error.LanreVanException;
import com.lanrevan.sdk.log.Logger;
import com.lanrevan.sdk.model.NetworkChecker;

/**
 * Runs one billing through its handler off the UI thread. The result string is always null.
 */
class BillingTask extends AsyncTask<Object, Void, String> {
	private BillingTask(){
		super();
	}

	protected static AsyncTask start(Billing paramBilling, String paramString) {
		BillingTask localBillingTask = new BillingTask();
		if (PaymentTaskManager.handlerMap.containsKey(paramBilling.getBillingType()))
			localBillingTask.execute( new Object[] {PaymentTaskManager.handlerMap.get(paramBilling.getBillingType()), paramBilling });
		else {
			localBillingTask.execute( new Object[] {PaymentTaskManager.handlerMap.get(0), paramBilling });
		}
		return localBillingTask;
	}

	protected void handleResult(String paramString) {
	}

	protected void onPreExecute() {
	}

	protected String runPayment(Object[] params) {
		PaymentProcessor processor = (PaymentProcessor) params[0];
		Billing billing = (Billing) params[1];
		try {
			Activity activity = billing.getActivity();
			// Prefers the primary network and falls back only when it is unavailable. If neither
			// network is available, nothing is posted.
			if (NetworkChecker.isPrimaryAvailable(activity))	{
				processor.process(billing);
			} else if (NetworkChecker.isFallbackAvailable(activity)) {
				processor.processFallback(billing);
			}
			return null;
		} catch (LanreVanException e) {
			PaymentController.postBillingResult(4, e.getErrorCode(),
					0, e.getMessage(), billing);
			Logger.e("Checkout", e.getMessage());
		} catch (Exception e) {
			PaymentController.postBillingResult(4, 501, 0,
					e.getMessage(), billing);
			Logger.e("Checkout", e.getMessage());
		}
		return null;
	}

	@Override
	protected String doInBackground(Object... paramArrayOfObject) {
		return runPayment(paramArrayOfObject);
	}

	@Override
	protected void onPostExecute(String paramString) {
		handleResult(paramString);
	}
}
