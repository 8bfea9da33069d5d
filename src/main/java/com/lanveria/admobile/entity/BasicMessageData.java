package com.lanveria.admobile.entity;

/**
 * One ad/attribution event as it is reported and, while it cannot be sent, kept in table httpdata.
 */
public class BasicMessageData {
	public String triggerTimestamp;
	public String sig;
	public String deviceId;
	public String uid;
	public String serverUrl;
	public String eventType;
	public String platformUid;
	public String clientIp;
	public String appVersion;
	public String appOs;
	public String deviceType;
	public String pixelInfo;
	public String netServicePro;
	public String connNetType;
	public String amount;
	public String rate;
	public String pmode;
	public String httpRef;
	public String recordId;
	public String api;
	public String androidId;
	public String macAddress;
	public String gameTime;
}
