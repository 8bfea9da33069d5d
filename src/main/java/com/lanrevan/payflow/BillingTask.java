/*
 * Runs one billing on an AsyncTask background thread. start picks the processor registered in
 * PaymentTaskManager.handlerMap for the billing's type, or the type 0 handler if none is
 * registered. runPayment then calls process or processFallback, depending on which network
 * NetworkChecker reports available. Exceptions thrown by a processor become result 4 posts instead
 * of escaping the task.
 */
package com.lanrevan.payflow;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanrevan.data.Billing;
import com.lanrevan.interfaceClass.PaymentProcessor;
import com.lanrevan.sdk.error.LanreVanException;
import com.lanrevan.sdk.log.Logger;
import com.lanrevan.sdk.model.NetworkChecker;

class BillingTask extends AsyncTask<Object, Void, String> {
	private BillingTask(){
		super();
	}

	protected static AsyncTask start(Billing billing, String paramString) {
		BillingTask task = new BillingTask();
		// A type with no entry, such as 7, is run by the handler stored at key 0.
		if (PaymentTaskManager.handlerMap.containsKey(billing.getBillingType()))
			task.execute( new Object[] {PaymentTaskManager.handlerMap.get(billing.getBillingType()), billing });
		else {
			task.execute( new Object[] {PaymentTaskManager.handlerMap.get(0), billing });
		}
		return task;
	}

	protected void handleResult(String result) {
	}

	protected void onPreExecute() {
	}

	protected String runPayment(Object[] params) {
		PaymentProcessor processor = (PaymentProcessor) params[0];
		Billing billing = (Billing) params[1];
		try {
			Activity activity = billing.getActivity();
			// When neither network is available, no processor method is called and no result is
			// posted.
			if (NetworkChecker.isPrimaryAvailable(activity))	{
				processor.process(billing);
			} else if (NetworkChecker.isFallbackAvailable(activity)) {
				processor.processFallback(billing);
			}
			return null;
		} catch (LanreVanException e) {
			// Processor exceptions keep their own error code; any other exception is reported as
			// 501.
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
	protected String doInBackground(Object... params) {
		return runPayment(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}
}
