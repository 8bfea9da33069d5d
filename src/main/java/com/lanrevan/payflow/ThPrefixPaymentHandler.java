/*
 * Serves billing type 8 like the standard handler, except that the check passes RequestValidator a
 * prefix built from the billing price. A pass posts message 2, and a failure posts result 4 with
 * 404.
 */
package com.lanrevan.payflow;

import com.lanrevan.data.Billing;
import com.lanrevan.interfaceClass.PaymentProcessor;
import com.lanrevan.sdk.error.LanreVanException;
import com.lanrevan.sdk.model.RequestValidator;

class ThPrefixPaymentHandler implements PaymentProcessor {

	@Override
	public void process(Billing billing) throws LanreVanException {
		verifyThPrefix(billing);
	}

    @Override
	public void prepare(Billing billing) {
	}

	@Override
	public void processFallback(Billing billing) throws LanreVanException {
		verifyThPrefix(billing);
	}

	private void verifyThPrefix(Billing billing) throws LanreVanException {
		// For a price of 1000 the prefix is "th#1000_".
		String verified = "th#" + billing.getPrice() + "_";
		if (RequestValidator.verifyClientWithPrefix(billing, verified)) {
			PaymentController.postMessageWithObject(2, 0, 0, billing);
		} else {
			PaymentController.postBillingResult(4, 404, 0, "404", billing);
		}
	}
	
}
