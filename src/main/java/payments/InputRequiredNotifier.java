/*
 * Passes a BillingEvent to the service's listener when run; if no listener is set, it logs an
 * error and wakes one thread waiting on service.lock, which the listener path does not do.
 */
package payments;

import billing.lib.BillingEvent;
import billing.lib.NoOpLogger;

/**
 * Class which is used for passing {@link BillingEvent} objects asynchronous to listener.
 */
class InputRequiredNotifier implements Runnable {
	final MpService service;
	final BillingEvent request;

	InputRequiredNotifier(MpService service, BillingEvent request) {
		this.service = service;
		this.request = request;
	}

	@Override
	public void run()
	{
		if (service.listener != null)
			service.listener.onInputRequired(request);
		else
		{
			NoOpLogger.error("onInputRequired() - listener null, can't pass message");
			synchronized (service.lock)
			{
				service.lock.notify();
			}
		}
	}
}
