package payments;

import billing.lib.NoOpLogger;
import mp.lib.model.PaymentMessage;

/**
 * Class which is used for passing {@link PaymentMessage} objects asynchronous to listener.
 */
class NonConsumableListener implements Runnable {
	final MpService service;
	final PaymentMessage message;

	NonConsumableListener(MpService service, PaymentMessage message) {
		this.service = service;
		this.message = message;
	}

	@Override
	public void run() {
		// The listener is read when run() executes. With no listener, the message is dropped and
		// only an error is logged.
		if (service.listener != null) service.listener.onPaymentProcessed(message);
		else
			NoOpLogger.error("isProcessedNonConsumablePayment() - listener null, can't pass message");
	}
}
