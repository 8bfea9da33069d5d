/*
 * Handles billing type 1, as registered in PaymentTaskManager. When PaymentTaskManager.legacyFlow
 * is set, process first checks the price against PayConfig.priceItems. It then builds a signed
 * parameter map from billing and device data, posts it with HttpClient and reports through
 * PaymentController. Otherwise, and always on the fallback network path, it only asks
 * RequestValidator to verify the client. Outcomes reach the caller as PaymentController messages
 * or billing results, not as return values.
 */
package com.lanrevan.payflow;

import com.lanrevan.data.Billing;
import com.lanrevan.data.ErrorMessages;
import com.lanrevan.data.PriceItem;
import com.lanrevan.data.ServerEndpoints;
import com.lanrevan.interfaceClass.PaymentProcessor;
import com.lanrevan.pay.PayConfig;
import com.lanrevan.sdk.error.LanreVanException;
import com.lanrevan.sdk.model.HttpClient;
import com.lanrevan.sdk.model.RequestSigner;
import com.lanrevan.sdk.model.RequestValidator;

import java.util.HashMap;
import java.util.Map;

class AocPaymentHandler implements PaymentProcessor {

	
	private static final String CLIENT_AOC_TYPE = "ClientAOC";
	
	@Override
	public void process(Billing billing) throws LanreVanException {
		// The static flag is read on each call, so changing it affects the next billing processed.
		if (PaymentTaskManager.legacyFlow)
			sendAocRequest(billing);
		else
			verifyAoc(billing);
	}

	@Override
	public void prepare(Billing billing) {
	}

	@Override
	public void processFallback(Billing billing) throws LanreVanException {
		verifyAoc(billing);
	}

	/**
	 * A passed check posts message 2 carrying the billing; a failed one posts result 4 with 404 as
	 * both code and message.
	 */
	private void verifyAoc(Billing billing) throws LanreVanException {
		if (RequestValidator.verifyClient(billing)) {
			PaymentController.postMessageWithObject(2, 0, 0, billing);
		} else {
			PaymentController.postBillingResult(4, 404, 0, "404", billing);
		}
	}

	private void sendAocRequest(Billing billing)
	{
		// Prices are keyed by their decimal string, so a price of 1000 is looked up as "1000"; an
		// unlisted price ends the request before any network work.
		if (!PayConfig.priceItems.containsKey(""+billing.getPrice()))
		{
			// the price is not in the configured price list
			PaymentController.postBillingResult(4, 500, 0, "PRICE IS ERROR! " + billing.getPrice(), billing);
			return;
		}
		// The progress text is set only while the controller reports a payment in progress and the
		// billing asks for progress to be shown.
		if(PaymentController.isProcessing())
		{	
			if(billing.isShowProgress()){
				PaymentController.setProgressMessage(billing.getActivity(), true, ErrorMessages.getText((byte) 11));
			}
		}
		
		String requestUrl = ServerEndpoints.getAocUrl();
		
		String transactionId = billing.getTransactionId();
		String referenceId = billing.getReferenceProvider().createReferenceId(transactionId);
		String msisdn = billing.getMsisdn();
		String deviceId = PayConfig.getDeviceId();
		int smsId = billing.getSmsId();
		// The containsKey check above already returned for unlisted prices, so this lookup is only
		// reached for a listed key.
		String dest = ((PriceItem) PayConfig.priceItems.get(""+billing.getPrice())).getDest();
		
		// The signature covers these five values in this order; dest is sent but is not part of
		// it.
		String encrypt = RequestSigner.signAoc(referenceId, transactionId, msisdn, deviceId, ""+smsId);
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("referenceId", referenceId);
		params.put("transactionId", transactionId);
		params.put("msisdn", msisdn);
		params.put("deviceId", deviceId);
		params.put("smsId", smsId);
		params.put("dest", dest);
		params.put("encrypt", encrypt);
		
		// send aoc request
		try {
			// Any exception, including a network failure, is posted as result 4 with code 500 and
			// its message, and the steps below are skipped.
			HttpClient.post(requestUrl, params);
		} catch (Exception e2) {
			PaymentController.postBillingResult(4, 500, 0, e2.getMessage(), billing);
			return;
		}
		if (PaymentController.isProcessing()) {
			// A billing whose sent count is below 1 gets result 3 with code 200; otherwise message
			// 2 is posted, and nothing is posted if processing stopped meanwhile.
			if (billing.getSentCount() < 1) {
				PaymentController.postBillingResult(3, 200, 0, ErrorMessages.getText((byte) 18), billing);	
			} else {
				PaymentController.postMessageWithObject(2, 0, 0, billing);
			}
			
		}
	}
	
}
