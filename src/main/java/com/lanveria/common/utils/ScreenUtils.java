package com.lanveria.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lanveria.common.LanveriaApp;

/**
 * View helpers: text in several sizes and colours, tab buttons, screenshots of views.
 */
public class ScreenUtils {

	public static int getScreenWidth() {
		return ScreenMetrics.getScreenWidth();
	}

	public static int getScreenHeight() {
		return ScreenMetrics.getScreenHeight();
	}

	public static int getWidth() {
		return ScreenMetrics.getScreenWidth();
	}

	public static int getHeight() {
		return ScreenMetrics.getScreenHeight();
	}

	public static int getDimensionSize(int id) {
		return LanveriaApp.getInstance().getResources().getDimensionPixelSize(id);
	}

	/**
	 * Joins the texts, each in its own pixel size and colour ("#rrggbb").
	 */
	public static void setStyledText(TextView view, String[] texts, int[] sizes, String[] colors) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		for (int i = 0; i < texts.length; i++) {
			int start = builder.length();
			builder.append(texts[i]);
			int end = builder.length();
			if (sizes != null && i < sizes.length) {
				builder.setSpan(new AbsoluteSizeSpan(sizes[i]), start, end, 0);
			}
			if (colors != null && i < colors.length) {
				builder.setSpan(new ForegroundColorSpan(Color.parseColor(colors[i])), start, end, 0);
			}
		}
		view.setText(builder);
	}

	public static void setMultiStyleText(TextView view, String[] texts, int[] sizes, String[] colors) {
		setStyledText(view, texts, sizes, colors);
	}

	/**
	 * Makes the second tab the current one (disabled) and the first one clickable again.
	 */
	public static void switchTab(View other, View current) {
		other.setEnabled(true);
		current.setEnabled(false);
	}

	public static void switchTabHighlight(View other, View current) {
		switchTab(other, current);
	}

	public static void setActiveButtons(View other, View current) {
		switchTab(other, current);
	}

	/**
	 * Draws the view as it is laid out now; null when it has no size yet.
	 */
	public static Bitmap captureView(View view) {
		if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static Bitmap takeScreenshot(View view) {
		return captureView(view);
	}
}
