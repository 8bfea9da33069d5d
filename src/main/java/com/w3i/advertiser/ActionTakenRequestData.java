package com.w3i.advertiser;

import com.w3i.common.NameValueList;

/** Contains the data elements of the Action Taken Request data portion. */
public class ActionTakenRequestData {
    /**
     * Boxed, so getActionId throws NullPointerException if called before setActionId; the int
     * getter unboxes it.
     */
    private Integer actionId;
    private String isHacked;
    private NameValueList udids;

    /** Gets the action ID that triggered the call.
     *  @return The action ID.
     */
    public int getActionId(){ return this.actionId; }

    /** Gets the value indicating if the device has been "rooted."
     *  @return "true" if rooted, otherwise "false".
     */
    public String getIsHacked(){ return this.isHacked; }

    /** Gets the UDID list.
     *  @return The UDID list.
     */
    public NameValueList getUdids(){ return this.udids; }

    /** Sets the action ID that triggered the call.
     *  @param actionId The action ID.
     */
    public void setActionId(int actionId){ this.actionId = actionId; }

    /** Sets the value indicating if the device has been "rooted."
     *  @param isHacked String representation of a Boolean("true" or "false")
     */
    public void setIsHacked(String isHacked){ this.isHacked = isHacked; }

    /** Sets the UDID list.
     *  @param udids The UDID list.
     *  @throws NullPointerException If argument is null.
     */
    public void setUdids(NameValueList udids){
        // Rejected here so a request object never carries a null UDID list. The caller's exception
        // handler turns this into a null request body.
        if(udids == null) throw new NullPointerException("UDIDs must not be null");
        this.udids = udids;
    }
}
