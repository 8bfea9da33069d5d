/*
 * Runs on the UI thread after ServiceBindingTask, reaching the activity through the parent task's
 * connection. It marks the activity as fetching and asks the service fetcher for the service
 * details. It then logs a "Fetching started" event carrying operator and bundle data.
 */
package payments;

import android.text.TextUtils;

import java.util.Map;

import billing.lib.DeviceInfo;
import billing.lib.OperatorInfo;
import billing.lib.Logger;
import mp.lib.model.BundleInfo;

class PurchaseStartTask implements Runnable {
	final ServiceBindingTask parentTask;

	PurchaseStartTask(ServiceBindingTask serviceBindingTask) {
		this.parentTask = serviceBindingTask;
	}

	@Override
	public void run() {
		// A null fetcher here means the activity state was lost, so the payment is aborted instead
		// of fetched.
		if (parentTask.connection.activity.serviceFetcher == null) {
			Logger.warn("ServiceFetcher seems to be null in onServiceConnected(), Activity probably lost, aborting ..");
			parentTask.connection.activity.abortPayment();
			return;
		}

		// The flag is set before onResult, so a rebinding FetcherServiceConnection does not start
		// a second fetch.
		parentTask.connection.activity.fetching = true;
		parentTask.connection.activity.serviceFetcher.onResult(parentTask.connection.activity,
		                                   parentTask.connection.activity.serviceId,
		                                   parentTask.connection.activity.appSecret);


		// mcc and mnc come from the SIM operator. The bundle version is added only when it is
		// non-empty.
		Map dataMap = parentTask.connection.activity.createEventParams();
		OperatorInfo simCode = DeviceInfo.getOperatorInfo(parentTask.connection.activity);
		dataMap.put("mcc", simCode.getMcc());
		dataMap.put("mnc", simCode.getMnc());

		String bundleVersion = BundleInfo.getVersion(parentTask.connection.activity,
		                           parentTask.connection.activity.serviceId, simCode);
		if (!TextUtils.isEmpty(bundleVersion)) {
			dataMap.put("bundle version", bundleVersion);
		}

		Statistics.logEventWithParams("Fetching started", dataMap);
		// The service id is stored in the session data rather than in the event, so it applies to
		// the whole session.
		Statistics.addParam("service id", parentTask.connection.activity.serviceId);
	}
}
