/*
 * Runs HTTP GET or POST requests through one Apache HttpClient per instance, retrying failed
 * attempts and turning the outcome into a DownloadResponse. executeRequest builds a fresh request
 * on each attempt, executes it, wraps the body (unzipped when the server reports gzip) and passes
 * it to onResponse, which subclasses override. An IOException from the network or from onResponse
 * leads to a retry or to an error response. sendAsync runs the same method on a new RequestThread
 * and delivers the result to onResult on the main thread, while cancel aborts whatever request the
 * shared volatile field holds.
 */
package billing.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * A class used for downloading URL's to an InputStream. Instance can be used for many requests. Is also cancellable,
 * and can be reused for next request after cancelation.
 */
public abstract class DownloadTask {

    /**
     * Created once and shared by every request of this instance, so the timeouts set in
     * executeRequest stay on it for later requests too.
     */
    private HttpClient client;

    protected Context context;

    /**
     * The HTTP User-Agent header value. This is used in all download requests.
     */
    public static String userAgent;

    /**
     * Volatile because cancel() may run on another thread than executeRequest; it holds the latest
     * attempt's request so both the retry path and cancel() can abort it.
     */
    private volatile HttpRequestBase request;

    private volatile boolean cancelled;

    public DownloadTask(Context context) {
        BasicHttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        HttpClientParams.setRedirecting(params, true);
        client = new DefaultHttpClient(params);
        this.context = context;
    }

