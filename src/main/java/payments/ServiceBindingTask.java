/*
 * Runs on a background thread once the service is bound. It creates a service fetcher when none
 * exists and skips the purchase when a non-consumable product is already owned. Otherwise it posts
 * PurchaseStartTask to the UI thread.
 */
package payments;

import android.text.TextUtils;

import billing.lib.NoOpLogger;

class ServiceBindingTask implements Runnable {
	final FetcherServiceConnection connection;

	ServiceBindingTask(FetcherServiceConnection connection) {
		this.connection = connection;
	}

	@Override
	public void run() {

		if (connection.activity.serviceFetcher == null) {
			if (!connection.activity.createServiceFetcher()) {
				NoOpLogger.debug("no serviceFetcher created!");
				connection.activity.abortPayment();
			}
		}

		// Only product type 1 with a non-empty name is checked. When the service reports it as
		// purchased, fetching is cleared and PurchaseStartTask is never posted.
		if (connection.activity.productType == 1
		    && !TextUtils.isEmpty(connection.activity.productName)) {
			NoOpLogger.debug("Checking if non-consumable was already purchased");
			if (connection.activity.mpService.isAlreadyPurchased(connection.activity.productName,
			                            connection.activity.serviceId,
			                            connection.activity.appSecret)) {
				connection.activity.fetching = false;
				return;
			}
		}

		connection.activity.runOnUiThread(new PurchaseStartTask(this));
	}
}
