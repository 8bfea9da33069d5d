/*
 * Holds fixed layout measurements in pixels. Each one is computed once, when the class is first
 * initialized, by passing a base number through NumberUtil's scaleX, scaleY or scale. Single
 * measurements sit in static fields with plain getters. Per-level measurements sit in paired
 * nine-entry arrays: each Primary array is scaled with scaleX and each Secondary array with
 * scaleY. Callers read these by a level that clampLevel maps into 1..9, and only the two stage X
 * getters give level 0 its own default. All fields are static and shared, and the icon size
 * setters change what every later getter call returns.
 */
package com.dorraro.config.land;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.NumberUtil;

public class CardLayout {
	/**
	 * Read only by getStageXPrimary (this value) and getStageXSecondary (the next one), and only
	 * when the level is exactly 0.
	 */
	private static final int defaultPrimaryValue = NumberUtil.scaleX(352);
	private static final int defaultSecondaryValue = NumberUtil.scaleY(5);
	/**
	 * Every stage array has nine entries, and a level L reads index L - 1. A Primary array and its
	 * Secondary partner are read with the same level, so adding a level means extending every
	 * array and the upper bound in clampLevel together.
	 */
	private static int[] stageXPrimary = new int[] {
		NumberUtil.scaleX(490),
		NumberUtil.scaleX(618),
		NumberUtil.scaleX(695),
		NumberUtil.scaleX(557),
		NumberUtil.scaleX(362),
		NumberUtil.scaleX(176),
		NumberUtil.scaleX(16),
		NumberUtil.scaleX(95),
		NumberUtil.scaleX(218)
	};
	/**
	 * Scaled with scaleY, unlike its Primary partner; the same holds for every Secondary array
	 * below.
	 */
	private static int[] stageXSecondary = new int[] {
		NumberUtil.scaleY(15),
		NumberUtil.scaleY(26),
		NumberUtil.scaleY(166),
		NumberUtil.scaleY(288),
		NumberUtil.scaleY(288),
		NumberUtil.scaleY(288),
		NumberUtil.scaleY(166),
		NumberUtil.scaleY(26),
		NumberUtil.scaleY(15)
	};
	private static int[] stageYPrimary = new int[] {
		NumberUtil.scaleX(492),
		NumberUtil.scaleX(620),
		NumberUtil.scaleX(697),
		NumberUtil.scaleX(559),
		NumberUtil.scaleX(364),
		NumberUtil.scaleX(178),
		NumberUtil.scaleX(18),
		NumberUtil.scaleX(97),
		NumberUtil.scaleX(220)
	};
	private static int[] stageYSecondary = new int[] {
		NumberUtil.scaleY(20),
		NumberUtil.scaleY(31),
		NumberUtil.scaleY(171),
		NumberUtil.scaleY(293),
		NumberUtil.scaleY(293),
		NumberUtil.scaleY(293),
		NumberUtil.scaleY(171),
		NumberUtil.scaleY(31),
		NumberUtil.scaleY(20)
	};
	private static int[] stageWidthPrimary = new int[] {
		NumberUtil.scaleX(450),
		NumberUtil.scaleX(615),
		NumberUtil.scaleX(655),
		NumberUtil.scaleX(640),
		NumberUtil.scaleX(446),
		NumberUtil.scaleX(262),
		NumberUtil.scaleX(99),
		NumberUtil.scaleX(120),
		NumberUtil.scaleX(238)
	};
	private static int[] stageWidthSecondary = new int[] {
		NumberUtil.scaleY(117),
		NumberUtil.scaleY(151),
		NumberUtil.scaleY(196),
		NumberUtil.scaleY(293),
		NumberUtil.scaleY(293),
		NumberUtil.scaleY(293),
		NumberUtil.scaleY(175),
		NumberUtil.scaleY(152),
		NumberUtil.scaleY(144)
	};
	private static int[] stageHeightPrimary = new int[] {
		NumberUtil.scaleX(578),
		NumberUtil.scaleX(650),
		NumberUtil.scaleX(653),
		NumberUtil.scaleX(510),
		NumberUtil.scaleX(315),
		NumberUtil.scaleX(133),
		NumberUtil.scaleX(110),
		NumberUtil.scaleX(188),
		NumberUtil.scaleX(320)
	};
	private static int[] stageHeightSecondary = new int[] {
		NumberUtil.scaleY(129),
		NumberUtil.scaleY(152),
		NumberUtil.scaleY(225),
		NumberUtil.scaleY(300),
		NumberUtil.scaleY(300),
		NumberUtil.scaleY(276),
		NumberUtil.scaleY(202),
		NumberUtil.scaleY(135),
		NumberUtil.scaleY(102)
	};
	private static int[] stageDepthPrimary = new int[] {
		NumberUtil.scaleX(430),
		NumberUtil.scaleX(540),
		NumberUtil.scaleX(585),
		NumberUtil.scaleX(480),
		NumberUtil.scaleX(295),
		NumberUtil.scaleX(110),
		NumberUtil.scaleX(2),
		NumberUtil.scaleX(30),
		NumberUtil.scaleX(200)
	};
	private static int[] stageDepthSecondary = new int[] {
		NumberUtil.scaleY(52),
		NumberUtil.scaleY(55),
		NumberUtil.scaleY(184),
		NumberUtil.scaleY(305),
		NumberUtil.scaleY(308),
		NumberUtil.scaleY(305),
		NumberUtil.scaleY(184),
		NumberUtil.scaleY(55),
		NumberUtil.scaleY(52)
	};
	private static int[] stageAlphaPrimary = new int[] {
		NumberUtil.scaleX(445),
		NumberUtil.scaleX(584),
		NumberUtil.scaleX(624),
		NumberUtil.scaleX(529),
		NumberUtil.scaleX(320),
		NumberUtil.scaleX(130),
		NumberUtil.scaleX(25),
		NumberUtil.scaleX(70),
		NumberUtil.scaleX(190)
	};
	private static int[] stageAlphaSecondary = new int[] {
		NumberUtil.scaleY(50),
		NumberUtil.scaleY(60),
		NumberUtil.scaleY(170),
		NumberUtil.scaleY(232),
		NumberUtil.scaleY(232),
		NumberUtil.scaleY(232),
		NumberUtil.scaleY(170),
		NumberUtil.scaleY(60),
		NumberUtil.scaleY(50)
	};
	private static int[] stageScalePrimary = new int[] {
		NumberUtil.scaleX(494),
		NumberUtil.scaleX(621),
		NumberUtil.scaleX(698),
		NumberUtil.scaleX(561),
		NumberUtil.scaleX(366),
		NumberUtil.scaleX(180),
		NumberUtil.scaleX(20),
		NumberUtil.scaleX(98),
		NumberUtil.scaleX(222)
	};
	private static int[] stageScaleSecondary = new int[] {
		NumberUtil.scaleY(37),
		NumberUtil.scaleY(48),
		NumberUtil.scaleY(188),
		NumberUtil.scaleY(310),
		NumberUtil.scaleY(310),
		NumberUtil.scaleY(310),
		NumberUtil.scaleY(188),
		NumberUtil.scaleY(48),
		NumberUtil.scaleY(37)
	};
	private static int[] stageRotatePrimary = new int[] {
		NumberUtil.scaleX(495),
		NumberUtil.scaleX(622),
		NumberUtil.scaleX(699),
		NumberUtil.scaleX(562),
		NumberUtil.scaleX(367),
		NumberUtil.scaleX(181),
		NumberUtil.scaleX(21),
		NumberUtil.scaleX(99),
		NumberUtil.scaleX(223)
	};
	private static int[] stageRotateSecondary = new int[] {
		NumberUtil.scaleY(100),
		NumberUtil.scaleY(111),
		NumberUtil.scaleY(251),
		NumberUtil.scaleY(373),
		NumberUtil.scaleY(373),
		NumberUtil.scaleY(373),
		NumberUtil.scaleY(251),
		NumberUtil.scaleY(111),
		NumberUtil.scaleY(100)
	};
	/**
	 * These two Extra arrays are read only through getChatX and getChatY.
	 */
	private static int[] stageExtraPrimary = new int[] {
		NumberUtil.scaleX(489),
		NumberUtil.scaleX(647),
		NumberUtil.scaleX(752),
		NumberUtil.scaleX(592),
		NumberUtil.scaleX(408),
		NumberUtil.scaleX(222),
		NumberUtil.scaleX(64),
		NumberUtil.scaleX(166),
		NumberUtil.scaleX(324)
	};
	private static int[] stageExtraSecondary = new int[] {
		NumberUtil.scaleY(31),
		NumberUtil.scaleY(42),
		NumberUtil.scaleY(189),
		NumberUtil.scaleY(309),
		NumberUtil.scaleY(313),
		NumberUtil.scaleY(309),
		NumberUtil.scaleY(189),
		NumberUtil.scaleY(42),
		NumberUtil.scaleY(31)
	};
	/**
	 * From here on each measurement is a single scaled value. Because it is stored once at class
	 * initialization, later changes to NumberUtil's scaling do not reach it, except for the icon
	 * size, which the setters can overwrite.
	 */
	private static int leftMargin = NumberUtil.scaleX(35);
	/**
	 * A negative base passes through scaling like any other, so this margin can place content
	 * above the reference edge.
	 */
	private static int topMargin = NumberUtil.scaleY(-4);
	private static int rightMargin = NumberUtil.scaleX(33);
	private static int bottomMargin = NumberUtil.scaleY(53);
	private static int cellWidth = NumberUtil.scaleX(100);
	private static int cellHeight = NumberUtil.scaleY(100);
	private static int iconWidth = NumberUtil.scaleX(56);
	private static int iconHeight = NumberUtil.scaleY(56);
	private static int titleX = NumberUtil.scaleX(29);
	private static int titleY = NumberUtil.scaleY(40);
	private static int scoreX = NumberUtil.scaleY(17);
	private static int scoreY = NumberUtil.scaleX(-11);
	private static int timerY = NumberUtil.scaleY(-11);
	private static int buttonSpacing = NumberUtil.scaleY(143);
	private static int buttonWidth = NumberUtil.scaleX(106);
	private static int borderWidth = NumberUtil.scaleX(3);
	private static int shadowOffset = NumberUtil.scale(23);
	private static int panelWidth = NumberUtil.scaleX(77);
	private static int panelHeight = NumberUtil.scale(77);
	private static int panelSpacing = NumberUtil.scale(116);
	private static int labelOffset = NumberUtil.scaleX(-25);
	private static int labelWidth = NumberUtil.scaleY(38);
	private static int labelHeight = NumberUtil.scaleX(80);
	private static int chipWidth = NumberUtil.scaleX(63);
	private static int chipHeight = NumberUtil.scaleY(59);
	private static int chipSpacing = NumberUtil.scaleX(90);
	private static int tabWidth = NumberUtil.scaleY(56);
	private static int tabHeight = NumberUtil.scaleX(8);
	private static int tabSpacing = NumberUtil.scaleY(25);
	private static int tabOffset = NumberUtil.scaleX(30);
	private static int tabMargin = NumberUtil.scaleY(25);
	private static int rowHeight = NumberUtil.scaleX(70);
	private static int rowSpacing = NumberUtil.scaleY(76);
	private static int rowOffset = NumberUtil.scaleX(78);
	private static int rowMargin = NumberUtil.scaleY(77);
	private static int dialogX = NumberUtil.scaleX(16);
	private static int dialogY = NumberUtil.scaleY(10);
	private static int dialogWidth = NumberUtil.scaleX(40);
	private static int dialogHeight = NumberUtil.scaleY(50);
	private static int dialogPadding = NumberUtil.scaleX(84);
	private static int dialogRadius = NumberUtil.scale(122);
	private static int dialogGap = NumberUtil.scaleX(6);

