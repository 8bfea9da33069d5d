/*
 * Verifies the client through RequestValidator on both network paths. A pass posts message 2 with
 * the billing; a failure posts message 4 with zero arguments and no billing, instead of the 404
 * billing result used by the other verifying handlers.
 */
package com.lanrevan.payflow;

import com.lanrevan.data.Billing;
import com.lanrevan.interfaceClass.PaymentProcessor;
import com.lanrevan.sdk.error.LanreVanException;
import com.lanrevan.sdk.model.RequestValidator;

class ClientCheckHandler implements PaymentProcessor {

	@Override
	public void process(Billing billing) throws LanreVanException {
		verifyAndConfirm(billing);
	}

	@Override
	public void prepare(Billing billing) {
	}

	private void verifyAndConfirm(Billing billing) throws LanreVanException {
		if (RequestValidator.verifyClient(billing)) {
			PaymentController.postMessageWithObject(2, 0, 0, billing);
		} else {
			PaymentController.postMessage(4, 0, 0);
		}
	}

	@Override
	public void processFallback(Billing billing) throws LanreVanException {
		verifyAndConfirm(billing);
	}
}
