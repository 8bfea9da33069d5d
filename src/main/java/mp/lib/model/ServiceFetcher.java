/*
 * Decides where a service definition comes from once the service id and key are known. onResult
 * first checks connectivity and reports a ServiceError on failure. When the widget is initialized
 * and there is network but no ready SIM, it builds the service from the widget directly. Otherwise
 * it starts a caching poller whose results pass through a FetchFailureHandler and reach the
 * listener in the end.
 */
package mp.lib.model;

import android.content.Context;
import android.text.TextUtils;

import billing.lib.CachingBundleServicePoller;
import billing.lib.DeviceInfo;
import billing.lib.OperatorInfo;
import billing.lib.ServiceError;

public class ServiceFetcher implements ResultListener {

    final OperatorInfo settings;
    private final Context appContext;
    FetchListener listener;

    public ServiceFetcher(Context ctx, FetchListener listener) {

        // Both arguments are required; only the application context is kept.
        if (listener == null || ctx == null) {
            throw new IllegalArgumentException("ServiceFetcherListener cannot be null");
        }
        appContext = ctx.getApplicationContext();
        this.listener = listener;
        settings = DeviceInfo.getOperatorInfo(appContext);
    }

    private void checkConnectivity(Context context, String serviceId) throws ServiceError {
        if (DeviceInfo.isAirplaneModeOn(context)) {
            throw new ServiceError(true, -72, "Airplane mode is enabled.");
        }
        // It counts as a first request when no bundle version is stored for the current network.
        boolean firstRequest = TextUtils.isEmpty(CachedServiceLoader.getStoredVersion(context,
                serviceId, DeviceInfo.getOperatorInfo(context)));

        boolean networkConnected = DeviceInfo.isNetworkConnected(context);
        boolean sim = DeviceInfo.isSimReady(context);

        // Offline fails with -2 unless a SIM is ready and a version is already stored; offline,
        // with a SIM and a stored version, it proceeds.
        if (!networkConnected && (!sim || firstRequest)) {
            throw new ServiceError(true, -2, "no data connection.");
        }
    }

    @Override
    public void onResult(Context ctx, String serviceId, String serviceKey) {
        try {
            checkConnectivity(ctx, serviceId);
        } catch (ServiceError e) {
            // The early return happens only when a listener exists; with none, the fetch goes
            // ahead despite the error.
            if (listener != null) {
                listener.onFailure(e);
                return;
            }
        }

        if (Widget.initialized && !DeviceInfo.isSimReady(ctx)
                && DeviceInfo.isNetworkConnected(ctx)) {
            if (listener != null) {
                listener.onSuccess(Widget.createRequest(serviceId, serviceKey));
            }
        } else {
            CachingBundleServicePoller serviceFetcher = new CachingBundleServicePoller(ctx);
            // The handler calls back into this fetcher's listener, so a later setListener changes
            // who receives the result.
            serviceFetcher.fetch(new FetchFailureHandler(this, ctx, serviceId, serviceKey), serviceId, serviceKey, settings);
        }
    }

    @Override
    public void setListener(FetchListener listener) {
        this.listener = listener;
    }
}
