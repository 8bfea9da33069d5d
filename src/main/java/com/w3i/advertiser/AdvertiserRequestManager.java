/*
 * Builds and sends the advertiser's three server calls (action taken, app was run, app was run V2)
 * and turns each outcome into a first-run preference update and an onActionComplete callback on
 * the listener held in AdvertiserSharedData. actionTaken and appWasRunV2 configure a request
 * object with an HTTP client and a RequestListener and hand it to AsyncRequestExecuter, while
 * appWasRun builds a JSON body itself, records it as the last request in AdvertiserSharedData and
 * runs an AdvertiserBaseAsyncTask. All three read the context and listener from
 * AdvertiserSharedData, so these should be set before any call.
 */
package com.w3i.advertiser;

import android.content.Context;

import com.w3i.advertiser.communication.ActionTakenRequest;
import com.w3i.advertiser.communication.AppWasRunV2Request;
import com.w3i.advertiser.communication.AppWasRunV2Response;
import com.w3i.advertiser.communication.AsyncRequestExecuter;
import com.w3i.common.ApiResponse;
import com.w3i.common.RequestListener;
import com.w3i.common.SdkLogger;
import com.w3i.common.ServiceUrls;

/** This object is responsible for the the creation and execution of requests. */
class AdvertiserRequestManager {
    /**
     * Holds the task started by the most recent appWasRun call; each call replaces it.
     */
    private AdvertiserBaseAsyncTask mTask;

    protected AdvertiserRequestManager() {
        // Hide the default constructor
    }

    /**
     * <p>Creates and executes a post request for an Action Taken after
     * the action has been taken.</p>
     *
     * @param actionId Indicates which action was taken.
     */
    protected void actionTaken(final int actionId) {
        try {
            final ActionTakenRequest request = new ActionTakenRequest();
            // The action ID goes into the request's app ID slot.
            request.setAppId(actionId);

            final HttpConnectionManager httpConnectionManager = new HttpConnectionManager();
            request.setHttpClient(httpConnectionManager.getHttpClient());

            // The listener runs later, outside this try block, so it needs its own try/catch for
            // failures to be logged rather than thrown.
            request.setListener(new RequestListener() {
                @Override
                public void requestCompleted(final boolean success, final ApiResponse response) {
                    try {
                        // Store the first run flag
                        if (success && (response.getResponse() != null) && (response.getResponse().contains(
                            "SUCCESS"))) {
                            // The first-run flag is cleared only when the call succeeded and the
                            // body contains "SUCCESS", so later runs stop reporting a first run.
                            AdvertiserSharedData.getContext().getSharedPreferences(AdvertiserConstants.SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE)
                                .edit()
                                .putBoolean(AdvertiserConstants.SHARED_PREFERENCES_FIRST_RUN, false)
                                .commit();
                        }

                        // Make a callback
                        if (AdvertiserSharedData.getListener() != null) {
                            // The callback gets the raw success flag: a successful call whose body
                            // lacks "SUCCESS" still reports true while leaving the first-run flag
                            // untouched.
                            AdvertiserSharedData.getListener()
                                .onActionComplete(success);
                        }
                    } catch (Exception ex) {
                        SdkLogger.debug("AdvertiserRequestManager: Unexpected exception caught in actionTaken() requestCompleted");
                        ex.printStackTrace();
                    }
                }
            });

            // Only the constructor is called and the instance is not kept, so starting the request
            // is left to AsyncRequestExecuter's construction.
            new AsyncRequestExecuter(request);

        } catch (Exception ex) {
            SdkLogger.debug("AdvertiserRequestManager: Unexpected exception caught in actionTaken()");
            ex.printStackTrace();
        }
    }

    /**
     * <p>Creates and executes a post request for App Was Run
     * after the app has been run.</p>
     */
    protected void appWasRun(final int appId) {
        final Device device = DeviceManager.getDeviceInstance(AdvertiserSharedData.getContext());

        final AdvertiserJsonRequestManager jsonManager = new AdvertiserJsonRequestManager(device);
        // The body is null if building it threw; that null is still stored and posted.
        final String requestBody = jsonManager.getAppWasRunRequestBody(appId);
        AdvertiserSharedData.setRequest(requestBody);

        mTask = new AdvertiserBaseAsyncTask(AdvertiserSharedData.getContext(),
        AdvertiserSharedData.getListener(), ServiceUrls.APP_WAS_RUN_PUT_URL, requestBody);

        // No parameters are passed because doInBackground uses only the URL and body given to the
        // constructor.
        mTask.execute((String[]) null);
    }

    /**
     * <p>Creates and executes a post request for an AppWasRunV2
     * after the app has been run.</p>
     */
    protected void appWasRunV2(final int appId) {
        try {
            final AppWasRunV2Request request = new AppWasRunV2Request();
            request.setAppId(appId);
            request.generateRequest();

            final HttpConnectionManager httpConnectionManager = new HttpConnectionManager();
            request.setHttpClient(httpConnectionManager.getHttpClient());

            SdkLogger.debug("AppWasRunV2 request created: " + request.getRequest());

            request.setListener(new RequestListener() {
                @Override
                public void requestCompleted(final boolean success, final ApiResponse response) {
                    try {
                        // Unlike actionTaken, a failed call produces no callback at all.
                        if (success) {
                            try {
                                // A null response passes the cast but throws on getResponseObject;
                                // the outer catch logs it and the callback is skipped.
                                if (((AppWasRunV2Response)response).getResponseObject() != null) {
                                    // Referral parameters are removed only once the server
                                    // returned a response object, so otherwise they stay stored.
                                    ReferralReceiver.removeReferralParams(AdvertiserSharedData.getContext());
                                    // Store the first run flag
                                    AdvertiserSharedData.getContext().getSharedPreferences(AdvertiserConstants.SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE)
                                    .edit()
                                    .putBoolean(AdvertiserConstants.SHARED_PREFERENCES_FIRST_RUN, false)
                                    .commit();
                                }
                            } catch (ClassCastException ex) {
                                // A response of another type is logged here, and the callback
                                // below still reports success.
                                ex.printStackTrace();
                                SdkLogger.debug("The response returned from AppWasRunV2 is not of AppWasRunV2Response type or null");
                            }
                            // Make a callback
                            if (AdvertiserSharedData.getListener() != null) {
                                AdvertiserSharedData.getListener().onActionComplete(success);
                            }
                        }
                    } catch (Exception ex) {
                        SdkLogger.debug("AdvertiserRequestManager: Unexpected exception caught in actionTaken() requestCompleted");
                        ex.printStackTrace();
                    }
                }
            });

            new AsyncRequestExecuter(request);

        } catch (Exception ex) {
            SdkLogger.debug("AdvertiserRequestManager: Unexpected exception caught in appWasRunV2()");
            ex.printStackTrace();
        }
    }
}
