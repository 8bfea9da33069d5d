package com.w3i.advertiser;

import android.content.Context;

/**
 * This object stores and shares various data items
 *  that needs to be globally accessed.
 */
public class AdvertiserSharedData {
    /**
     * Volatile so a value set on one thread is seen by others. Both are read from request
     * callbacks.
     */
    private volatile static Context contextInstance;
    private volatile static W3iAdvertiser listenerInstance;
    private static String _request;
    private static String _response;

    /** Gets the context of the current activity.
     * @return The context of the current activity.
     */
    public static Context getContext() {
        // Null until setContext is called. DeviceManager falls back to the publisher context when
        // given null.
        return contextInstance;
    }

    /** Gets the Advertiser listener.
     * @return The listener.
     */
    protected static W3iAdvertiser getListener() {
        return listenerInstance;
    }

    /** Gets the string representing the last request made.
     *  @return The request string.
     */
    protected static String getRequest() {
        return _request;
    }

    /** Gets the string representing the response
     *  returned on the last attempt.
     * @return The response string.
     */
    protected static String getResponse() {
        return _response;
    }

    /** Sets the context of the current activity.
     *   @param contextInstance The context of the current activity.
     */
    public static void setContext(final Context contextInstance) {
        // One process-wide value; the last caller wins.
        AdvertiserSharedData.contextInstance = contextInstance;
    }

    /** Sets the Advertiser listener.
     *  @param listener The listener.
     */
    protected static void setListener(final W3iAdvertiser listener) {
        AdvertiserSharedData.listenerInstance = listener;
    }

    /** Sets the string representing the last request made.
     *  @param request The request string.
     */
    protected static void setRequest(final String request) {
        // The value may be null when building the body failed.
        AdvertiserSharedData._request = request;
    }

    /** Sets the string representing the response
     *  returned on the last attempt.
     * @param response The response string.
     */
    protected static void setResponse(final String response) {
        // Null when the request failed, since AdvertiserBaseAsyncTask stores its null result here.
        AdvertiserSharedData._response = response;
    }
}
