package com.w3i.advertiser;

import com.w3i.common.SdkLogger;

import java.lang.reflect.Field;

/**
 * This class verifies device compatibility for the SERIAL field in the Build class, which older versions lack.
 * 
 */
class SerialNumberFactory {

	//This serialNumber will be null on versions where the field cannot be read.
	private static String serialNumber = null;

	static {
		// Runs once, when the class is first loaded; later calls to getSerialNumber return the
		// cached value.
		initSerialNumberCompatibility();
	}

	public static String getSerialNumber() {
		return serialNumber;
	}

	/**
	 * This function reads the Build SERIAL field through reflection, if it exists.
	 */
	private static void initSerialNumberCompatibility() {

		try {

			Class<?> buildClass = Class.forName("android.os.Build");

			if (buildClass != null) {
				Field SERIAL = buildClass.getField("SERIAL");
				// The field is static, so the object argument to get is ignored.
				String serialString = (String) SERIAL.get(buildClass);
				SdkLogger.debug("Serial Number is: " + serialString);
				serialNumber = serialString;
			}
			
		} catch (ClassNotFoundException e) {
			SdkLogger.debug("android.os.Build does not exist.  Cannot get SERIAL number.");
		} catch (SecurityException e) {
			SdkLogger.debug("A security exception prevented the Serial Number from being retrieved.");
		} catch (NoSuchFieldException e) {
			SdkLogger.debug("Serial Number field does not exist;  Must be an older os version.");
		} catch (Exception e) {
			SdkLogger.debug("Serial Number not found; Must be an older os version.");
		}
	}
}
