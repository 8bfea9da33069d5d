/*
 * Supplies the tutorial screen's coordinates as static ints, each converted from a fixed design
 * value through NumberUtil.scaleX or scaleY according to its axis. All values are computed once,
 * when the class is initialized. They reflect the scale NumberUtil reports at that moment and are
 * not recomputed afterwards. The getters mirror the compact layout config. The numbered offsets
 * and billboard fields are public and non-final, so an assignment anywhere changes them for every
 * later reader.
 */
package com.lanveria.tutorial.config;

import com.lanveria.common.utils.NumberUtil;

/**
 * 德州教程布局的配置信息(基于坐标)
 * 
 * 
 */
public class TutorialOffsetConfig {
	/**
	 * Three column x-positions, reachable only through getXPosition.
	 */
	private static int[] xPositions = { NumberUtil.scaleX(115),
			NumberUtil.scaleX(305), NumberUtil.scaleX(494) };
	private static int defaultWidth = NumberUtil.scaleY(422);

	private static int innerMargin = NumberUtil.scaleY(35);
	private static int panelHeight = NumberUtil.scaleX(190);

	public static int getDefaultWidth() {
		// Returns the unscaled 422 when scaling gave 0, so callers never receive a zero width.
		return defaultWidth != 0 ? defaultWidth : 422;
	}

	public static int getInnerMargin() {
		return innerMargin;
	}

	public static int getPanelHeight() {
		return panelHeight;
	}

	public static int getXPosition(int index) {
		// Out-of-range indexes such as -1 or 3 return the first column instead of throwing.
		return (index >= 0 && index <= 2) ? xPositions[index] : xPositions[0];
	}

	/* the below is basic offset */
	public static int layoutValue01 = NumberUtil.scaleX(496);
	/**
	 * Each offset's axis is fixed by its own call, scaleX for horizontal design units and scaleY
	 * for vertical ones, not by its place in this list.
	 */
	public static int layoutValue02 = NumberUtil.scaleY(424);
	public static int layoutValue03 = NumberUtil.scaleX(646);
	public static int layoutValue04 = NumberUtil.scaleX(545);
	public static int layoutValue05 = NumberUtil.scaleX(695);
	public static int layoutValue06 = NumberUtil.scaleX(698);
	public static int layoutValue07 = NumberUtil.scaleY(457);
	public static int layoutValue08 = NumberUtil.scaleX(18);
	public static int layoutValue09 = NumberUtil.scaleX(16);
	public static int layoutValue10 = NumberUtil.scaleX(212);
	public static int layoutValue11 = NumberUtil.scaleX(20);
	public static int layoutValue12 = NumberUtil.scaleY(50);
	public static int layoutValue13 = NumberUtil.scaleX(453);
	public static int layoutValue14 = NumberUtil.scaleY(328);
	public static int layoutValue15 = NumberUtil.scaleX(540);
	public static int layoutValue16 = NumberUtil.scaleY(415);
	public static int layoutValue17 = NumberUtil.scaleX(360);
	public static int layoutValue18 = NumberUtil.scaleY(440);
	public static int layoutValue19 = NumberUtil.scaleX(235);
	public static int layoutValue20 = NumberUtil.scaleY(165);
	public static int layoutValue21 = NumberUtil.scaleX(565);
	public static int layoutValue22 = NumberUtil.scaleY(264);
	public static int layoutValue23 = NumberUtil.scaleX(330);
	public static int layoutValue24 = NumberUtil.scaleY(150);
	/**
	 * Negative design values are handed to the scaler unchanged.
	 */
	public static int layoutValue25 = NumberUtil.scaleX(-4);
	public static int layoutValue26 = NumberUtil.scaleY(235);
	public static int layoutValue27 = NumberUtil.scaleY(40);

	/**
	 * From here the offsets come in blank-line-separated groups, most of them alternating an x
	 * value with a y value.
	 */
	public static int layoutValue28 = NumberUtil.scaleX(94);
	public static int layoutValue29 = NumberUtil.scaleY(47);
	public static int layoutValue30 = NumberUtil.scaleX(112);
	public static int layoutValue31 = NumberUtil.scaleY(50);

	public static int layoutValue32 = NumberUtil.scaleX(60);
	public static int layoutValue33 = NumberUtil.scaleY(81);
	public static int layoutValue34 = NumberUtil.scaleX(73);
	public static int layoutValue35 = NumberUtil.scaleY(82);

	public static int layoutValue36 = NumberUtil.scaleX(95);
	public static int layoutValue37 = NumberUtil.scaleY(42);
	public static int layoutValue38 = NumberUtil.scaleX(110);
	public static int layoutValue39 = NumberUtil.scaleY(47);
	public static int layoutValue40 = NumberUtil.scaleX(64);
	public static int layoutValue41 = NumberUtil.scaleY(86);
	public static int layoutValue42 = NumberUtil.scaleX(51);
	public static int layoutValue43 = NumberUtil.scaleY(69);

	public static int layoutValue44 = NumberUtil.scaleX(5);
	public static int layoutValue45 = NumberUtil.scaleY(45);
	public static int layoutValue46 = NumberUtil.scaleX(190);
	public static int layoutValue47 = NumberUtil.scaleY(58);

	public static int layoutValue48 = NumberUtil.scaleX(30);
	public static int layoutValue49 = NumberUtil.scaleY(20);
	public static int layoutValue50 = NumberUtil.scaleX(480);
	public static int layoutValue51 = NumberUtil.scaleY(320);
	public static int layoutValue52 = NumberUtil.scaleX(50);
	public static int layoutValue53 = NumberUtil.scaleY(-110);
	public static int layoutValue54 = NumberUtil.scaleX(505);
	public static int layoutValue55 = NumberUtil.scaleY(50);
	public static int layoutValue56 = NumberUtil.scaleX(290);
	/**
	 * Two scaleX calls in a row here break the x/y alternation, so read the axis from the call.
	 */
	public static int layoutValue57 = NumberUtil.scaleX(240);
	public static int layoutValue58 = NumberUtil.scaleY(200);
	public static int layoutValue59 = NumberUtil.scaleX(148);
	public static int layoutValue60 = NumberUtil.scaleY(56);

	public static int layoutValue61 = NumberUtil.scaleX(215);
	public static int layoutValue62 = NumberUtil.scaleY(243);

	/* 底部公告板: the band under the prev/next buttons, and the rule text left of them */
	public static int billboardWidth = NumberUtil.scaleX(800);
	public static int billboardHeight = NumberUtil.scaleY(65);
	/**
	 * The band's top is design y 415, and messageY at 420 places the text 5 design units below it
	 * before scaling.
	 */
	public static int billboardY = NumberUtil.scaleY(415);
	/**
	 * Message text starts at design x 10 and spans 476 units, ending at design x 486.
	 */
	public static int messageX = NumberUtil.scaleX(10);
	public static int messageY = NumberUtil.scaleY(420);
	public static int messageWidth = NumberUtil.scaleX(476);
	/**
	 * Text size is scaled on the x axis from a design size of 16.
	 */
	public static int messageTextSize = NumberUtil.scaleX(16);
}
