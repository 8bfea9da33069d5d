package com.w3i.advertiser;

import com.w3i.common.NameValueList;

import java.util.Map;

/** Contains the data elements of the App Was Run V2 Request data portion. */
public class AppWasRunV2RequestData {
    /** The ID of the app being installed. */
    private Integer appId;

    /** ClientIP collected from the device. */
    private String clientIp;

    /** AndroidMarketInputs collected from the market app. */
    private AndroidMarketInputs inputs;

    /** A flag to indicate whether the app has been run before. */
    private Boolean isFirstRun;

    /** A flag to indicate if the device has been "rooted." */
    private Boolean isHacked;

    /** The list of UDIDs. */
    private NameValueList udids;

    /** Gets the ID of the app.
     * @return The application ID.
     */
    public Integer getAppId() {
        // Getters return boxed types, so unset values come back as null rather than throwing.
        return appId;
    }

    /** Gets the client IP collected from the device.
     * @return The client IP.
     */
    public String getClientIp() {
        return clientIp;
    }

    /** Gets a Boolean indicating if
     *  the app has been run before.
     * @return true if first run, otherwise false.
     */
    public Boolean getIsFirstRun() {
        return isFirstRun;
    }

    /** Gets Boolean indicating if the device has been "rooted."
     * @return true if device is rooted, otherwise false.
     */
    public Boolean getIsHacked() {
        // A Boolean here, whereas the first App Was Run body carries a string.
        return isHacked;
    }

    /** Gets the list of UDIDs.
     * @return The UDID list.
     */
    public NameValueList getUdids() {
        return udids;
    }

    /** Sets the ID of the app to be determined it was installed.
     * @param appId The app ID.
     */
    public void setAppId(final Integer appId) {
        this.appId = appId;
    }

    /** Sets client IP collected from the device.
     * @param clientIp The client IP.
     */
    public void setClientIp(final String clientIp) {
        this.clientIp = clientIp;
    }

    /** Sets AndroidMarketInputs (referral params) collected from the market app.
     * @param referralParams The Map containing the referral params.
     */
    public void setInputs(final Map<String, String> referralParams) {
        // Replaces any earlier inputs. referralParams must be non-null; the only caller checks
        // this first.
        this.inputs = new AndroidMarketInputs();

        // Missing keys become "" through the setters, so all five fields always appear. For
        // example, {"utm_source":"x"} gives source "x" and four empty strings.
        this.inputs.setSource(referralParams.get("utm_source"));
        this.inputs.setMedium(referralParams.get("utm_medium"));
        this.inputs.setTerm(referralParams.get("utm_term"));
        this.inputs.setContent(referralParams.get("utm_content"));
        this.inputs.setCampaign(referralParams.get("utm_campaign"));
    }

    /**
     * Sets the isFirstRun flag.
     * @param isFirstRun true if run for the first time.
     */
    public void setIsFirstRun(final Boolean isFirstRun) {
        this.isFirstRun = isFirstRun;
    }

    /** Sets a Boolean indicating if the device
     *  has been "rooted".
     * @param isHacked true if rooted, false if not.
     */
    public void setIsHacked(final Boolean isHacked) {
        this.isHacked = isHacked;
    }

    /** Sets the list of UDIDs.
     * @param udids The UDID list.
     */
    public void setUdids(final NameValueList udids) {
        if (udids == null) {
            throw new NullPointerException("UDIDs must not be null");
        }

        this.udids = udids;
    }

    /** Contains an entire inputs section of the request */
    class AndroidMarketInputs {
        private String campaign;
        private String content;
        private String medium;
        private String source;
        private String term;

        public String getCampaign() {
            return campaign;
        }

        public String getContent() {
            return content;
        }

        public String getMedium() {
            return medium;
        }

        public String getSource() {
            return source;
        }

        public String getTerm() {
            return term;
        }

        public void setCampaign(final String campaign) {
            // Null becomes "" so the serialized inputs always carry the key instead of Gson
            // dropping it.
            this.campaign = campaign == null ? "" : campaign;
        }

        public void setContent(final String content) {
            this.content = content == null ? "" : content;
        }

        public void setMedium(final String medium) {
            this.medium = medium == null ? "" : medium;
        }

        public void setSource(final String source) {
            this.source = source == null ? "" : source;
        }

        public void setTerm(final String term) {
            this.term = term == null ? "" : term;
        }
    }
}
