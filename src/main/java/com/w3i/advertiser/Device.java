package com.w3i.advertiser;

/**
 * The device identifiers and facts sent with advertiser requests.
 */
public class Device {
	private String androidDeviceID;
	private String androidID;
	private String androidSerialNumber;
	private String wlanMacAddress;
	private String w3iDeviceId;
	private String deviceName;
	private String osVersion;
	private boolean usingSdk;
	private boolean hacked;

	public String getAndroidDeviceID() { return androidDeviceID; }
	public void setAndroidDeviceID(String androidDeviceID) { this.androidDeviceID = androidDeviceID; }
	public String getAndroidID() { return androidID; }
	public void setAndroidID(String androidID) { this.androidID = androidID; }
	public String getAndroidSerialNumber() { return androidSerialNumber; }
	public void setAndroidSerialNumber(String androidSerialNumber) { this.androidSerialNumber = androidSerialNumber; }
	public String getWlanMacAddress() { return wlanMacAddress; }
	public void setWlanMacAddress(String wlanMacAddress) { this.wlanMacAddress = wlanMacAddress; }
	public String getW3iDeviceId() { return w3iDeviceId; }
	public void setW3iDeviceId(String w3iDeviceId) { this.w3iDeviceId = w3iDeviceId; }
	public String getDeviceName() { return deviceName; }
	public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
	public String getOsVersion() { return osVersion; }
	public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
	public boolean isUsingSdk() { return usingSdk; }
	public void setUsingSdk(boolean usingSdk) { this.usingSdk = usingSdk; }
	public boolean isHacked() { return hacked; }
	public void setHacked(boolean hacked) { this.hacked = hacked; }

	public String isHackedAsString() {
		return hacked ? "true" : "false";
	}
}
