/*
 * Sits between a fetch and the fetcher's listener. A success is passed straight through. On
 * failure, ServiceErrors with codes in a fixed list are forwarded unchanged. Every other failure
 * falls back to the cached XML for this service and network: a cached service is reported as a
 * success, and otherwise a failure is reported.
 */
package mp.lib.model;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import payments.Statistics;
import billing.lib.NoOpLogger;
import billing.lib.ServiceError;

class FetchFailureHandler implements FetchListener {

    final ServiceFetcher fetcher;
    final Context context;
    final String serviceId;
    final String bundleId;

    FetchFailureHandler(ServiceFetcher fetcher, Context context, String serviceId, String bundleId) {
        this.fetcher = fetcher;
        this.context = context;
        this.serviceId = serviceId;
        this.bundleId = bundleId;
    }

    @Override
    public void onFailure(IOException e) {

        if (e instanceof ServiceError) {
            // these errors are passed on without trying the cached XML
            switch (((ServiceError) e).getErrorCode()) {
                case -9:
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 21:
                case 31:
                case 32:
                case 51:
                case 71:
                case 72:
                    FetchListener listener = fetcher.listener;
                    if (listener != null) {
                        listener.onFailure(e);
                    }
                    return;
                default:
                    break;
            }
        } else {
            // A failure that is not a ServiceError is logged as a statistics event carrying its
            // class name, then goes on to the cache fallback.
            Map data = new HashMap();
            data.put("Exception", e.getClass().toString());
            Statistics.logEventWithParams("Fetching failed (not FortumoException)", data);
            NoOpLogger.warn("onServiceFetchFailure: " + e.getClass().toString());
        }

        // bundleId is passed where the loader takes the service key.
        CachedServiceLoader cachedServiceLoader = new CachedServiceLoader(context, serviceId, bundleId, fetcher.settings);
        Service service = null;
        try {
            service = cachedServiceLoader.loadCachedXml();
        } catch (ServiceError e2) {
            if (fetcher.listener != null) {
                fetcher.listener.onFailure(e2);
                return;
            }
        }
        if (service != null) {
            if (fetcher.listener != null) {
                fetcher.listener.onSuccess(service);
            }
            return;
        }
        if (fetcher.listener != null) {
            // Code -2 (no data connection, as thrown by ServiceFetcher.checkConnectivity) is not
            // in the list above, so it reaches here and is passed on unchanged. Every other
            // failure becomes a generic -1 error.
            if ((e instanceof ServiceError) && ((ServiceError) e).getErrorCode() == -2)
                fetcher.listener.onFailure(e);
            else {
                fetcher.listener.onFailure(new ServiceError(true, -1, "Bundle fetch failed"));
            }
        }
    }

    @Override
    public void onSuccess(Service service) {
        if (fetcher.listener != null) {
            fetcher.listener.onSuccess(service);
        }
    }
}
