package com.w3i.advertiser;

import com.w3i.common.SdkLogger;
import com.w3i.common.NameValueList;

/**
 * Provides a framework for server request initializations.
 * 
 */
public class JsonRequestManager {
	private Device device;

	public JsonRequestManager(Device device) {
		this.device = device;
	}

	/**
	 * The following function retrieves device specific data from the Device and groups it into a JSON collection.
	 * 
	 * @return result is a collection which contains the device identifiers, or null on failure.
	 */
	protected NameValueList generateUdidJsonCollection() {
		NameValueList result = null;

		try {
			result = new NameValueList();

			// The keys are fixed numeric strings; the receiver of the collection depends on these
			// exact names.
			result.addPair("3", device.getAndroidDeviceID());
			result.addPair("4", device.getAndroidID());
			result.addPair("5", device.getAndroidSerialNumber());
			result.addPair("6", device.getWlanMacAddress());
			result.addPair("7", device.getW3iDeviceId());
		} catch (Exception e) {
			SdkLogger.debug("AdvertiserJsonRequestManager: Unexpected exception caught in generateUdidJsonCollection().");
			e.printStackTrace();

			result = null;
		}

		return result;
	}

	/**
	 * Provides the device data.
	 * 
	 * @return the device data.
	 */
	protected Device getDevice() {
		return device;
	}

}
