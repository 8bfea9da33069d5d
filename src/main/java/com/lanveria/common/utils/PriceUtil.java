package com.lanveria.common.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Amounts of chips and coins drawn with the digit images, and prices as text.
 */
public class PriceUtil {

	/**
	 * An image of the amount with thousands separators, each digit width x height.
	 */
	public static View formatPrice(long amount, Activity activity, int width, int height,
			boolean fitSize) {
		ImageView view = new ImageView(activity);
		view.setImageBitmap(NumberImageRenderer.getInstance().renderNumber(amount, width, height));
		if (fitSize) {
			view.setScaleType(ImageView.ScaleType.FIT_START);
		}
		return view;
	}

	/**
	 * Replaces what the layout shows with the amount.
	 */
	public static void showMoney(long amount, Activity activity, LinearLayout layout) {
		if (layout == null) {
			return;
		}
		layout.removeAllViews();
		layout.addView(formatPrice(amount, activity, NumberUtil.scaleWidth(16),
				NumberUtil.scaleHeight(26), true));
	}

	public static void showBalance(long amount, Activity activity, LinearLayout layout) {
		showMoney(amount, activity, layout);
	}

	public static void showNumber(long amount, Activity activity, LinearLayout layout) {
		showMoney(amount, activity, layout);
	}

	public static void bindMoneyLayout(long amount, Activity activity, LinearLayout layout) {
		showMoney(amount, activity, layout);
	}

	/**
	 * The price as shown for the pay type: dollars for Google Play (2), the plain amount otherwise.
	 */
	public static String formatPriceAmount(int payType, float price) {
		String amount = price == (long) price ? String.valueOf((long) price) : String.valueOf(price);
		if (payType == 2) {
			return "$" + amount;
		}
		return amount;
	}

	public static String formatPrice(int payType, String payTypeName, float price) {
		if (payType == 2 || payTypeName == null) {
			return formatPriceAmount(payType, price);
		}
		return formatPriceAmount(payType, price) + " " + payTypeName;
	}
}
