/*
 * Holds tutorial layout dimensions as static ints, each scaled once through NumberUtil when the
 * class is first used.
 */
package com.lanveria.tutorial.config;

import com.lanveria.common.utils.NumberUtil;

public class CompactLayoutConfig {
	private static int[] xPositions = { NumberUtil.scaleX(115),
			NumberUtil.scaleX(305), NumberUtil.scaleX(494) };

	private static int defaultWidth = NumberUtil.scaleY(422);
	private static int rowGap = NumberUtil.scaleX(30);
	private static int columnGap = NumberUtil.scaleY(35);
	private static int footerHeight = NumberUtil.scaleX(150);
	private static int innerMargin = NumberUtil.scaleY(35);
	private static int panelHeight;

	static {
		panelHeight = NumberUtil.scaleX(190);
	}

	public static int getDefaultWidth() {
		// Falls back to the unscaled 422 only when scaling produced 0.
		return defaultWidth != 0 ? defaultWidth : 422;
	}

	public static int getInnerMargin() {
		return innerMargin;
	}

	public static int getPanelHeight() {
		return panelHeight;
	}

	public static int getRowGap() {
		return rowGap;
	}

	public static int getColumnGap() {
		return columnGap;
	}

	public static int getFooterHeight() {
		return footerHeight;
	}

	public static int getXPosition(int index) {
		// Indexes outside 0 to 2 fall back to the first column; for example, index 3 yields
		// xPositions[0].
		return (index >= 0 && index <= 2) ? xPositions[index] : xPositions[0];
	}
}
