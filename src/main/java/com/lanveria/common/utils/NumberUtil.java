package com.lanveria.common.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.TextView;

import com.lanveria.common.LanveriaApp;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Sizes from the 800x480 design (480x800 in portrait) to the device screen, parsing that gives a
 * default instead of throwing, and the push registration.
 */
public class NumberUtil {

	public static final int DESIGN_WIDTH = 800;

	public static final int DESIGN_HEIGHT = 480;

	/**
	 * Landscape screens use the 800x480 design, portrait ones the same turned: 480x800.
	 */
	public static float getWidthRate() {
		return ScreenMetrics.getScreenWidth() / (float) (isLandscape() ? DESIGN_WIDTH : DESIGN_HEIGHT);
	}

	public static float getHeightRate() {
		return ScreenMetrics.getScreenHeight() / (float) (isLandscape() ? DESIGN_HEIGHT : DESIGN_WIDTH);
	}

	private static boolean isLandscape() {
		return ScreenMetrics.getScreenWidth() >= ScreenMetrics.getScreenHeight();
	}

	/**
	 * The smaller of the two rates, for sizes that must fit both ways (text, squares).
	 */
	public static float getRate() {
		return Math.min(getWidthRate(), getHeightRate());
	}

	public static int scaleWidth(int value) {
		return (int) (value * getWidthRate());
	}

	public static int scaleHeight(int value) {
		return (int) (value * getHeightRate());
	}

	/**
	 * A width of the 800-wide landscape design scaled by the screen's width as it is held: upright too, a row the design
	 * lays across it stays on the screen.
	 */
	public static int scaleLandWidth(int value) {
		return value * ScreenMetrics.getScreenWidth() / DESIGN_WIDTH;
	}

	public static int scaleSize(int value) {
		return (int) (value * getRate());
	}

	public static float scaleWidthFloat(float value) {
		return value * getWidthRate();
	}

	public static float scaleHeightFloat(float value) {
		return value * getHeightRate();
	}

	public static float scaleFloat(float value) {
		return value * getRate();
	}

	/**
	 * A height that keeps its proportion to the width.
	 */
	public static int scaleHeightByWidth(int value) {
		return (int) (value * getWidthRate());
	}

	public static int scaleX(int value) {
		return scaleWidth(value);
	}

	public static int scaleY(int value) {
		return scaleHeight(value);
	}

	public static int scale(int value) {
		return scaleSize(value);
	}

	public static int scaledX(int value) {
		return scaleWidth(value);
	}

	public static int scaledY(int value) {
		return scaleHeight(value);
	}

	public static int scaledWidth(int value) {
		return scaleWidth(value);
	}

	public static int scaledHeight(int value) {
		return scaleHeight(value);
	}

	public static int getScaledWidth(int value) {
		return scaleWidth(value);
	}

	public static int getScaledHeight(int value) {
		return scaleHeight(value);
	}

	public static int getScaledSize(int value) {
		return scaleSize(value);
	}

	public static int scaleByWidth(int value) {
		return scaleWidth(value);
	}

	public static int scaleByHeight(int value) {
		return scaleHeight(value);
	}

	public static float scaleByWidthF(float value) {
		return scaleWidthFloat(value);
	}

	public static float scaleByHeightF(float value) {
		return scaleHeightFloat(value);
	}

	public static int scaleToWidth(int value) {
		return scaleWidth(value);
	}

	public static int scaleCardWidth(int value) {
		return scaleWidth(value);
	}

	public static int scaleCardHeight(int value) {
		return scaleHeight(value);
	}

	public static int toPx(int value) {
		return scaleWidth(value);
	}

	public static int toPxY(int value) {
		return scaleHeight(value);
	}

	public static int toPixel(int value) {
		return scaleHeight(value);
	}

	public static int toWidthPx(int value) {
		return scaleWidth(value);
	}

	public static int toHeightPx(int value) {
		return scaleHeight(value);
	}

	public static int dpWidth(int value) {
		return scaleWidth(value);
	}

	public static int dpHeight(int value) {
		return scaleHeight(value);
	}

	public static int dX(int value) {
		return scaleWidth(value);
	}

	public static int dW(int value) {
		return scaleWidth(value);
	}

	public static int dU(int value) {
		return scaleWidth(value);
	}

	public static int dV(int value) {
		return scaleHeight(value);
	}

	public static float getScaledTextSize(float value) {
		return scaleFloat(value);
	}

	public static float scaleTextSize(float value) {
		return scaleFloat(value);
	}

	/** The size each view got from its layout, so a view scaled again on a rebind keeps its size. */
	private static final Map<TextView, Float> layoutTextSizes = new WeakHashMap<TextView, Float>();

	/**
	 * Scales the text size the view got from its layout to the screen.
	 */
	public static void scaleTextSize(TextView view) {
		Float layoutSize = layoutTextSizes.get(view);
		if (layoutSize == null) {
			layoutSize = view.getTextSize();
			layoutTextSizes.put(view, layoutSize);
		}
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFloat(layoutSize));
	}

	public static void adjustTextSize(TextView view) {
		scaleTextSize(view);
	}

	public static void applyTextStyle(TextView view) {
		scaleTextSize(view);
	}

	/**
	 * Density-independent pixels to device pixels.
	 */
	public static int dpToPx(float dp) {
		float density = LanveriaApp.getInstance().getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5F);
	}

	public static int dipToPx(float dp) {
		return dpToPx(dp);
	}

	public static int spToPx(float sp) {
		float density = LanveriaApp.getInstance().getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * density + 0.5F);
	}

	/**
	 * Amounts with thousands separators: 1234567 gives "1,234,567".
	 */
	public static DecimalFormat getFormat() {
		return new DecimalFormat("#,###");
	}

	public static int getInt(String value) {
		return getInt(value, 0);
	}

	/**
	 * The number in value, or def when value is null, empty or not a number.
	 */
	public static int getInt(String value, int def) {
		if (value == null) {
			return def;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static long getLong(String value) {
		return getLong(value, 0L);
	}

	public static long getLong(String value, long def) {
		if (value == null) {
			return def;
		}
		try {
			return Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static float getFloat(String value) {
		return getFloat(value, 0.0F);
	}

	public static float getFloat(String value, float def) {
		if (value == null) {
			return def;
		}
		try {
			return Float.parseFloat(value.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * Asks the push service for a registration id; C2dmReceiver stores the answer.
	 */
	public static void registerGcm(Context context) {
		try {
			Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
			intent.setPackage("com.google.android.gsf");
			intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(),
					PendingIntent.FLAG_IMMUTABLE));
			intent.putExtra("sender", context.getPackageName());
			context.startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
