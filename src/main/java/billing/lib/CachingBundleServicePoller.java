/*
 * Downloads a service's zip bundle for the device's network operator, caches each service XML it
 * contains under the app's files directory, and hands the cached service to a FetchListener. fetch
 * records the listener, ids and operator info in fields, builds a signed URL with locale, device
 * and cached bundle version, and sends it asynchronously. onResponse saves the zip, stores the
 * version header and extracts per-service XML into id/mcc/mnc folders, then loads the cached XML
 * into bundle, which also happens after a 304. onResult reports either bundle or the download
 * exception to the listener. fetch has to be called first, because the URL and response steps read
 * serviceId, appSecret and networkInfo from fields.
 */
package billing.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import payments.Statistics;
import mp.lib.model.CachedServiceLoader;
import mp.lib.model.FetchListener;
import mp.lib.model.Service;

public class CachingBundleServicePoller extends DownloadTask {
    private FetchListener listener;
    private String serviceId;
    private String appSecret;
    private Service bundle = null;
    private long responseTime;
    private long requestStart;
    private OperatorInfo networkInfo;
    /**
     * Starts as the shared bundle name; saveBundle switches it to a per-service name when that
     * file already exists, and extraction and deletion then use the current value.
     */
    private String bundleFileName = "fortumo_bundle.zip";
    /**
     * True only when saveBundle picked the per-service name; only in that case is the zip deleted
     * after extraction, and the shared-name file is kept.
     */
    private boolean renamed;

    public CachingBundleServicePoller(Context ctx) {
        super(ctx);
    }

    private String buildUrl(String serviceId, String appSecret) {
        Locale locale = context.getResources().getConfiguration().locale;
        // For example, English in the United States gives en_US.
        String language = locale.getLanguage().toLowerCase() + "_" + locale.getCountry().toUpperCase();
        UrlBuilder urlBuilder = new UrlBuilder(parseUriBuilder("https://a.fortumo.com/"));
        urlBuilder.appendPath("api");
        urlBuilder.appendPath("services");
        urlBuilder.appendPath("in-app-library");
        urlBuilder.appendPath("android");
        urlBuilder.appendPath(serviceId + ".zip");
        urlBuilder.addParam("mcc", networkInfo.getMcc());
        urlBuilder.addParam("mnc", networkInfo.getMnc());
        urlBuilder.addParam("locale", language);
        urlBuilder.addParam("brand", Build.BRAND);
        urlBuilder.addParam("v", "9.1");
        urlBuilder.addParam("os", "android");
        urlBuilder.addParam("user", DeviceInfo.getUniqueId(context));
        String sdkVersion = "2";
        if (sdkVersion.matches("[0-9]{1,3}-c")) {
            urlBuilder.addParam("plugin", "corona");
        }
        if (sdkVersion.matches("[0-9]{1,3}-m")) {
            urlBuilder.addParam("plugin", "marmalade");
        }
        if (sdkVersion.matches("[0-9]{1,3}-u")) {
            urlBuilder.addParam("plugin", "unity");
        }
        String channel = Statistics.getApkSource(context);
        if (channel != null) {
            urlBuilder.addParam("channel", channel);
        }
        // When a version was stored earlier it is sent along, and onResponse treats a 304 reply as
        // keeping the files already on the phone.
        String cachedVersion = CachedServiceLoader.getStoredVersion(context, serviceId, networkInfo);
        if (!TextUtils.isEmpty(cachedVersion)) {
            urlBuilder.addParam("bundleversion", cachedVersion);
        }
        urlBuilder.setSigningKey(appSecret);
        return urlBuilder.build().toString();
    }


    @Override
    protected void onResponse(final DownloadResponse bundleResponse) throws IOException {
        // The fetch time logged below runs from requestStart, set in fetch, to the arrival of this
        // response.
        responseTime = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bundle fetch time (ms)", String.valueOf(responseTime - requestStart));
        Statistics.logEventWithParams("Service fetched", params);
        NoOpLogger.debug("resp received, status=" + bundleResponse.statusCode);
        try {
            // Order matters here: the zip has to be on disk before extractServiceXml reads it
            // through bundleFileName, and it is deleted only after extraction.
            if (bundleResponse.statusCode == 200) {
                saveBundle(bundleResponse);
                storeBundleVersion(bundleResponse);
                extractServiceXml();
                if (renamed) {
                    deleteBundleFile();
                }
            } else if (bundleResponse.statusCode == 304) {
                NoOpLogger.debug("Bundle not modified, use the info stored on phone");
            } else if (bundleResponse.statusCode == 404) {
                // 404 and 403 raise ServiceError, which leaves the method after the finally block,
                // so the cached load at the end is skipped.
                throw new ServiceError(true, 2, "Service not found.");
            } else if (bundleResponse.statusCode == 403) {
                throw new ServiceError(true, 1, "Wrong in-application secret.");
            } else {
                // Other status codes are only logged, and the cached XML below is still loaded, so
                // an earlier cache can still be reported as success.
                Statistics.logEvent("Fetching failed (reponse status not 200 or 304)");
            }
        } finally {
            if (bundleResponse.stream != null) {
                bundleResponse.stream.close();
            }
        }
        bundle = new CachedServiceLoader(context, serviceId, appSecret, networkInfo).loadCachedXml();
    }

