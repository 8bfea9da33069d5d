package com.lanveria.common.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a text onto a bubble bitmap: centred, broken into as many lines as the width needs.
 * args, when given, holds the text size in pixels and then the colour.
 */
public class TextDrawer {

	private final Paint paint = new Paint();

	public TextDrawer() {
		this(null);
	}

	public TextDrawer(int[] args) {
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(args != null && args.length > 0 ? args[0] : NumberUtil.scaleSize(18));
		paint.setColor(args != null && args.length > 1 ? args[1] : Color.WHITE);
	}

	public void drawText(Canvas canvas, String text) {
		drawText(canvas, canvas.getWidth(), text);
	}

	/**
	 * Centres the text in the first width pixels of the canvas.
	 */
	public void drawText(Canvas canvas, int width, String text) {
		List<String> lines = splitLines(text, width * 9 / 10);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float lineHeight = metrics.descent - metrics.ascent;
		float y = (canvas.getHeight() - lineHeight * lines.size()) / 2 - metrics.ascent;
		for (String line : lines) {
			canvas.drawText(line, width / 2f, y, paint);
			y += lineHeight;
		}
	}

	private List<String> splitLines(String text, int maxWidth) {
		List<String> lines = new ArrayList<String>();
		int start = 0;
		while (start < text.length()) {
			int count = maxWidth > 0 ? paint.breakText(text, start, text.length(), true, maxWidth,
					null) : text.length() - start;
			if (count <= 0) {
				count = 1;
			}
			lines.add(text.substring(start, start + count));
			start += count;
		}
		return lines;
	}
}