	/**
	 * The getters return the current static value directly; being ints, callers get their own copy
	 * and cannot alter the field through it.
	 */
	public static int getChipHeight() {
		return chipHeight;
	}

	public static int getChipSpacing() {
		return chipSpacing;
	}

	public static int getTabWidth() {
		return tabWidth;
	}

	public static int getTabHeight() {
		return tabHeight;
	}

	public static int getTabSpacing() {
		return tabSpacing;
	}

	public static int getTabOffset() {
		return tabOffset;
	}

	public static int getTabMargin() {
		return tabMargin;
	}

	public static int getRowHeight() {
		return rowHeight;
	}

	public static int getRowSpacing() {
		return rowSpacing;
	}

	public static int getRowOffset() {
		return rowOffset;
	}

	public static int getRowMargin() {
		return rowMargin;
	}

	public static int getPanelWidth() {
		return panelWidth;
	}

	public static int getPanelHeight() {
		return panelHeight;
	}

	public static int getDialogX() {
		return dialogX;
	}

	public static int getDialogY() {
		return dialogY;
	}

	public static int getDialogWidth() {
		return dialogWidth;
	}

	public static int getDialogHeight() {
		return dialogHeight;
	}

	public static int getDialogPadding() {
		return dialogPadding;
	}

	public static int getDialogRadius() {
		return dialogRadius;
	}

