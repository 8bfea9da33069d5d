package com.w3i.advertiser;

/** Contains the data elements of the App Was Run V2 Response data portion. */
public class AppWasRunV2ResponseData {
    /** The ID assigned to the device by the server. */
    private Long deviceId;

    /** The media buy URL of the install. */
    private String mediaBuyURL;

    /** Gets a long integer deviceId assigned by the server to the device.
     * @return a long integer deviceId.
     */
    public Long getDeviceId() {
        // Boxed, so it stays null until set.
        return deviceId;
    }

    /** Gets the media buy URL of the install.
     * @return a string containing mediaBuyURL.
     */
    public String getMediaBuyURL() {
        // Null until setMediaBuyURL is called.
        return mediaBuyURL;
    }

    /** Sets a long integer deviceId assigned by the server to the device.
     * @param deviceId The device ID.
     */
    public void setDeviceId(final Long deviceId) {
        this.deviceId = deviceId;
    }

    /** Sets the media buy URL of the install.
     * @param mediaBuyURL The media buy URL.
     */
    public void setMediaBuyURL(final String mediaBuyURL) {
        this.mediaBuyURL = mediaBuyURL;
    }
}
