package mp.lib.model;

import android.content.Context;

/**
 * Starts getting the service description for a service id and in-app secret.
 */
public interface ResultListener {
    void onResult(Context ctx, String serviceId, String serviceKey);

    void setListener(FetchListener listener);
}
