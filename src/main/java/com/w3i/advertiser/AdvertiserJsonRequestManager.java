package com.w3i.advertiser;

import com.google.gson.Gson;
import com.w3i.common.SdkLogger;

import java.util.Map;

/**
 * This object is responsible for formatting and creating Json Request Objects
 * from the data received from various sources (objects).
 */
public class AdvertiserJsonRequestManager extends JsonRequestManager {
    /** Constructor for a new instance of the AdvertiserJsonRequestManager class.
     *
     * @param device The device to be used for building the request object.
     */
    public AdvertiserJsonRequestManager(final Device device) {
        super(device);
    }

    /**
     * This method creates and returns the Action Taken request in Json format.
     *
     * @param actionId The action ID that triggered the Action Taken request.
     *
     * @return The jsonRequest as String.
     */
    public String getActionTakenRequestBody(final int actionId) {
        // Returned as null if any step below throws, including setUdids rejecting a null UDID
        // list.
        String jsonRequest = null;
        final Gson gson = new Gson();
        try {
            // The device comes from DeviceManager's shared instance for the shared context. A null
            // context falls back inside DeviceManager.
            final Device device = DeviceManager.getDeviceInstance(AdvertiserSharedData.getContext());
            final ActionTakenRequestData requestData = new ActionTakenRequestData();
            requestData.setUdids(generateUdidJsonCollection());
            requestData.setActionId(actionId);

            // Sent as the string form here. The V2 body sends a Boolean instead.
            requestData.setIsHacked(device.isHackedAsString());
            jsonRequest = gson.toJson(requestData);
        } catch (Exception ex) {
            SdkLogger.debug("AdvertiserJsonRequestManager: Unexpected exception caught in getActionTakenBody().");
            ex.printStackTrace();
        }

        return jsonRequest;
    }

    /**
     * This method creates and returns the App Was Run request in Json format.
     *
     * @param appId The app Id.
     *
     * @return The jsonRequest as String.
     */
    public String getAppWasRunRequestBody(final int appId) {
        String jsonRequest = null;
        final Gson gson = new Gson();

        try {
            final Device device = DeviceManager.getDeviceInstance(AdvertiserSharedData.getContext());
            final SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(
            AdvertiserSharedData.getContext());
            final AppWasRunRequestData requestData = new AppWasRunRequestData();

            requestData.setUdids(generateUdidJsonCollection());
            requestData.setAppId(appId);
            requestData.setIsHacked(device.isHackedAsString());
            // Read at build time. The flag is cleared only after a successful response, so a
            // failed call resends true next time.
            requestData.setFirstRun(sharedPreferenceManager.isFirstRun());

            jsonRequest = gson.toJson(requestData);
        } catch (Exception ex) {
            SdkLogger.debug("AdvertiserJsonRequestManager: Unexpected exception caught in getAppWasRunRequestBody().");
            ex.printStackTrace();
        }

        return jsonRequest;
    }

    /**
     * This method creates and returns the App Was Run V2 request in Json format.
     *
     * @param appId The app Id.
     *
     * @return The jsonRequest as String.
     */
    public String getAppWasRunV2RequestBody(final int appId) {
        String jsonRequest = null;
        final Gson gson = new Gson();

        try {
            final Device device = DeviceManager.getDeviceInstance(AdvertiserSharedData.getContext());
            final SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(
            AdvertiserSharedData.getContext());
            // Null when no referral parameters are stored. In that case inputs stays unset and
            // Gson's default settings leave it out of the body.
            final Map<String, String> referralParams = ReferralReceiver.retrieveReferralParams(
            AdvertiserSharedData.getContext());
            final AppWasRunV2RequestData requestData = new AppWasRunV2RequestData();

            requestData.setUdids(generateUdidJsonCollection());
            requestData.setAppId(appId);
            requestData.setIsHacked(device.isHacked());
            requestData.setIsFirstRun(sharedPreferenceManager.isFirstRun());

            if (referralParams != null) {
                requestData.setInputs(referralParams);
            }

            // clientIp is never set here, so Gson's default null handling omits it.
            jsonRequest = gson.toJson(requestData);
        } catch (Exception ex) {
            SdkLogger.debug("AdvertiserJsonRequestManager: Unexpected exception caught in getAppWasRunV2RequestBody().");
            ex.printStackTrace();
        }

        return jsonRequest;
    }
}
