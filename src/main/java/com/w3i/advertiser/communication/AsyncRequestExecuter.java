/*
 * Sends one ApiRequest away from the Android main thread and reports the result. execute stores
 * the request and listener in fields that run reads; from the main thread it starts a new thread,
 * elsewhere it runs inline and blocks until the reply is handled. run builds the body, sends it
 * through a new HttpRequestSender, and tells the request's listener success or failure, then hands
 * the raw body to the optional ResponseListener.
 */
package com.w3i.advertiser.communication;

import android.os.Looper;

import com.w3i.common.ApiRequest;
import com.w3i.common.ApiResponse;
import com.w3i.common.HttpRequestSender;
import com.w3i.common.RequestExecutor;
import com.w3i.common.ResponseListener;
import com.w3i.common.SdkLogger;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public class AsyncRequestExecuter implements Runnable {
    private ApiRequest request;
    private ResponseListener listener;

    public AsyncRequestExecuter() {

    }

    /**
     * These constructors start sending at once; the no-argument one waits for an explicit execute
     * call.
     */
    public AsyncRequestExecuter(ApiRequest request) {
        execute(request);
    }

    public AsyncRequestExecuter(ApiRequest request, ResponseListener listener) {
        execute(request, listener);
    }


    private boolean isOnMainThread() {
        // myLooper is null on a thread without a looper, which compares unequal to the main looper
        // and so counts as off the main thread.
        return Looper.getMainLooper() == Looper.myLooper() ? true : false;
    }

    public void execute(ApiRequest request) {
        execute(request, null);
    }

    public void execute(ApiRequest request, ResponseListener listener) {
        this.request = request;
        this.listener = listener;

        if (isOnMainThread()) {
            // On main thread
            // Execute in a new thread.
            SdkLogger
                    .debug("AsyncRequestExecutor: Currently on main thread. Creating new thread to execute the request.");
            new Thread(this).start();
        } else {
            // On a child thread
            // Execute in the current thread.
            SdkLogger
                    .debug("AsyncRequestExecutor: Currently on child thread. Executing the request in the current thread.");
            this.run();
        }
    }

    @Override
    public void run() {
        if (request == null) {
            return;
        }

        try {
            // A request that is not ready is reported as failed before any body is built or
            // network call made; the ResponseListener is not called.
            if (!request.shouldExecute()) {
                request.executeListener(false, null);
                return;
            }
            request.generateRequest();
            request.preExecute();
            SdkLogger.debug(request.getRequestType() + " request URL -> "
                    + request.getUrl());
            SdkLogger.debug(request.getRequestType() + " request body -> "
                    + request.getRequest());
            RequestExecutor client = new HttpRequestSender();
            ApiResponse response = client.execute(request);
            SdkLogger.debug(request.getRequestType() + " response body -> "
                    + response.getResponse());
            int statusCode = response.getStatusCode();
            SdkLogger.debug(request.getRequestType() + " request status -> "
                    + response.getStatus());
            // Codes 200 through 399 count as success, e.g. 304 succeeds and 404 fails; the
            // negative codes HttpRequestSender uses for local errors also fail.
            if (statusCode >= 200 && statusCode < 400) {
                request.executeListener(true, response);
            } else {
                request.executeListener(false, null);
            }
            // Gets the body whatever the status code, but not after the early return or an
            // exception; if it throws, the catch below calls executeListener again, which does
            // nothing since the request listener is cleared after its first call.
            if (listener != null) {
                listener.onResponseReceived(response.getResponse());
            }
        } catch (ClientProtocolException e) {
            SdkLogger.debug("AsyncRequestExecutor.run() "
                    + request.getRequestType()
                    + " request failed. ClientProtocolException.", e);
            request.executeListener(false, null);
        } catch (IOException e) {
            SdkLogger.debug(
                    "AsyncRequestExecutor.run() " + request.getRequestType()
                            + " request failed. IOException.", e);
            request.executeListener(false, null);
        } catch (Exception e) {
            SdkLogger
                    .debug("AsyncRequestExecutor.run() " + request.getRequestType()
                            + " request failed. Unexpected exception.", e);
            request.executeListener(false, null);
        }
    }
}
