package com.lanveria.common.utils;

public class ConstantLookup {

	/**
	 * Only fields declared on clazz itself are found, not inherited ones. Any failure, including a
	 * missing or non-static field, returns "". A static field holding null yields the text "null".
	 */
	public static String getStaticString(Class<?> clazz, String stName) {

		String value = "";
		try {
			value = String.valueOf(clazz.getDeclaredField(stName).get(null));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

	/**
	 * 
	 * @param clazz
	 *            The type of class which holds variable <code>stName</code>.
	 * @param stName
	 *            The name of static variable which to be get .
	 * @return The int value of static variable <code>stName</code>.
	 */
	public static int getStaticInt(Class<?> clazz, String stName) {

		int value = 0;
		try {
			// A field of another type fails the cast and leaves 0, which looks the same as a real
			// 0.
			value = (Integer) clazz.getDeclaredField(stName).get(null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

	public static float getStaticFloat(Class<?> clazz, String stName) {

		float value = 0;
		try {
			// Only a Float passes this cast, so a double field also gives 0.
			value = (Float) clazz.getDeclaredField(stName).get(null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

	private static Object getStaticObject(Class<?> clazz, String stName) {

		Object value = null;
		try {
			value = clazz.getDeclaredField(stName).get(null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

}
