package com.lanveria.common.utils;

import android.graphics.Bitmap;

/**
 * Bitmap的裁剪
 * 
 */
public class BitmapCropper {
	/**
	 * 截取Bitmap的中心部分，宽或高大于等于125时才按比例缩小截取
	 * @param origin 原图片
	 * @return 裁剪后的图片
	 */
	public static Bitmap cropCenter(Bitmap origin) {
		int w = origin.getWidth();
		int h = origin.getHeight();

		int x;
		int y;
		if (w >= 125) {
			w = (int) (w / 1.44);
			x = (origin.getWidth() - w) / 2;
		} else {
			x = 0;
		}
		// At 125 or more the offset of 15 always fits, since h - h/1.44 is well over 15. A 200x200
		// image crops to 138x138 at (31, 15).
		if (h >= 125) {
			h = (int) (h / 1.44);
			if (15 + h > origin.getHeight()) {
				y = 0;
			} else {
				y = 15;
			}
		} else {
			y = 0;
		}
		return Bitmap.createBitmap(origin, x, y, w, h);
	}
}
