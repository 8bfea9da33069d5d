/*
 * Holds the table screen's scaled sizes for the title, avatars, panels, chips, cards, seats, pot,
 * messages, menus, dialog, toolbar and labels, nearly all set by field initializers. boardWidth
 * and boardHeight are copied from HudLayout through PortConfig, so constructing a TableLayout
 * first builds the shared HudLayout if none exists. Many fields are public and non-final, so other
 * code can overwrite them after construction, while the final ones stay fixed.
 */
package com.dorraro.config.port;

import com.lanveria.common.utils.NumberUtil;

public class TableLayout {
    public final int titleWidth = NumberUtil.scaleHeight(302);
    public final int titleHeight = NumberUtil.scaleWidth(98);
    public final int titleGap = NumberUtil.scaleHeight(63);
    /**
     * Never assigned in this class, so both start at 0 until other code sets them.
     */
    public int tableLeft,tableTop;
    public final int titleMarginTop = NumberUtil.scaleWidth(80);
    /**
     * The float variant keeps the fractional part of the scaled radius.
     */
    public final float cornerRadius = NumberUtil.scaleWidthFloat(5);

    /**
     * Initializers run in textual order, so HudLayout is fetched when this line is reached, and
     * the values are copied once rather than tracking later changes.
     */
    public final int boardWidth = PortConfig.getHudLayout().dialogHudWidth;
    public final int boardHeight = PortConfig.getHudLayout().dialogHudHeight;

    public final int avatarWidth = NumberUtil.scaleHeight(85);
    public final int avatarHeight = NumberUtil.scaleWidth(85);

    public final int nameWidth = NumberUtil.scaleWidth(91);
    public final int infoWidth = NumberUtil.scaleWidth(200);

    public final int panelWidth = NumberUtil.scaleWidth(324);
    public int panelMargin = NumberUtil.scaleWidth(8);
    public final int iconGap = NumberUtil.scaleHeight(20);
    public final int iconSize = NumberUtil.scaleWidth(20);
    public final int borderWidth = NumberUtil.scaleWidth(2);
    public final int textGap = NumberUtil.scaleHeight(4);
    public final int buttonWidth = NumberUtil.scaleWidth(40);

    public final int rowGap = NumberUtil.scaleHeight(5);
    public final int colGap = NumberUtil.scaleWidth(5);
    public final int badgeSize = NumberUtil.scaleHeight(18);
    public final int badgeOffset = NumberUtil.scaleWidth(18);

    public final int chatWidth = NumberUtil.scaleHeight(135);
    /**
     * SeatLayout reads lineSpacing to compute the step between its row offsets.
     */
    public final int lineSpacing = NumberUtil.scaleWidth(22);
    public final int timerSize = NumberUtil.scaleHeight(35);
    public final int timerOffset = NumberUtil.scaleWidth(15);

    public final int chipGap = NumberUtil.scaleHeight(20);
    public final int chipOffset = NumberUtil.scaleWidth(15);
    public int cardHeight = NumberUtil.scaleWidth(22);
    public int cardWidth = NumberUtil.scaleWidth(28);
    public int cardGap = NumberUtil.scaleWidth(12);

    public int seatWidth = NumberUtil.scaleWidth(80);
    public int seatHeight = NumberUtil.scaleHeight(47);
    public int seatGap = NumberUtil.scaleWidth(65);

    public int dealerSize = NumberUtil.scaleHeight(42);
    public int potWidth = NumberUtil.scaleWidth(63);
    public int potHeight = NumberUtil.scaleHeight(59);

    public float fontSize = NumberUtil.scaleHeightFloat(46);

    /**
     * A negative design value is scaled, so the offset points left.
     */
    public int leftOffset = NumberUtil.scaleWidth(-10);
    public int rightStart = NumberUtil.scaleWidth(157);
    public int bottomStart = NumberUtil.scaleHeight(367);
    public int bottomEnd = NumberUtil.scaleHeight(424);

    public int messageWidth = NumberUtil.scaleWidth(240);
    public int messageHeight = NumberUtil.scaleHeight(30);
    public int messageGap = NumberUtil.scaleWidth(12);
    /**
     * The constructor body runs after the field initializers and replaces this value with a scaled
     * 10, so callers see the scaled 10, not the scaled 30.
     */
    public int messageMargin = NumberUtil.scaleWidth(30);

    public int menuWidth = NumberUtil.scaleWidth(215);
    public int menuHeight = NumberUtil.scaleHeight(228);
    public int menuGap = NumberUtil.scaleWidth(18);

    public int dialogWidth = NumberUtil.scaleWidth(628);
    public int dialogHeight = NumberUtil.scaleHeight(438);
    public int dialogX = NumberUtil.scaleWidth(505);
    public int dialogY = NumberUtil.scaleHeight(260);

    public int toolbarWidth = NumberUtil.scaleWidth(42);
    public int toolbarHeight = NumberUtil.scaleHeight(36);
    public int toolbarGap = NumberUtil.scaleWidth(38);
    public int toolbarMargin = NumberUtil.scaleWidth(39);

    public int iconWidth = NumberUtil.scaleWidth(18);
    public int iconHeight = NumberUtil.scaleHeight(17);
    public int labelHeight = NumberUtil.scaleWidth(18);

    public int labelGap = NumberUtil.scaleWidth(16);
    public int labelWidth = NumberUtil.scaleHeight(16);
    public int valueHeight = NumberUtil.scaleWidth(22);
    public int valueWidth = NumberUtil.scaleHeight(22);

    public TableLayout() {
        // Runs after every field initializer, making this the final value of messageMargin.
        messageMargin = NumberUtil.scaleWidth(10);
    }
}
