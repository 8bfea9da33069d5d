package mp.lib.model;

import android.content.Context;

import billing.lib.OperatorInfo;

/**
 * The version of the cached service bundle for a service and network, or "" when none is stored.
 */
public final class BundleInfo {
    public static String getVersion(Context ctx, String serviceId, OperatorInfo simCode) {
        return CachedServiceLoader.getStoredVersion(ctx, serviceId, simCode);
    }
}
