package com.lanveria.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanveria.common.LanveriaApp;

/**
 * Decoding of drawable resources at a given size, and simple bitmap shapes.
 */
public class BitmapUtils {

	/**
	 * The largest power of two that keeps the decoded image at least width x height.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
		int inSampleSize = 1;
		if (width <= 0 || height <= 0) {
			return inSampleSize;
		}
		int outWidth = options.outWidth;
		int outHeight = options.outHeight;
		while (outWidth / (inSampleSize * 2) >= width && outHeight / (inSampleSize * 2) >= height) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/**
	 * The resource decoded and scaled to width x height; its own size when either is not above 0.
	 */
	public static Bitmap decodeScaledResource(int resId, int width, int height) {
		Resources resources = LanveriaApp.getInstance().getResources();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, resId, options);
		options.inSampleSize = calculateInSampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeResource(resources, resId, options);
		if (bitmap == null || width <= 0 || height <= 0) {
			return bitmap;
		}
		if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
			return bitmap;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}

	public static Bitmap loadScaledResource(int resId, int width, int height) {
		return decodeScaledResource(resId, width, height);
	}

	public static Bitmap decodeScaled(int resId, int width, int height) {
		return decodeScaledResource(resId, width, height);
	}

	/**
	 * The resource at width x height, then transformed by the matrix when there is one.
	 */
	public static Bitmap loadBitmap(int resId, int width, int height, Matrix matrix) {
		Bitmap bitmap = decodeScaledResource(resId, width, height);
		if (bitmap == null || matrix == null) {
			return bitmap;
		}
		Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
				matrix, true);
		if (result != bitmap) {
			bitmap.recycle();
		}
		return result;
	}

	public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * The centre square of the bitmap.
	 */
	public static Bitmap toSquare(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
				(bitmap.getHeight() - size) / 2, size, size);
	}
}
