/*
 * Loads a service definition from an XML file named after the service id. It tries the library's
 * resource path first and then the app assets. A lock file in the app's private storage marks the
 * file as unusable: while the lock exists, loadServiceInfo returns null without reading. A parse
 * failure, or a ServiceError that asks for it, creates that lock.
 */
package mp.lib.model;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import payments.Statistics;
import billing.lib.BigXmlParser;
import billing.lib.DeviceInfo;
import billing.lib.Logger;
import billing.lib.OperatorInfo;
import billing.lib.NoOpLogger;
import billing.lib.ResourceLoader;
import billing.lib.ServiceError;

public class BigXmlLoader {
    private final Context context;
    private final String serviceId;
    private final String serviceKey;
    private final File lockFile;

    public BigXmlLoader(Context mContext, String id, String key) {
        this.context = mContext;
        this.serviceId = id;
        this.serviceKey = key;

        // The lock file is named "<serviceId>.lock" inside the app's private files directory.
        lockFile = context.getFileStreamPath(serviceId + ".lock");
    }

    private void closeQuietly(InputStream closeable) {
        if (closeable != null)
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.warn("Error while closing input stream.", e);
            }
    }

    private InputStream openBigXml() {
        InputStream is = null;

        String path;

        // is is always null here, so the resource path is always tried first.
        if (is == null) {
            path = ResourceLoader.getResourcePath() + "xml/" + this.serviceId + ".xml";

            NoOpLogger.debug("Trying to load big XML from " + path);
            is = ResourceLoader.getBundleStream(this.context, path);
        }

        if (is == null) {
            NoOpLogger.debug("Trying to load big XML from assets/" + this.serviceId + ".xml");
            // The fallback path is relative to the assets root, for example "<serviceId>.xml".
            path = "" + this.serviceId + ".xml";
            try {
                is = this.context.getAssets().open(path);
            } catch (Exception e) {
            }

        }
        return is;
    }

    /**
     * Returns null when locked. A missing file throws ServiceError code 4. A ServiceError is
     * rethrown after locking only if it says a lock is required. Any other exception locks the
     * file and is rethrown as a ServiceError with code -1. The stream is closed on every path.
     */
    public Service loadServiceInfo(OperatorInfo settings) throws ServiceError {
        Service result = null;
        BigXmlParser parser;
        Service serviceInfo;

        InputStream inputStream = null;
        try {
            if (this.lockFile.exists()) {
                NoOpLogger.warn("BigXmlHandler: XML is locked, can't getServiceInfoFromBigXml.");
            } else {
                inputStream = openBigXml();
                if (inputStream == null) {
                    NoOpLogger.warn("Big XML not found");
                    throw new ServiceError(true, 4, "Big XML not available", false);
                }
                parser = new BigXmlParser(context, this.serviceId, this.serviceKey, settings);
                serviceInfo = parser.parse(inputStream);
                Logger.debug("got ServiceInfo from big XML.");
                result = serviceInfo;
            }
            return result;
        } catch (ServiceError e) {
            if (e.isLockRequired()) {
                lockXml();
            }
            throw e;
        } catch (Exception e) {
            NoOpLogger.error("Exception while offline xml parsing occured:", e);
            lockXml();
            throw new ServiceError(false, -1, "Unknown error while offline xml parsing occured.");
        } finally {
            closeQuietly(inputStream);
        }
    }

    // a lock file keeps the big XML from being used again
    public boolean lockXml() {
        // Logs a statistics event before creating the file. createNewFile returning false because
        // the file already exists still counts as success, since only an exception sets false.
        Map data = new HashMap();
        data.put("service id", serviceId);
        Statistics.logEventWithParams("Big XML locked", data);
        boolean success = true;
        try {
            this.lockFile.createNewFile();
        } catch (Exception e) {
            Logger.error("Unexpected exception:", e);
            success = false;
        }
        return success;

    }
}
