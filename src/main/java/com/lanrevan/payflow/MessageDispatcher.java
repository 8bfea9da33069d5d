/*
 * Runs each step of the payment flow on one handler, choosing the step by message code;
 * PaymentController posts the codes and the steps post the next one back. Code 0 starts a request
 * and raises the shared processing flag, codes 2, 3, 4 and 5 act only while it is up, and codes 3,
 * 4, 6, 7 and 10 lower it as they deliver a result. Any exception, including a message object of
 * the wrong type, lowers the flag and is reported through postErrorResult.
 */
package com.lanrevan.payflow;

import android.os.Handler;
import android.os.Message;

import com.lanrevan.data.Billing;
import com.lanrevan.data.PayRequest;
import com.lanrevan.sdk.model.DeviceInfo;

class MessageDispatcher extends Handler {

	@Override // android.os.Handler
	public void handleMessage(Message message) {
		try {
			switch (message.what) {
			case 0:
				PayRequest payRequest = (PayRequest) message.obj;
				PaymentController.handlePayRequest(message.arg1, message.arg2,
						payRequest);
				// Set after handlePayRequest returns; the follow-up message it posts is queued
				// behind this one on the same handler, so that message already sees the flag up.
				PaymentController.processing = true;
				break;
			case 1:
				Billing billing = (Billing) message.obj;
				PaymentController.confirmBilling(billing);
				break;
			case 2:
				if (PaymentController.isProcessing()) {
					Billing messageData = (Billing) message.obj;
					String transactionId = messageData.getTransactionId();
					String importerUrl = messageData.getUrl();
					DeviceInfo.startBillingThread(messageData,
							transactionId);
				}
				break;
			case 3:
				if (PaymentController.isProcessing()) {
					Billing syncErrorBilling = (Billing) message.obj;
					PaymentController.processing = false;
					// arg1 is the result; deliverBilling drops 202 and maps 200 and 603 to
					// response codes 100 and 400.
					PaymentController.deliverBilling(message.arg1,
							syncErrorBilling);
				}
				break;
			case 4:
				if (PaymentController.isProcessing()) {
					Billing errorBilling = (Billing) message.obj;
					PaymentController.processing = false;
					PaymentController.deliverBilling(message.arg1,
							errorBilling);
				}
				break;
			case 5:
				if (PaymentController.isProcessing()) {
					PaymentTaskManager.dispatchNext();
				}
				break;
			case 6:
				Billing successBilling = (Billing) message.obj;
				PaymentController.processing = false;
				// arg2 becomes the price text of the result, not the billing's own price.
				PaymentController.deliverResult(message.arg1, message.arg2,
						successBilling);
				break;
			case 7:
				Billing processErrorBilling = (Billing) message.obj;
				PaymentController.processing = false;
				PaymentController.deliverResult(message.arg1, message.arg2,
						processErrorBilling);
				break;
			case 9:
				Billing splitBilling = (Billing) message.obj;
				// arg1 selects the split mode and arg2 carries the result of the part that just
				// finished.
				PaymentController.splitBilling(splitBilling,
						message.arg1, message.arg2);
				break;
			case 10:
				Billing splitErrorBilling = (Billing) message.obj;
				PaymentController.processing = false;
				PaymentController.deliverBilling(message.arg1,
						splitErrorBilling);
				break;
			}
		} catch (Exception e1) {
			PaymentController.processing = false;
			PaymentController.postErrorResult(message.what, message.arg1,
					e1.toString());
		}
	}

	MessageDispatcher() {
	}
}