    /**
     * Copies until read returns -1 through a 4096-byte buffer; neither stream is closed, so the
     * caller owns both.
     */
    protected static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        int n;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
    }

    /**
     * The setting "fortumo.server" (scheme://host:port) sends every SDK server call to another
     * server; the path is kept.
     */
    public static Uri.Builder parseUriBuilder(String url) {
        String server = System.getProperty("fortumo.server");
        if (server != null) {
            Uri target = Uri.parse(server);
            return Uri.parse(url).buildUpon().scheme(target.getScheme()).encodedAuthority(target.getEncodedAuthority());
        }
        return Uri.parse(url).buildUpon();
    }

    /**
     * Parts are joined with no separator before hashing, so ("ab", "c") and ("a", "bc") hash the
     * same input "abc".
     */
    protected final String signParts(String... parts) {
        StringBuilder s = new StringBuilder();
        for (String p : parts) {
            s.append(p);
        }

        return Hasher.hash(s.toString());
    }

    protected DownloadResponse executeRequest(DownloadRequest pendingRequest) {
        // Only the exact string "POST" selects POST; null or any other value, including "post",
        // sends GET.
        boolean isPost = pendingRequest.method != null && pendingRequest.method.equals("POST");
        // Reset on each call so that a cancel of an earlier request does not stop this one from
        // retrying.
        cancelled = false;
        DownloadResponse res = null;

        HttpConnectionParams.setConnectionTimeout(client.getParams(), pendingRequest.timeout);
        HttpConnectionParams.setSoTimeout(client.getParams(), pendingRequest.timeout);

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Read once before the loop, so a network that drops or returns between retries is not
        // noticed here.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // The attempt count is bounded in the catch block: with retries 3, attempts 0, 1 and 2 run
        // and the error response follows the third failure; retries of 1 or less give a single
        // attempt.
        for (int retry = 0;; retry++) {
            if (isPost) {
                // A new request object is built on every attempt, because the one from a failed
                // attempt has been aborted.
                HttpPost post = new HttpPost(pendingRequest.url);

                if (pendingRequest.params != null && pendingRequest.params.size() > 0) {
                    // prepare POST body
                    List<NameValuePair> values = new ArrayList<NameValuePair>(pendingRequest.params.size());
                    // Keys and values must be Strings; any other type fails the casts with
                    // ClassCastException, which the loop does not catch.
                    for (Object key : pendingRequest.params.entrySet()) {
                        Map.Entry entry = (Map.Entry) key;
                        values.add(new BasicNameValuePair((String) entry.getKey(), (String) entry.getValue()));
                    }

                    try {
                        HttpEntity entity = new UrlEncodedFormEntity(values, "UTF-8");
                        StringBuilder entityDataStringBuilder = new StringBuilder();
                        post.setEntity(entity);

                        boolean first = true;
                        for (NameValuePair pair : values) {
                            entityDataStringBuilder.append(first ? "" : "&").append(pair.toString());
                            first = false;
                        }

                        Logger.debug(entityDataStringBuilder.toString());
                    } catch (UnsupportedEncodingException uee) {
                        Logger.warn("UTF8 is not supported for some reason.");
                    }
                }

                this.request = post;
            } else {
                if (pendingRequest.params != null && pendingRequest.params.size() > 0) {
                    Uri.Builder builder = Uri.parse(pendingRequest.url).buildUpon();
                    for (Object key : pendingRequest.params.entrySet()) {
                        Map.Entry entry = (Map.Entry) key;
                        builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
                    }

                    this.request = new HttpGet(URI.create(builder.build().toString()));
                } else {
                    this.request = new HttpGet(pendingRequest.url);
                }
            }

            if (userAgent != null) {
                // add user agent header
                request.setHeader("User-Agent", userAgent);
            }

            // Advertises gzip; the branch below unwraps the body only when the Content-Encoding
            // value is exactly "gzip".
            request.setHeader("Accept-Encoding", "gzip");

            HttpResponse response = null;
            try {
                HttpEntity entity;
                // A null or DISCONNECTED network throws a ServiceError, which the catch block
                // handles like any IOException except that it stops retrying when isFatal() is
                // true.
                if (activeNetwork == null || activeNetwork.getState() == NetworkInfo.State.DISCONNECTED) {
                    Logger.warn("Request aborted, not connected to a network.");
                    throw new ServiceError(true, -2, "current data connectivity is in disconnected state");
                }

                Logger.debug("Firing " + (isPost ? "POST" : "GET") + " request to " + pendingRequest.url);

                response = client.execute(this.request);

                entity = response.getEntity();

                Header contentEncoding = null;
                if (entity != null) {
                    contentEncoding = entity.getContentEncoding();
                }
                if (contentEncoding != null && "gzip".equals(contentEncoding.getValue())) {
                    res = new DownloadResponse(new GZIPInputStream(entity.getContent()), response.getStatusLine()
                            .getStatusCode(), response.getAllHeaders());
                } else {
                    res = new DownloadResponse(entity == null ? null : entity.getContent(), response.getStatusLine()
                            .getStatusCode(), response.getAllHeaders());
                }

                // Runs on the calling thread before the loop ends; if it throws IOException the
                // whole attempt counts as failed and is retried or reported.
                onResponse(res);
                break;
            } catch (IOException exception) {
                // No retry once cancel() has set the flag, once the last allowed attempt has
                // failed, or for a ServiceError whose isFatal() is true.
                if (!cancelled && retry < pendingRequest.retries - 1 && !((exception instanceof ServiceError) && ((ServiceError) exception).isFatal())) {
                    try {
                        // response is still null when execute itself failed; the resulting
                        // exception lands in the empty catch, so draining the old body is only
                        // best effort.
                        response.getEntity().consumeContent();
                        response.getEntity().getContent().close();
                    } catch (Exception e) {
                        // ignore - will do a full retry
                    }

                    this.request.abort();
                    try {
                        Thread.sleep(pendingRequest.retryDelay);
                    } catch (InterruptedException e) {
                        // do nothing
                    }

                    continue;
                }

                this.request.abort();
                res = new DownloadResponse(exception);
                break;
            }
        }

        return res;
    }

    protected void onResponse(DownloadResponse response) throws IOException {
    }

    /**
     * Each call starts a new thread; onResponse runs on that thread and onResult runs later on the
     * main thread through the Handler.
     */
    public void sendAsync(DownloadRequest pendingRequest) {
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        new RequestThread(this, pendingRequest, mainThreadHandler).start();
    }

    protected void onResult(DownloadResponse response) {
    }

    /**
     * Only valid once a request has been built, since request is null before that. An aborted
     * execute surfaces as an IOException and is not retried.
     */
    public void cancel() {
        // The flag is set before aborting so that the catch block in executeRequest sees it when
        // the aborted execute fails.
        cancelled = true;
        this.request.abort();
    }
}