    private void storeBundleVersion(DownloadResponse bundleResponse) {
        // Stored with the same context, service and operator arguments that buildUrl passes to
        // getStoredVersion.
        String bundleVersion = bundleResponse.getHeader("Fortumo-BundleVersion");
        CachedServiceLoader.storeVersion(context, serviceId, networkInfo, bundleVersion);
    }


    private void saveBundle(DownloadResponse bundleResponse) throws IOException {
        String path = context.getFilesDir().getAbsolutePath() + File.separator + bundleFileName;
        File fileObj = new File(path);
        // If the shared file is already present, the name gets serviceId inserted before .zip, so
        // two services do not write to the same file.
        if (fileObj.exists()) {
            bundleFileName = "fortumo_bundle_" + serviceId + ".zip";
            path = path.replace("fortumo_bundle.zip", bundleFileName);
            renamed = true;
        }
        // Copies in 4096-byte chunks; the response stream is closed by the finally block in
        // onResponse, not here.
        OutputStream out = new BufferedOutputStream(new FileOutputStream(path), 4096);
        int bytesRead = -1;
        byte[] buffer = new byte[4096];
        while ((bytesRead = bundleResponse.stream.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
        }
        out.close();
    }


    private void extractServiceXml() throws IOException {
        // Ids are listed from the saved zip itself, so services other than the requested one can
        // be cached in the same pass.
        List<String> ids = ResourceLoader.listServiceIds(context, bundleFileName);

        OutputStream output = null;
        try {
            for (String id : ids) {
                final int BUFFER = 4096;
                byte saveBuffer[] = new byte[BUFFER];
                String filePath = "/xml/" + id + ".xml";
                InputStream xmlStream = ResourceLoader.openResource(context, bundleFileName, filePath);
                if (xmlStream == null)
                    continue;
                // The folder is files/<id>/<mcc>/<mnc>, and because id comes from the bundle's
                // content it is checked below before use.
                String folderPath = context.getFilesDir().getAbsolutePath() + File.separator + id + File.separator + networkInfo.getMcc() + File.separator + networkInfo.getMnc();
                File folder = new File(folderPath);
                // Canonical paths resolve segments such as .., so an id that leads outside the
                // files directory is skipped and its stream closed.
                if (!isInsideDir(context.getFilesDir(), folder)) {
                    NoOpLogger.warn("Skipping service id with invalid path: " + id);
                    xmlStream.close();
                    continue;
                }
                if (!folder.exists())
                    folder.mkdirs();
                File fortumoServiceXml = new File(folder, "FortumoService.xml");
                // A failed createNewFile only logs, since FileOutputStream below replaces any
                // existing content anyway.
                if (!fortumoServiceXml.exists() && !fortumoServiceXml.createNewFile())
                    NoOpLogger.debug("Overwrting existing ServiceInfo.xml");
                output = new BufferedOutputStream(new FileOutputStream(fortumoServiceXml), BUFFER);
                int readBytes = 0;
                while ((readBytes = xmlStream.read(saveBuffer)) != -1) {
                    output.write(saveBuffer, 0, readBytes);
                }
                output.close();
                // Cleared so the finally block does not close a stream that is already closed.
                output = null;
                //we received the new version of bundle file -> unlock bundle
                final SharedPreferences prefs = context.getSharedPreferences("com.fortumo.android.PREFS", Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("bundle_version_" + id
                        + "_" + networkInfo.getMcc() + "_" + networkInfo.getMnc() + "_locked", false);
                PrefsCommitter.commit(editor);
            }
        } catch (IOException e) {
            // An IOException during caching is logged and swallowed, so onResponse still goes on
            // to load whatever XML is cached.
            NoOpLogger.warn("something went wrong while caching...");
            NoOpLogger.warn(e.getClass().getSimpleName());
        } finally {
            if (output != null)
                output.close();
        }
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        // The trailing separator keeps a sibling such as files2 from passing as being inside
        // files.
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    private void deleteBundleFile() {
        String path = context.getFilesDir().getAbsolutePath() + File.separator + bundleFileName;
        File bundle = new File(path);
        // A failed delete is only logged.
        if (bundle.exists() && bundle.delete())
            NoOpLogger.debug("deleted bundle");
        else NoOpLogger.debug("Could not delete bundle");

    }


    public void fetch(FetchListener listener, String serviceId, String appSecret, OperatorInfo networkInfo) {
        this.listener = listener;
        this.serviceId = serviceId;
        this.appSecret = appSecret;
        this.networkInfo = networkInfo;
        String url = buildUrl(serviceId, appSecret);

        final int TIMEOUT_MILLIS = 10000;
        DownloadRequest request = new DownloadRequest(url, 1, TIMEOUT_MILLIS);
        // Taken right before sending, so the logged fetch time covers the whole round trip.
        requestStart = System.currentTimeMillis();
        sendAsync(request);
    }


    @Override
    protected void onResult(DownloadResponse response) {
        try {
            // Success needs a loaded bundle and no exception; if bundle is null without an
            // exception, neither callback runs.
            if (bundle != null && response.exception == null && listener != null) {
                listener.onSuccess(bundle);
            } else if (response.exception != null && listener != null) { // tell the developer about the error
                listener.onFailure(response.exception);
            }
        } catch (Exception e) {
            // When a listener callback throws, it is logged and then reported through onFailure as
            // an IOException naming the original class and message.
            Logger.reportError(e);
            if (listener != null) {
                listener.onFailure(new IOException(e.getClass().getName() + ": " + e.getMessage()));
            } else NoOpLogger.warn("CachingBundleServicePoller.onPostExecute(Response) : listener is null");
        }
    }
}
