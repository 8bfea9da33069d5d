package payments;

import billing.lib.NoOpLogger;
import mp.lib.model.PaymentMessage;

/**
 * Class which is used for passing {@link PaymentMessage} objects asynchronous to listener.
 */
class ProcessedPaymentNotifier implements Runnable {
	final MpService service;
	final PaymentMessage message;

	ProcessedPaymentNotifier(MpService service, PaymentMessage message) {
		this.service = service;
		this.message = message;
	}

	@Override
	public void run() {
		// The listener is read when run() executes, not when the notifier was created. With no
		// listener, the message is dropped after logging.
		if (service.listener != null) service.listener.onPaymentProcessed(message);
		else
			NoOpLogger.error("onPaymentProcessed()- listener null, can't pass message: " + message.describe());
	}
}
