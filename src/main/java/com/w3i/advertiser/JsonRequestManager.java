package com.w3i.advertiser;

import com.w3i.common.ac;
import com.w3i.common.al;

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
	protected al generateUdidJsonCollection() {
		al result = null;

		try {
			result = new al();

			// The keys are fixed numeric strings; the receiver of the collection depends on these
			// exact names.
			result.ab("3", device.getAndroidDeviceID());
			result.ab("4", device.getAndroidID());
			result.ab("5", device.getAndroidSerialNumber());
			result.ab("6", device.getWlanMacAddress());
			result.ab("7", device.getW3iDeviceId());
		} catch (Exception e) {
			ac.d("AdvertiserJsonRequestManager: Unexpected exception caught in generateUdidJsonCollection().");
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
