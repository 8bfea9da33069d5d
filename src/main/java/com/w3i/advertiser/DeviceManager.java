package com.w3i.advertiser;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.w3i.common.SdkLogger;
import com.w3i.offerwall.manager.PublisherSharedDataManager;

import java.lang.reflect.Field;

import org.OpenUDID.OpenUDID_manager;

/**
 * The device manager object is responsible for building, storing and providing
 * the device object to any method that needs access to it.  This class is
 * implemented as a singleton.
 */

public class DeviceManager {
    /**
     * Shared by the whole process. Access goes through the synchronized static getDeviceInstance.
     */
    private static Device device;
    private static DeviceManager deviceManager;

    private final boolean IS_CHECKING_ROOTED = false;

    /** Device Id: value is set by reflection if the TestMode class is present */
    private static String w3iDeviceId = null;

    static {
        // A DEVICE_ID found in com.test.TestMode takes precedence over the stored preference in
        // getW3iDeviceId. Any failure, such as a missing class, no no-arg constructor or a
        // non-String field, leaves it null.
        w3iDeviceId = null;
        // See if the TestClass exists
        try {
            final Class<?> tmClass = Class.forName("com.test.TestMode");
            // Create an instance of the class to force the static attributes to be initialized
            tmClass.newInstance();

            // See if the field exists
            for (final Field f : tmClass.getDeclaredFields()) {
                if (f.getName()
                    .equals("DEVICE_ID")) {
                    f.setAccessible(true);
                    // get(null) reads only a static field. A non-static DEVICE_ID throws here and
                    // is swallowed.
                    w3iDeviceId = (String)f.get(null);
                    break;
                }
            }
        } catch (final Exception e) {
            // Do nothing
        }
    }

    private Context context;

    /**
     * Private Constructor.
     *
     * @param context The context of the calling activity.
     */
    private DeviceManager(final Context context) {
        this.context = context;
    }

    /**
     * Gets the Android ID Number
     *
     * @return The android ID
     */
    private String getAndroidId() {
        String aId = null;
        try {
            // Null if the lookup throws.
            aId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (final Exception ex) {
            SdkLogger.debug("DeviceManager: Unexpected exception caught in getAndroidId()");
            ex.printStackTrace();
        }
        return aId;
    }

    /**
     * Gets the Android Serial Number
     *
     * @return The android serial number
     */
    private String getAndroidSerialNumber() {
        String asn = null;
        try {
            // Null if the lookup throws.
            asn = SerialNumberFactory.getSerialNumber();
        } catch (final Exception ex) {
            SdkLogger.debug("DeviceManager: Unexpected exception caught in getAndroidSerialNumber()");
            ex.printStackTrace();
        }
        return asn;

    }

    /**
     * Gets the OpenUDID of the device, or null on failure
     *
     * @return The OpenUDID
     */
    private String getDeviceId() {
        String devId = null;

        try {
            // Null if the lookup throws. The static getDeviceInstance retries it while the stored
            // value is null.
            devId = OpenUDID_manager.getOpenUDID();
        } catch (final Exception ex) {
            SdkLogger.debug("DeviceManager: Unexpected exception caught in getDeviceId()");
            ex.printStackTrace();
        }

        return devId;
    }

    /**
     * Getter to find out or create if needed a single instance of the
     * device object.
     *
     * @param context The context of the calling activity.
     *
     * @return instance
     */
    public static synchronized Device getDeviceInstance(Context context) {
        // The fallback context may also be null. In that case the lookups below fail and fall back
        // to their own null results.
        if (context == null) {
            context = PublisherSharedDataManager.getContext();
        }

        if (deviceManager == null) {
            deviceManager = new DeviceManager(context);
        } else {
            // The first non-null context is kept. Later contexts never replace it.
            if (deviceManager.context == null) {
                deviceManager.context = context;
            }
        }

        // Most fields are computed only once per process. Only the device ID is retried, and only
        // while it is null; the MAC is refreshed on every call.
        if (device == null) {
            device = new Device();
            device.setAndroidDeviceID(deviceManager.getDeviceId());
            device.setAndroidID(deviceManager.getAndroidId());
            device.setAndroidSerialNumber(deviceManager.getAndroidSerialNumber());
            device.setHacked(deviceManager.isHacked());
            device.setWlanMacAddress(deviceManager.getMacAddress());
            device.setW3iDeviceId(deviceManager.getW3iDeviceId());
            device.setDeviceName(Build.MODEL);
            device.setOsVersion(Build.VERSION.SDK);
            device.setUsingSdk(true);
        } else {
            // update the device object if needed
            if (device.getAndroidDeviceID() == null) {
                device.setAndroidDeviceID(deviceManager.getDeviceId());
            }

            // The MAC address can change so always just make sure we are up to date.
            device.setWlanMacAddress(deviceManager.getMacAddress());
        }

        return device;
    }

    /**
     * Gets the MAC Address
     *
     * @return The MAC address
     */
    private String getMacAddress() {
        // Uses the first context kept by getDeviceInstance.
        return NetworkConnectionManager.getInstance(this.context)
            .getMacAddress();
    }

    /**
     * Gets the w3i deviceId
     *
     * @return The deviceId
     */
    private String getW3iDeviceId() {
        String w3iDeviceId = null;

        try {
            // Cached statically after the first non-null read. A TestMode value set at class load
            // is never overwritten.
            if (DeviceManager.w3iDeviceId == null) {
                DeviceManager.w3iDeviceId = new SharedPreferenceManager(context).getW3iDeviceId();
            }

            w3iDeviceId = DeviceManager.w3iDeviceId;
        } catch (final Exception ex) {
            SdkLogger.debug("DeviceManager: Unexpected exception caught in getW3iDeviceId()");
            ex.printStackTrace();
        }

        return w3iDeviceId;
    }

    /**
     * Gets a flag indicating of the device has been hacked and
     * therefore rooted.
     *
     * @return Always false
     */
    private boolean isHacked() {
        return false;
    }

    /**
     * Replaces the stored device object.
     *
     * @param device The device object to override with
     *
     * @return The device
     */
    protected Device getDeviceInstance(final Device device) {
        // This overload sets the shared device. Later static getDeviceInstance calls return it,
        // refreshing its MAC, instead of building a new one. Passing null makes the next call
        // rebuild the device.
        DeviceManager.device = device;
        return DeviceManager.device;
    }
}
