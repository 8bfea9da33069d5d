/*
 * Hands out shared, lazily created drawing objects and color filters so drawing code can avoid
 * allocations. The Matrix, Paint, Path and Rect getters reset their single shared instance on
 * every call, so a caller must be done with it before the same getter is called again. Filters and
 * effect paints are built once and then returned unchanged.
 */
package com.lanveria.common;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

public class DrawUtils {
	private static String cachedText = "";

	private static Path path = null;

	private static Paint paint = null;

	private static Color color = null;

	private static Rect rect = null;

	private static LightingColorFilter lightingFilter = null;

	private static ColorMatrixColorFilter saturationFilter = null;

	private static Paint grayPaint = null;

	/** 变亮画笔 */
	private static Paint brightPaint = null;

	/** 反饱和画笔 */
	private static Paint desaturatePaint = null;

	private static Matrix matrix = null;

	public static Matrix getMatrix() {
		if (matrix == null) {
			matrix = new Matrix();
		}
		matrix.reset();
		return matrix;
	}

	public static Paint getPaint() {
		if (paint == null) {
			paint = new Paint();
		}
		paint.reset();
		return paint;
	}

	public static Path getPath() {
		if (path == null) {
			path = new Path();
		}
		path.reset();
		return path;
	}

	public static String getCachedText() {
		return cachedText;
	}

	/**
	 * 得到缓存的颜色对象
	 */
	public static Color getColor() {
		// Cached like the others but never reset, so callers share its state.
		if (color == null)
			color = new Color();
		return color;
	}

	public static Rect getEmptyRect() {
		if (rect == null) {
			rect = new Rect();
		}
		rect.setEmpty();
		return rect;
	}

	/**
	 * 获取光效过滤器</br>
	 * setColorFilter(getLightingFilter());
	 */
	public static LightingColorFilter getLightingFilter() {
		if (lightingFilter == null) {
			// Multiplies each color channel by 0xcc/0xff, about 0.8, and adds nothing, which dims
			// the image by roughly 20%.
			lightingFilter = new LightingColorFilter(0xffcccccc, 0x00000000);
		}
		return lightingFilter;
	}

	public static ColorMatrixColorFilter getSaturationFilter() {
		if (saturationFilter == null) {
			ColorMatrix cm = new ColorMatrix();
			// Saturation 0 maps each pixel to its luminance, giving a grayscale image.
			cm.setSaturation(0);
			saturationFilter = new ColorMatrixColorFilter(cm);
		}
		return saturationFilter;
	}

	public static Paint getGrayPaint() {
		if (grayPaint == null) {
			ColorMatrix cm = new ColorMatrix();
			// This 4x5 matrix is the identity, so colors and alpha pass through unchanged.
			float array[] = { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0,
					0, 0, 1, 0 };
			cm.set(array);
			grayPaint = new Paint();
			grayPaint.setColorFilter(new ColorMatrixColorFilter(cm));
		}
		return grayPaint;
	}

	public static Paint getBrightPaint() {
		if (brightPaint == null) {
			ColorMatrix cm = new ColorMatrix();
			float count = 50;
			// Adds 50 to red, green and blue, clamped at 255; for example (100, 150, 230) becomes
			// (150, 200, 255), and alpha is unchanged.
			float array[] = { 1, 0, 0, 0, count, 0, 1, 0, 0, count, 0, 0, 1, 0,
					count, 0, 0, 0, 1, 0 };
			cm.set(array);
			brightPaint = new Paint();
			brightPaint.setColorFilter(new ColorMatrixColorFilter(cm));
		}
		return brightPaint;
	}

	public static Paint getDesaturatePaint() {
		if (desaturatePaint == null) {
			ColorMatrix cm = new ColorMatrix();
			// Same matrix as getSaturationFilter, but wrapped in a separate Paint instance.
			cm.setSaturation(0);
			desaturatePaint = new Paint();
			desaturatePaint.setColorFilter(new ColorMatrixColorFilter(cm));
		}
		return desaturatePaint;
	}

	public static Paint getPressedPaint() {
		return getBrightPaint();
	}

	public static Paint getNormalPaint() {
		return getGrayPaint();
	}

	public static ColorMatrixColorFilter getGrayFilter() {
		return getSaturationFilter();
	}
}