	public static int getDialogGap() {
		return dialogGap;
	}

	public static int getRightMargin() {
		return rightMargin;
	}

	public static int getBottomMargin() {
		return bottomMargin;
	}

	public static int getCellWidth() {
		return cellWidth;
	}

	public static int getCellHeight() {
		return cellHeight;
	}

	/**
	 * Returns either the scaled default or whatever setIconHeight last stored.
	 */
	public static int getIconHeight() {
		return iconHeight;
	}

	public static int getIconWidth() {
		return iconWidth;
	}

	public static int getLeftMargin() {
		return leftMargin;
	}

	public static int getTopMargin() {
		return topMargin;
	}

	public static int getTitleX() {
		return titleX;
	}

	public static int getTitleY() {
		return titleY;
	}

	public static int getScoreX() {
		return scoreX;
	}

	public static int getScoreY() {
		return scoreY;
	}

	public static int getTimerY() {
		return timerY;
	}

	public static int getBorderWidth() {
		return borderWidth;
	}

	public static int getShadowOffset() {
		return shadowOffset;
	}

	public static int getPanelSpacing() {
		return panelSpacing;
	}

	public static int getLabelOffset() {
		return labelOffset;
	}

	public static int getLabelWidth() {
		return labelWidth;
	}

	public static int getLabelHeight() {
		return labelHeight;
	}

