/*
 * Receives the bound payment service and passes it the display string and the activity. On first
 * binding it starts a background ServiceBindingTask, which leads to fetching the service details.
 */
package payments;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import billing.lib.NoOpLogger;

class FetcherServiceConnection implements ServiceConnection {
	final MpActivity activity;

	FetcherServiceConnection(MpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		// A binder of any other type is ignored, so mpService is left unset.
		if (service instanceof MpService.ServiceBinder) {
			NoOpLogger.debug("Service bound");

			activity.mpService = ((MpService.ServiceBinder) service).getService();

			// The display string is wrapped in a one-entry map; without one, the service gets null
			// instead of a map.
			if (activity.displayString != null) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("display_string", activity.displayString);

				activity.mpService.setExtraParams(map);
			} else {
				activity.mpService.setExtraParams((Map) null);
			}

			activity.mpService.setActivity(activity);

			// The fetching flag keeps a later binding from starting a second fetch while one is
			// under way.
			if (activity.serviceDetails == null && !activity.fetching) {
				new Thread(new ServiceBindingTask(this)).start();
			}
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		// no-op
	}
}
