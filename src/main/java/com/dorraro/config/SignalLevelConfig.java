/*
 * Shared layout sizes, each a fixed base value passed once through NumberUtil.scaleSize when the
 * class initializes, plus a mutable selectedIndex.
 */
package com.dorraro.config;

import com.lanveria.common.utils.NumberUtil;

public class SignalLevelConfig {
	public static final int gapLarge = NumberUtil.scaleSize(28) ;
	public static final int gapMedium = NumberUtil.scaleSize(24);
	public static final int gapSmall = NumberUtil.scaleSize(20);

	public static final int avatarSize = NumberUtil.scaleSize(42);


	public static final int gapTiny = NumberUtil.scaleSize(18);

	public static final int panelWidth = NumberUtil.scaleSize(80);
	public static final int panelHeight = NumberUtil.scaleSize(60);

	public static final int chipAreaWidth = NumberUtil.scaleSize(120);
	public static final int chipAreaHeight = NumberUtil.scaleSize(120);

	/**
	 * Not final, so any code can change it; every reader sees the same value, which starts at 0.
	 */
	public static int selectedIndex = 0;


}
