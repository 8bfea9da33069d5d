package com.lanveria.common.utils;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * 判断empty类
 * 
 */
public class EmptyChecks {

	/**
	 * 获取数组中指定位置的值，如果该位置点不存在，那么返回默认值
	 * 
	 * @param array
	 *            获取值的数组
	 * @param index
	 *            位置点
	 * @param defaultValue
	 *            默认值
	 */
	public static int getIntOrDefault(int[] array, int index, int defaultValue) {
		// An out-of-range index or a null array returns defaultValue. For example, ({1, 2}, 5, -1)
		// gives -1.
		try {
			return array[index];
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * 判断bitmap是否为空或者被回收
	 * 
	 * @param bitmap
	 *            图片
	 * @return true 为空或者被回收；否则，false
	 */
	public static boolean isBitmapInvalid(Bitmap bitmap) {
		// A recycled bitmap counts as invalid, just like null, because it can no longer be drawn.
		return bitmap == null || bitmap.isRecycled();
	}

	/**
	 * 判断字符串是否为空
	 * 
	 * @param str
	 *            字符串
	 * @return true null或者""; false 其他
	 */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 判断集合是否为空
	 * 
	 * @param collection
	 *            集合对象
	 * @return true 为空
	 */
	public static <T> boolean isNullOrEmpty(Collection<T> collection) {
		return collection == null || collection.size() == 0;
	}

	/**
	 * 判断数组是否为空
	 * 
	 * @param array
	 *            数组对象
	 * @return true 为空
	 */
	public static <T> boolean isArrayNullOrEmpty(T[] array) {
		return array == null || array.length == 0;
	}

	/**
	 * 判断是否为空
	 * 
	 * @param obj
	 *            待判断对象
	 * @return 判断结果
	 */
	public static <T> boolean isEmpty(T obj) {
		// Empty means null, a recycled Bitmap, a zero-length String or an empty Collection. Any
		// other object, including an empty array or a Map, is empty only when null.
		boolean empty;
		if (obj instanceof Bitmap) {
			empty = isBitmapInvalid((Bitmap) obj);
		} else if (obj instanceof String) {
			empty = isNullOrEmpty((String) obj);
		} else if (obj instanceof Collection<?>) {
			empty = isNullOrEmpty((Collection<?>) obj);
		} else {
			empty = obj == null;
		}
		return empty;
	}
}
