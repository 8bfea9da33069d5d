package payments;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Fortumo in-app SDK's public utility class (mp.MpUtils, missing from the tree),
 * with the one member the SDK calls: status broadcasts are on when the app has a receiver for
 * mp.info.PAYMENT_STATUS_CHANGED.
 */
public class MpUtils {

    public static boolean isPaymentBroadcastEnabled(Context context) {
        Intent intent = new Intent("mp.info.PAYMENT_STATUS_CHANGED").setPackage(context.getPackageName());
        return !context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty();
    }
}
