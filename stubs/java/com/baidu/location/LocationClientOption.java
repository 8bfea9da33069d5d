package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (not served by any registry): the request options the app
 * sets; they are only kept.
 */
public class LocationClientOption {
	public String coorType;
	public String serviceName;
	public boolean poiExtraInfo;
	public int scanSpan;
	public int priority;
	public boolean cacheDisabled;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
		this.poiExtraInfo = poiExtraInfo;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void disableCache(boolean disabled) {
		this.cacheDisabled = disabled;
	}
}
