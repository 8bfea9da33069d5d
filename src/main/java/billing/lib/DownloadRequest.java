package billing.lib;

import java.util.Map;

/**
 * Holds the settings DownloadTask reads for one request; fields are set only by the constructors.
 */
public class DownloadRequest {
    /**
     * The URL of this request.
     */
    protected String url;

    /**
     * String keys to String values, sent as the form body for POST or as query parameters for GET;
     * null or empty sends none.
     */
    protected Map params;

    /**
     * The number of retries.
     */
    protected int retries;

    /**
     * The timeout for this request.
     */
    protected int timeout;

    /**
     * The delay between retries.
     */
    protected int retryDelay;

    /**
     * The method to be used for making the HTTP request. Currently we only support GET and POST
     */
    protected String method;

    /**
     * Constructs a request that uses the GET method using the default values for retries, timeout and retry delay.
     * 
     * @param url
     *            the URL to issue the request to
     */
    public DownloadRequest(String url) {
        // Defaults: 3 attempts, 5000 ms timeout, 2000 ms between attempts.
        this(url, null, 3, 5000, 2000, "GET");
    }

    /**
     * Constructs a request that uses the GET method.
     * 
     * @param url
     *            the URL to issue the request to
     * @param retries
     *            the number of attempts to try the request before declaring failure
     * @param timeout
     *            request timeout
     */
    public DownloadRequest(String url, int retries, int timeout) {
        this(url, null, retries, timeout, 2000, "GET");
    }

    /**
     * Constructs a request that uses the GET method.
     * 
     * @param url
     *            the URL to issue the request to
     * @param retries
     *            the number of attempts to try the request before declaring failure
     * @param timeout
     *            timeout for the socket
     * @param retryDelay
     *            delay between consecutive retries
     */
    public DownloadRequest(String url, Map params, int retries, int timeout, int retryDelay) {
        this(url, params, retries, timeout, retryDelay, "GET");
    }

    /**
     * Constructs a request that uses the specified HTTP method.
     * 
     * @param url
     *            the URL to issue the request to
     * @param retries
     *            the number of attempts to try the request before declaring failure
     * @param timeout
     *            timeout for the socket
     * @param retryDelay
     *            delay between consecutive retries
     * @param method
     *            the HTTP method to use: "POST", anything else is sent as GET
     */
    public DownloadRequest(String url, Map params, int retries, int timeout, int retryDelay, String method) {
        // retries counts total attempts, so 0 and 1 both give a single attempt. timeout applies
        // separately to connecting and to each socket read.
        this.url = url;
        this.params = params;
        this.retries = retries;
        this.timeout = timeout;
        this.retryDelay = retryDelay;
        this.method = method;
    }
}
