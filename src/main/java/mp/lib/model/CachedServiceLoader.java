/*
 * Loads a cached service XML from the app's files directory, under a path made of the service id
 * and the network's MCC and MNC. A SharedPreferences file keeps, per service and network, the
 * stored bundle version and a "locked" flag. loadCachedXml first checks that the flag is not set,
 * then parses the cached file. markLocked sets the flag so later loads fail straight away.
 */
package mp.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import billing.lib.DeviceInfo;
import billing.lib.Logger;
import billing.lib.OperatorInfo;
import billing.lib.NoOpLogger;
import billing.lib.PrefsCommitter;
import billing.lib.ServiceError;
import billing.lib.ServiceXmlParser;

public class CachedServiceLoader {

    private final Context context;
    private final String serviceId;
    private final String bundleVersion;
    private final String bundleBuild;
    private final String serviceKey;

    public CachedServiceLoader(Context context, String serviceId, String serviceKey, OperatorInfo settings) {
        this.context = context;
        this.serviceId = serviceId;
        this.serviceKey = serviceKey;

        // The fields named bundleVersion and bundleBuild hold the MCC and MNC, so cache paths and
        // preference keys differ per operator network.
        this.bundleVersion = settings.getMcc();
        this.bundleBuild = settings.getMnc();
    }

    public static String getStoredVersion(Context ctx, String serviceId, OperatorInfo settings) {
        SharedPreferences preferences = ctx.getSharedPreferences("com.fortumo.android.PREFS", 0);
        // Returns "" when nothing is stored; ServiceFetcher treats that as a first request.
        return preferences.getString("bundle_version_" + serviceId + "_" + settings.getMcc() + "_" + settings.getMnc(), "");
    }

    public static void storeVersion(Context ctx, String serviceId, OperatorInfo settings, String version) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences("com.fortumo.android.PREFS", 0).edit();

        editor.putString("bundle_version_" + serviceId + "_" + settings.getMcc() + "_" + settings.getMnc(), version);
        PrefsCommitter.commit(editor);
    }

    private void checkNotLocked() throws ServiceError {
        SharedPreferences pref = this.context.getSharedPreferences("com.fortumo.android.PREFS", 0);
        // This key is the version key from getStoredVersion with "_locked" appended, and defaults
        // to false.
        if (pref.getBoolean("bundle_version_" + this.serviceId + "_" + this.bundleVersion + "_" + this.bundleBuild + "_locked", false)) {
            throw new ServiceError(true, 4, "service xml locked");
        }
    }

    public Service loadCachedXml() throws ServiceError {
        InputStream is = null;
        Service object = null;
        checkNotLocked();

        // For example "<filesDir>/<serviceId>/<mcc>/<mnc>/" followed by the fixed cache file name.
        String path = this.context.getFilesDir().getAbsolutePath() + File.separator + this.serviceId + File.separator + this.bundleVersion + File.separator + this.bundleBuild + File.separator + "FortumoService.xml";
        File file = new File(path);

        if ((file.exists()) && (file.canRead())) {
            NoOpLogger.debug("Trying to load small XML from cache file " + file.getAbsolutePath() + " ...");
            try {
                is = new FileInputStream(file);
                Logger.debug("got ServiceInfo from small XML.");
            } catch (FileNotFoundException e) {
                // Can still happen if the file disappears between the exists check and the open.
                throw new ServiceError(true, 4, "cached xml not found");
            }
            ServiceXmlParser parser = new ServiceXmlParser(this.context, this.serviceId, this.serviceKey);
            try {
                // A ServiceError from the parser is rethrown. Any other IOException is swallowed,
                // leaving object null, so the method returns null. The stream is closed either
                // way.
                object = parser.parse(is);
            } catch (IOException e) {
                if (e instanceof ServiceError) {
                    throw (ServiceError) e;
                }
            } finally {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            return object == null ? null : object;
        } else {
            // A missing or unreadable cache file throws ServiceError code 4.
            throw new ServiceError(true, 4, "no cached xml available");
        }
    }

    /**
     * Sets the flag checked by checkNotLocked. The result is false only when writing throws.
     */
    public boolean markLocked() {
        boolean success = true;
        try {
            SharedPreferences prefs = context.getSharedPreferences("com.fortumo.android.PREFS",0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("bundle_version_" + this.serviceId + "_" + this.bundleVersion + "_" + this.bundleBuild + "_locked", true);
            PrefsCommitter.commit(editor);
        } catch (Exception e) {
            Logger.error("Unexpected exception:", e);
            success = false;
        }
        return success;
    }
}