	public static int getButtonSpacing() {
		return buttonSpacing;
	}

	public static int getButtonWidth() {
		return buttonWidth;
	}

	public static int getChipWidth() {
		return chipWidth;
	}

	/**
	 * Level 0 skips clamping and returns defaultPrimaryValue. Any other level is clamped and then
	 * indexed. For example, z = 3 reads stageXPrimary[2], the scaled 695; z = 0 returns the scaled
	 * 352; z = 12 or z = -2 clamps to 1 and reads stageXPrimary[0], the scaled 490.
	 */
	public static int getStageXPrimary(int z) {
		int ret = 0;
		if(z == 0) {
			ret = defaultPrimaryValue;
		}else {
			// Clamping before subtracting 1 keeps the index within 0..8. Without it, z = 10 would
			// throw ArrayIndexOutOfBoundsException.
			z = clampLevel(z);
			ret = stageXPrimary[z-1];
		}
		return ret;
	}
	
	// Levels outside 1..9 fall back to 1.
	private static int clampLevel(int z) {
		// Zero also maps to 1 here, which is why the two stage X getters test for 0 before calling
		// this.
		return ( z<1 || z>9 ) ? 1 : z;
	}

	/**
	 * Mirrors getStageXPrimary for the second coordinate: i = 0 gives defaultSecondaryValue, and i
	 * = 4 reads stageXSecondary[3], the scaled 288.
	 */
	public static int getStageXSecondary(int i) {
		int ret = 0;
		if(i==0) {
			ret = defaultSecondaryValue;
		}else {
			i = clampLevel(i);
			ret = stageXSecondary[i-1];
		}
		return ret;
	}

