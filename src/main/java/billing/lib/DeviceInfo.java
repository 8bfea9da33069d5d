/*
 * Static helpers that read device, SIM, network and settings state. Telephony reads first check
 * READ_PHONE_STATE through hasPhoneStatePermission. Without it they return a default: false,
 * "unknown", an empty string, or an OperatorInfo left at "0". getUniqueId prefers the subscriber
 * ID and falls back to getDeviceId. getDeviceId in turn falls back from ANDROID_ID to a UUID kept
 * in shared preferences.
 */
package billing.lib;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceInfo {

    /**
     * True when either the build brand or the ro.nook.manufacturer property equals "nook",
     * ignoring case. A null value on either side just fails that half.
     */
    public static boolean isNook() {
        final String brand = Build.BRAND;
        final String nookManu = System.getProperty("ro.nook.manufacturer");
        return (brand != null && brand.equalsIgnoreCase("nook"))
                || (nookManu != null && nookManu.equalsIgnoreCase("nook"));
    }

    /**
     * Only SIM_STATE_READY gives true. Every other SIM state, and a missing permission, give
     * false.
     */
    public static boolean isSimReady(Context ctx) {
        boolean isSimReady = false;
        if (hasPhoneStatePermission(ctx)) {
            final TelephonyManager telephony = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            switch (telephony.getSimState()) {
                case TelephonyManager.SIM_STATE_READY:
                    isSimReady = true;
                    break;
                default:
                    isSimReady = false;
            }
        }
        return isSimReady;
    }

    /**
     * The TelephonyManager SIM state as text; "unknown" without READ_PHONE_STATE.
     */
    public static String getSimState(Context ctx) {
        if (!hasPhoneStatePermission(ctx)) {
            return "unknown";
        }
        final TelephonyManager telephony = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return String.valueOf(telephony.getSimState());
    }

    public static boolean isTablet(Context ctx) {
        // Masks out the size bits of screenLayout and compares them with LARGE, so large and
        // xlarge screens both count as tablets.
        return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Empty string when the permission or the TelephonyManager is missing. Otherwise it is
     * whatever getLine1Number returns, which may itself be null or empty.
     */
    public static String getPhoneNumber(Context ctx) {
        String result = "";
        if (hasPhoneStatePermission(ctx)) {
            final TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) result = telephonyManager.getLine1Number();
        }
        return result;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // No active network means not connected.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    public static OperatorInfo getOperatorInfo(Context ctx) {
        String operatorId = null;
        if (hasPhoneStatePermission(ctx)) {
            final TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null)
                operatorId = telephonyManager.getSimOperator();
        }
        final OperatorInfo info = new OperatorInfo();
        // The SIM operator string is a 3-digit MCC followed by a 2- or 3-digit MNC, so only
        // lengths 5 and 6 are split. For example, "24201" gives mcc "242" and mnc "01", which
        // setMnc stores as "1". Any other length, or null, leaves both at "0".
        if (operatorId != null && operatorId.length() > 4 && operatorId.length() < 7) {
            info.setMcc(new String(operatorId.substring(0, 3)));
            info.setMnc(new String(operatorId.substring(3, operatorId.length())));
        }
        Logger.info("Got mcc=" + info.mcc + " mnc=" + info.mnc);
        return info;
    }

    public static String getDeviceId(Context ctx)
    {
        // ANDROID_ID is used when it is non-empty. Otherwise a random UUID is created once and
        // saved under "uuid", so later calls return that same value as long as the preference
        // survives.
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId))
        {
            SharedPreferences prefs = ctx.getSharedPreferences("com.fortumo.android.PREFS", 0);
            androidId = prefs.getString("uuid", null);
            if (TextUtils.isEmpty(androidId))
            {
                androidId = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("uuid", androidId);
                PrefsCommitter.commit(editor);
            }
        }
        return androidId;
    }

    public static String getUniqueId(Context context)
    {
        // The subscriber ID is tried only when the SIM is ready, which also requires
        // READ_PHONE_STATE. A null or empty result, or a SIM that isn't ready, falls back to
        // getDeviceId.
        String id = null;
        if (isSimReady(context))
        {
            final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null)
                id = telephonyManager.getSubscriberId();
            if (TextUtils.isEmpty(id))
                id = getDeviceId(context);
        }
        else
            id = getDeviceId(context);
        return id;
    }

    public static String getNetworkType(Context context) {
        // Stays "wifi" when there is no ConnectivityManager or active network, so "wifi" also
        // covers offline. Only TYPE_MOBILE gives "mobile"; any other network type also reports
        // "wifi".
        String networkType = "wifi";

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && cm.getActiveNetworkInfo() != null) {
            if (cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_MOBILE)
                networkType = "mobile";
        }
        return networkType;
    }

    public static boolean isAirplaneModeOn(Context context) {

        // AIRPLANE_MODE_ON lives in Settings.Global from API 17 and in Settings.System before
        // that. A missing setting reads as 0, which means off.
        if ( android.os.Build.VERSION.SDK_INT < 17 ) {
            return android.provider.Settings.System.getInt(context.getContentResolver(),
                    android.provider.Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        } else {
            return android.provider.Settings.Global.getInt(context.getContentResolver(),
                    android.provider.Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }

    }

    /**
     * Permission guard in front of every TelephonyManager use in this class. It checks this app or
     * a calling process during IPC.
     */
    private static boolean hasPhoneStatePermission(Context context) {
        return (PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE));
    }

}
