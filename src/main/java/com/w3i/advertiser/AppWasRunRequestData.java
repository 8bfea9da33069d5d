package com.w3i.advertiser;

import com.w3i.common.NameValueList;

/** Contains the data elements of the App Was Run Request data portion. */
public class AppWasRunRequestData {
    /** The ID of the app. */
    private Integer appId;

    /** A flag to indicate whether the app has been run before. */
    private Boolean isFirstRun;

    /** A "String representation of a Boolean" to indicate
     *  if the device has been "rooted."
     */
    private String isHacked;

    /** The list of UDIDs. */
    private NameValueList udids;

    /** Gets the ID of the app.
     * @return The application ID.
     */
    public int getAppId() {
        // Unboxes the Integer field, so it throws NullPointerException if setAppId was never
        // called.
        return appId;
    }

    /** Gets the string representing Boolean indicating if the
     *  device has been "rooted."
     * @return "true" if device is rooted, otherwise "false".
     */
    public String getIsHacked() {
        return isHacked;
    }

    /** Gets the list of UDIDs.
     * @return The UDID list.
     */
    public NameValueList getUdids() {
        return udids;
    }

    /** Gets a flag indicating if this is the first run of the app.
     * @return true if first run, otherwise false.
     */
    public boolean isFirstRun() {
        // Same unboxing as getAppId: it throws if setFirstRun was never called.
        return isFirstRun;
    }

    /** Sets the ID of the app to be determined it was
     *  run or installed successfully.
     * @param appId The app ID.
     */
    public void setAppId(final int appId) {
        this.appId = appId;
    }

    /** Sets a flag indicating if this is the first run of the app.
     * @param isFirstRun true if first run, otherwise false.
     */
    public void setFirstRun(final boolean isFirstRun) {
        // Kept boxed so Gson omits the field entirely while it is unset.
        this.isFirstRun = isFirstRun;
    }

    /** Sets a String Boolean indicating if the device
     *  has been "rooted".
     * @param isHacked "true" if rooted, "false" if not.
     */
    public void setIsHacked(final String isHacked) {
        this.isHacked = isHacked;
    }

    /** Sets the list of UDIDs.
     * @param udids The UDID list.
     */
    public void setUdids(final NameValueList udids) {
        // Rejected so a request body is never built without UDIDs. The caller catches this and
        // returns null.
        if (udids == null) {
            throw new NullPointerException("UDIDs must not be null");
        }

        this.udids = udids;
    }
}
