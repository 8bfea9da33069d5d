/*
 * Handles billing types 3 and 4 the same way on both network paths, through processSmsRequest,
 * which verifies the SMS with RequestValidator. On success, type 3 posts message 1 until the
 * billing reports its last step and message 2 then, while type 4 posts message 2 at once. A failed
 * check posts message 4 without the billing.
 */
package com.lanrevan.payflow;

import com.lanrevan.data.Billing;
import com.lanrevan.interfaceClass.PaymentProcessor;
import com.lanrevan.sdk.error.LanreVanException;
import com.lanrevan.sdk.model.RequestValidator;

class SmsPaymentHandler implements PaymentProcessor {
	@Override
	public void process(Billing billing) throws LanreVanException {

		switch (billing.getBillingType()) {
		case 3:
		case 4:
			processSmsRequest(billing);
			break;
		}
	}

	@Override
	public void prepare(Billing billing) {

	}

	@Override
	public void processFallback(Billing billing) throws LanreVanException {
		switch (billing.getBillingType()) {
		case 3:
		case 4:
			processSmsRequest(billing);
			break;
		}
	}

	public void processSmsRequest(Billing billing) throws LanreVanException {
		String verified = "";
		if (RequestValidator.verifySms(billing, verified)) {
			switch (billing.getBillingType()) {
			case 3:
				if (billing.isLastStep()) {
					PaymentController.postMessageWithObject(
							2, 0, 0, billing);
				} else {
					PaymentController.postMessageWithObject(
							1, 0, 0, billing);
				}
				break;
			default:
				PaymentController.postMessageWithObject(2, 0, 0,
						billing);
				break;
			}

		} else {
			PaymentController.postMessage(4, 0,	0);
		}
	}

}