	/**
	 * Unlike the stage X getters, there is no level 0 case here: z = 0 is clamped to 1 and returns
	 * stageYPrimary[0]. The same holds for every remaining stage getter.
	 */
	public static int getStageYPrimary(int z) {
		z = clampLevel(z);
		return stageYPrimary[z-1];
	}

	/**
	 * Uses the same clamped level as getStageYPrimary, so calling both with one level yields a
	 * matching pair from the same index.
	 */
	public static int getStageYSecondary(int i) {
		i = clampLevel(i);
		return stageYSecondary[i-1];
	}

	/**
	 * For example, z = 7 reads stageWidthPrimary[6], the scaled 99.
	 */
	public static int getStageWidthPrimary(int z) {
		z = clampLevel(z);
		return stageWidthPrimary[z-1];
	}

	public static int getStageWidthSecondary(int i) {
		i = clampLevel(i);
		return stageWidthSecondary[i-1];
	}

	public static int getStageHeightPrimary(int z) {
		z = clampLevel(z);
		return stageHeightPrimary[z-1];
	}

	public static int getStageHeightSecondary(int i) {
		i = clampLevel(i);
		return stageHeightSecondary[i-1];
	}

	/**
	 * For example, z = 7 reads stageDepthPrimary[6], the scaled 2, and i = 5 in the Secondary
	 * getter reads the scaled 308.
	 */
	public static int getStageDepthPrimary(int z) {
		z = clampLevel(z);
		return stageDepthPrimary[z-1];
	}

	public static int getStageDepthSecondary(int i) {
		i = clampLevel(i);
		return stageDepthSecondary[i-1];
	}

	public static int getStageAlphaPrimary(int z) {
		z = clampLevel(z);
		return stageAlphaPrimary[z-1];
	}

	public static int getStageAlphaSecondary(int i) {
		i = clampLevel(i);
		return stageAlphaSecondary[i-1];
	}

	/**
	 * The result comes only from the clamped array lookup.
	 */
	public static int getStageScalePrimary(int z) {
		z = clampLevel(z);
		LanveriaApp.getInstance();
		return stageScalePrimary[z-1];
	}

	public static int getStageScaleSecondary(int i) {
		i = clampLevel(i);
		LanveriaApp.getInstance();
		return stageScaleSecondary[i-1];
	}

	public static int getStageRotatePrimary(int z) {
		z = clampLevel(z);
		LanveriaApp.getInstance();
		return stageRotatePrimary[z-1];
	}

	public static int getStageRotateSecondary(int i) {
		i = clampLevel(i);
		LanveriaApp.getInstance();
		return stageRotateSecondary[i-1];
	}

	/**
	 * The value is stored exactly as given and is not passed through NumberUtil, so callers must
	 * supply a value that is already in the scaled pixel space. Every later getIconHeight call,
	 * from any caller, sees the new value.
	 */
	public static void setIconHeight(int iconHeight) {
		CardLayout.iconHeight = iconHeight;
	}

	/**
	 * Like setIconHeight, this stores the raw argument in the shared field; the width and height
	 * can be set independently, so they may stop matching.
	 */
	public static void setIconWidth(int iconWidth) {
		CardLayout.iconWidth = iconWidth;
	}

	/** Where a seat's chat bubble is drawn. */
	public static int getChatX(int z) {
		// Reads stageExtraPrimary with the usual clamping and has no level 0 default: z = 0 or z =
		// 10 returns the scaled 489 from index 0.
		z = clampLevel(z);
		return stageExtraPrimary[z-1];
	}

	/**
	 * Pairs with getChatX: the same level gives the second coordinate from stageExtraSecondary.
	 * For example, i = 5 reads the scaled 313.
	 */
	public static int getChatY(int i) {
		i = clampLevel(i);
		return stageExtraSecondary[i-1];
	}
}
