/*
 * Collects analytics for one session in a static JSONObject. startSession builds device and app
 * data under "i" and an empty event list under "l"; logEvent and logEventWithParams append
 * timestamped events, and addParam adds fields to the session data. endSession detaches the
 * session and hands it to a SessionUploader thread, which uses loadSavedStatistics, compress and
 * writeToDisk to merge it with unsent earlier sessions. Calls before startSession or after
 * endSession are ignored with an error log. The enabled flag makes startSession, addParam, the
 * event methods and endSession return at once.
 */
package payments;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import billing.lib.DeviceInfo;
import billing.lib.OperatorInfo;
import billing.lib.NoOpLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Statistics {
    private static boolean enabled = true;
    /**
     * Caches the result of getApkSource. Because null means not found, the lookup is repeated on
     * each call until it yields a code.
     */
    private static String apkSource = null;

    /**
     * endSession sets this to null, so events are dropped until the next startSession.
     */
    private static JSONObject session;

    /**
     * Name of the cache-directory file that holds the gzip-compressed JSON array of sessions not
     * yet sent.
     */
    static String sessionDataFile = "session-data.file";

    /**
     * Indexes 0 to 25 map to letters and 26 to 35 map to digits; getApkSource uses them.
     */
    private static char[] alphabet = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
            'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
    };

    /**
     * An out-of-range index yields '_' instead of throwing. For example, 0 gives 'A', 26 gives '0'
     * and 36 gives '_'.
     */
    private static char charFromIndex(int index) {
        if (index >= 0 && index < alphabet.length) {
            return alphabet[index];
        } else {
            return '_';
        }
    }

    /**
     * Reverses compress by gunzipping the bytes and decoding them as UTF-8. It reads 64-byte
     * chunks until read returns -1.
     */
    private static String decompress(byte[] compressed) throws IOException {
        final int BUFFER_SIZE = 64;

        ByteArrayInputStream bis = new ByteArrayInputStream(compressed);
        GZIPInputStream gis = new GZIPInputStream(bis);
        ByteArrayOutputStream string = new ByteArrayOutputStream();
        byte[] data = new byte[BUFFER_SIZE];
        int bytesRead;

        while ((bytesRead = gis.read(data)) != -1) {
            // Chunks are collected as raw bytes and decoded as UTF-8 once at the end.
            string.write(data, 0, bytesRead);
        }
        gis.close();
        bis.close();

        return string.toString("UTF-8");
    }

    public static void startSession(Context context) {
        if (!enabled) {
            return;
        }

        // A new session replaces any unfinished one. If building the session data fails, session
        // stays null, so later logging is ignored.
        session = new JSONObject();
        try {
            session.put("l", new JSONArray()); // events
            session.put("i", buildSessionData(context)); // session data
        } catch (JSONException e) {
            NoOpLogger.error("Statistics: Error while starting session", e);
            session = null;
        }
    }

    public static void logEvent(String eventName) {
        // An event without parameters still gets an empty "p" object.
        logEventWithParams(eventName, new Hashtable<String, Object>());
    }

    public static void addParam(String key, Object value) {
        if (!enabled) {
            return;
        }

        try {
            // Before startSession, session is null, and the resulting NullPointerException is
            // caught and logged. putOpt skips the entry when the key or value is null.
            session.getJSONObject("i").putOpt(key, value);
        } catch (JSONException  e) {
            NoOpLogger.warn("Statistics: Error while adding param " + key + "=" + value);
        } catch (NullPointerException  e) {
            NoOpLogger.error("Statistics: Can't add parameter " + key + ", session isn't started.");
        }
    }

    public static void logEventWithParams(String eventName, Map eventParams) {
        if (!enabled) {
            return;
        }

        if (session == null) {
            NoOpLogger.error("Statistics: Event " + eventName + " was ignored, session isn't started.");
            return;
        }

        try {
            JSONObject event = new JSONObject();
            // The params map becomes a JSON object, and "ts" holds milliseconds since the epoch.
            event.put("p", new JSONObject(eventParams));
            event.put("ts", System.currentTimeMillis()); // timestamp
            event.put("e", eventName);

            session.getJSONArray("l").put(event);
        } catch (JSONException  e) {
            NoOpLogger.warn("Statistics: Error while adding event " + eventName + ", " + e);
        }
    }

    private static boolean hasSystemFeature(Context context, String featureName) {
        return context.getPackageManager().hasSystemFeature(featureName);
    }

    /**
     * The parameter is the saved file itself. It is read in 4096-byte chunks, gunzipped and parsed
     * as a JSON array of sessions. An empty file, an I/O error or unparsable content yields an
     * empty array rather than an exception.
     */
    static JSONArray loadSavedStatistics(File cacheDir) {
        FileInputStream fos = null;
        ByteArrayOutputStream bos = null;
        JSONArray statistics;
        try {
            fos = new FileInputStream(cacheDir);
            bos = new ByteArrayOutputStream();

            int bytesRead;
            byte[] data = new byte[4096];

            while ((bytesRead = fos.read(data)) != -1) {
                bos.write(data, 0, bytesRead);
            }

            data = bos.toByteArray();
            String decompressedSavedFile = decompress(data);

            if (decompressedSavedFile.length() > 0) {
                statistics = new JSONArray(decompressedSavedFile);
                // Above 100 entries, one entry is dropped by copying from index 1 onward, so the
                // oldest is lost. For example, 150 saved sessions become 149.
                if (statistics.length() > 100) {
                    JSONArray _statistics = new JSONArray();
                    for (int i = 1; i < statistics.length(); i++) {
                        _statistics.put(_statistics.length(), statistics.get(i));
                    }
                    statistics = _statistics;
                }
            } else {
                statistics = new JSONArray();
            }
        } catch (IOException e) {
            NoOpLogger.error("IO exception while loading saved statistics.", e);
            statistics = new JSONArray();
        } catch (JSONException e) {
            NoOpLogger.error("Can't parse saved statistics.", e);
            statistics = new JSONArray();
        } finally {
            // Both streams are closed here even when reading or parsing failed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    NoOpLogger.error("Statistics: Error closing a stream.", e);
                }
            }

            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    NoOpLogger.error("Statistics: Error closing a stream.", e);
                }
            }
        }
        return statistics;
    }

    public static void endSession(Context context) {
        if (!enabled) {
            return;
        }

        if (session == null) {
            NoOpLogger.error("Statistics: session isn't started, endSession was ignored.");
            return;
        }

        // The session is detached before the thread starts, so events logged afterward are refused
        // rather than added to a session already being uploaded.
        JSONObject _session = session;
        File cacheDir = context.getCacheDir();
        session = null;

        new Thread(new SessionUploader(cacheDir, _session, context)).start();
    }

    /**
     * Overwrites the saved file with the given bytes. Because SessionUploader passes the merged
     * array, the file holds every unsent session. Errors are only logged.
     */
    static void writeToDisk(byte[] compressedJSON, File cacheDir) {
        NoOpLogger.debug("writing statistics data to disk");
        try {
            File settingsFile = new File(cacheDir, sessionDataFile); // final JSON file on disk cache
            FileOutputStream fos = new FileOutputStream(settingsFile);
            try {
                fos.write(compressedJSON);
            } finally {
                // Closing in finally releases the file even when the write fails.
                fos.close();
            }

        } catch (FileNotFoundException e) {
            NoOpLogger.warn("Statistics: FileNotFoundException while writing JSON to disk");
        } catch (IOException e) {
            NoOpLogger.warn("Statistics: IOException while writing JSON to disk");
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A null active
     * network counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    static byte[] compress(String data) throws IOException {
        // The buffer starts at the string's length as a size guess. close must run before
        // toByteArray so the gzip trailer is written.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length());
        GZIPOutputStream gzip = new GZIPOutputStream(bos);
        gzip.write(data.getBytes("UTF8"));
        gzip.close();
        byte[] compressed = bos.toByteArray();
        bos.close();
        return compressed;
    }

    /**
     * Derives a three-character code from the modification time of AndroidManifest.xml inside the
     * installed APK. A code is built only when that time falls in the year and month checked
     * below. Otherwise, or on any exception such as a missing entry, it returns null.
     */
    public static String getApkSource(Context context) {
        if (apkSource == null) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),0);
                Calendar calendar = new GregorianCalendar();
                ZipFile zf = new ZipFile(ai.sourceDir);
                ZipEntry ze = zf.getEntry("AndroidManifest.xml");
                long time = ze.getTime();
                zf.close();
                calendar.setTime(new Date(time));

                if (calendar.get(Calendar.YEAR) == 2002 && calendar.get(Calendar.MONTH) == 1) {
                    // Each character comes from charFromIndex: seconds halved, day of month minus
                    // one, then the minute. For example, second 10, day 3 and minute 5 give "FCF",
                    // while a minute of 36 or more gives '_'.
                    apkSource = new String(new char[] { charFromIndex(calendar.get(Calendar.SECOND)/2),
                                                        charFromIndex(calendar.get(Calendar.DAY_OF_MONTH) -1),
                                                        charFromIndex(calendar.get(Calendar.MINUTE))
                                                        });
                } else {
                    apkSource = null;
                }
            } catch (Exception e) {
                NoOpLogger.error("getApkSource", e);
                apkSource = null;
            }
        }

        return apkSource;
    }

    /**
     * Builds the "i" object of a session. It holds the SDK version and build tag, a timestamp,
     * device, screen, operator, SIM and network details, identifiers and feature flags.
     */
    private static JSONObject buildSessionData(Context context) throws JSONException {
        JSONObject sessionData = new JSONObject();

        // Apk source
        sessionData.put("src", getApkSource(context));

        // MPSDK version
        sessionData.put("v", "9.1");

        // A build tag of one to three digits becomes "b", with plugin set to JSON null. A tag with
        // a suffix such as "12-u" loses its last two characters, giving "12", and the suffix names
        // the plugin.
        if ("2".matches("[0-9]{1,3}")) {
            sessionData.put("b", "2");
            sessionData.put("plugin", JSONObject.NULL);
        } else {
            sessionData.put("b", new String("2".substring(0, "2".length() - 2)));
            if ("2".matches("[0-9]{1,3}-c")) {
                sessionData.put("plugin", "corona");
            }
            if ("2".matches("[0-9]{1,3}-m")) {
                sessionData.put("plugin", "marmalade");
            }
            if ("2".matches("[0-9]{1,3}-u")) {
                sessionData.put("plugin", "unity");
            }
        }

        // timestamp
        sessionData.put("ts", System.currentTimeMillis());

        sessionData.put("d", false);

        // Android info
        sessionData.put("brand", android.os.Build.BRAND);
        sessionData.put("model", android.os.Build.MODEL);
        sessionData.put("android", android.os.Build.VERSION.RELEASE);
        sessionData.put("android id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        sessionData.put("package", context.getPackageName());
        String installer = getInstallerPackage(context);
        // JSONObject.NULL keeps the "installer" key present when no installer is recorded; put
        // with a plain null would remove the key.
        sessionData.put("installer", installer == null ?  JSONObject.NULL : installer);
        sessionData.put("locale", context.getResources().getConfiguration().locale.toString());

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int width;
        int height;
        // From API 13, Display.getSize is used; older releases fall back to getWidth and
        // getHeight.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            width = size.x;
            height = size.y;
        } else {
            Display d = wm.getDefaultDisplay();
            width = d.getWidth();
            height = d.getHeight();
        }
        sessionData.put("scw", width);
        sessionData.put("sch", height);

        OperatorInfo simCode = DeviceInfo.getOperatorInfo(context);
        sessionData.put("mcc", simCode.getMcc());
        sessionData.put("mnc", simCode.getMnc());
        sessionData.put("sim", DeviceInfo.getSimState(context));
        sessionData.put("tablet", DeviceInfo.isTablet(context));

        // The phone number is stored only when it is non-empty, and "msisdn" records whether one
        // was found.
        final boolean hasMsisdn = !TextUtils.isEmpty(DeviceInfo.getPhoneNumber(context));

        sessionData.put("msisdn", hasMsisdn);
        sessionData.put("phone number", hasMsisdn ? DeviceInfo.getPhoneNumber(context) : JSONObject.NULL);
        sessionData.put("user id", DeviceInfo.getUniqueId(context));
        sessionData.put("network", DeviceInfo.getNetworkType(context));

        sessionData.put("nfc", hasSystemFeature(context, "android.hardware.nfc"));
        sessionData.put("telephony", hasSystemFeature(context, "android.hardware.telephony"));
        sessionData.put("brc", MpUtils.isPaymentBroadcastEnabled(context));

        return sessionData;
    }

    private static String getInstallerPackage(Context context) {
        final String applicationPackage = context.getPackageName();
        return context.getPackageManager().getInstallerPackageName(applicationPackage);
    }
}
