/*
 * Serves billing types 0 and 2, and any unregistered type through BillingTask's fallback, by
 * verifying the client on either network path. A pass posts message 2 with the billing; a failure
 * posts result 4 with 404 as code and message.
 */
package com.lanrevan.payflow;

import com.lanrevan.data.Billing;
import com.lanrevan.interfaceClass.PaymentProcessor;
import com.lanrevan.sdk.error.LanreVanException;
import com.lanrevan.sdk.model.RequestValidator;

class StandardPaymentHandler implements PaymentProcessor {

	
	private static final String CLIENT_STANDARD_TYPE = "ClientStandard";
	
	@Override
	public void process(Billing billing) throws LanreVanException {
		verifyStandard(billing);
	}

    @Override
	public void prepare(Billing billing) {
	}

	@Override
	public void processFallback(Billing billing) throws LanreVanException {
		verifyStandard(billing);
	}

	private void verifyStandard(Billing billing) throws LanreVanException {
		if (RequestValidator.verifyClient(billing)) {
			PaymentController.postMessageWithObject(2, 0, 0, billing);
		} else {
			PaymentController.postBillingResult(4, 404, 0, "404", billing);
		}
	}
	
}
