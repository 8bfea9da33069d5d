/*
 * Holds the HUD's scaled pixel sizes: score, rank, chip, pot, timer and bar blocks, dialog size,
 * bottom action buttons and top-bar buttons. The constructor scales most values once, and several
 * are chained from earlier ones (subtitle from title, rank from score, contentHeight from timer
 * and pot, and the five line positions each a step below the last). Field initializers compute the
 * button sizes. A few fields have setters or are public and non-final, so callers can change them
 * after construction. getButtonX, getX and the text offsets compute positions from the stored
 * values on each call, and setPaint styles a caller's Paint for HUD text.
 */
package com.dorraro.config.port;

import android.graphics.Color;
import android.graphics.Paint;
import com.lanveria.common.utils.NumberUtil;
import com.dorraro.config.SignalLevelConfig;

public class HudLayout {
    private final int contentHeight;
    public final int dialogHudWidth;
    public final int dialogHudHeight;
    public final int hudY;
    public final int hudGap;
    private int sideWidth;
    private int headerHeight;
    private int bodyWidth;
    private int bodyHeight;
    public int separatorSize;
    public int separatorOffset;
    private int padding;
    private int iconSizeHud;
    private int bottomBarY;
    private int rowGapHud;
    private int markerSize;
    private int markerGap;
    private int buttonWidthHud;
    private int buttonGap;
    public int footerHeight;
    public final int titleOffset ;
    public final int titleWidthHud ;
    public final int hudMargin ;
    public final int subtitleOffset;
    public final int subtitleWidth;
    public final int subtitleGap;
    public final int subtitleHeight;
    public HudLayout() {
        this.titleOffset = NumberUtil.scaleHeight(55);
        this.titleWidthHud = NumberUtil.scaleWidth(400);
        this.hudY       = NumberUtil.scaleHeight(371);
        this.hudGap     = NumberUtil.scaleWidth(47);
        // Subtitle geometry is chained to the title: it sits a scaled 113 below titleOffset and is
        // a scaled 8 wider than titleWidthHud.
        this.subtitleOffset   = titleOffset + NumberUtil.scaleHeight(113);
        this.subtitleWidth    = titleWidthHud  + NumberUtil.scaleWidth(8);
        this.subtitleGap      = NumberUtil.scaleHeight(20);
        this.subtitleHeight   = NumberUtil.scaleWidth(28);

        this.scoreX           = NumberUtil.scaleHeight(400);
        this.scoreWidth       = NumberUtil.scaleWidth(590);
        this.scoreHeight      = NumberUtil.scaleHeight(92);
        this.scoreGap         = NumberUtil.scaleWidth(74);
        this.scoreMargin      = NumberUtil.scaleWidth(20);
        this.scoreOffset      = NumberUtil.scaleHeight(65);

        this.rankX            = 0;
        // rankOffset trails scoreOffset by a scaled 5. rankY adds scoreMargin, so with unscaled
        // values rankY is 5 + 20 = 25.
        this.rankOffset       = scoreOffset + NumberUtil.scaleHeight(5);
        this.rankY            = 0 + NumberUtil.scaleWidth(5) +scoreMargin ;
        this.rankWidth        = NumberUtil.scaleHeight(346);

        this.chipX            = 0;
        this.chipWidthHud         = NumberUtil.scaleHeight(349);
        this.chipHeightHud        = NumberUtil.scaleWidth(32);

        this.potX             = NumberUtil.scaleHeight(336);
        this.potWidthHud          = NumberUtil.scaleHeight(200);
        this.potHeightHud         = NumberUtil.scaleWidth(60);

        this.timerX           = NumberUtil.scaleHeight(141);
        this.timerY           = NumberUtil.scaleWidth(280);

        // timerY and potHeightHud must be assigned before this line, because reading a blank final
        // earlier in the constructor would not compile. Unscaled, this is 280 + 60 + 2 = 342.
        this.contentHeight    = timerY + potHeightHud + NumberUtil.scaleWidth(2);
        // Negated after scaling, so the value is a scaled 30 below zero.
        this.hiddenOffset     = -NumberUtil.scaleWidth(30);
        this.barX            = NumberUtil.scaleHeight(400);
        this.barWidth           = NumberUtil.scaleWidth(75);
        // The bar values chain from barX. Unscaled, barEnd is 416, lineOne is 422, each following
        // line is 5 further (lineFive 442), barRight is 75 + 8 = 83 and barOuter is 86.
        this.barEnd             = barX + NumberUtil.scaleHeight(16);
        this.barRight         = barWidth + NumberUtil.scaleWidth(8);
        this.lineOne           = barEnd + NumberUtil.scaleHeight(6);
        this.lineTwo           = lineOne +NumberUtil.scaleHeight(5);
        this.lineThree         = lineTwo + NumberUtil.scaleHeight(5);
        this.lineFour           = lineThree + NumberUtil.scaleHeight(5) ;
        this.lineFive           = lineFour + NumberUtil.scaleHeight(5);
        this.barOuter             = barRight +NumberUtil.scaleWidth(3);
        this.dialogHudWidth = NumberUtil.scaleHeight(225);
        this.dialogHudHeight = NumberUtil.scaleWidth(350);
        this.hudMargin = NumberUtil.scaleWidth(15);
        this.sideWidth = NumberUtil.scaleWidth(190);
        this.headerHeight = NumberUtil.scaleHeight(145);
        this.bodyWidth = NumberUtil.scaleWidth(257);
        this.bodyHeight = NumberUtil.scaleHeight(200);
        this.separatorSize = NumberUtil.scaleWidth(5);
        this.separatorOffset  = NumberUtil.scaleHeight(310);
        this.padding = NumberUtil.scaleWidth(6);
        this.iconSizeHud = NumberUtil.scaleHeight(17);
        this.bottomBarY = NumberUtil.scaleWidth(705);
        this.rowGapHud = NumberUtil.scaleHeight(10);
        this.markerSize = NumberUtil.scaleWidth(19);
        this.markerGap = NumberUtil.scaleHeight(12);
        this.buttonWidthHud = NumberUtil.scaleWidth(140);
        this.buttonGap = NumberUtil.scaleHeight(20);
        this.footerHeight = NumberUtil.scaleHeight(72);
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public int getSideWidth() {
        return sideWidth;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public int getBodyWidth() {
        return bodyWidth;
    }

    public int getBodyHeight() {
        return bodyHeight;
    }

    public int getPadding() {
        return padding;
    }

    public int getIconSizeHud() {
        return iconSizeHud;
    }

    public int getBottomBarY() {
        return bottomBarY;
    }

    public int getRowGapHud() {
        return rowGapHud;
    }

    public int getMarkerSize() {
        return markerSize;
    }

    public int getMarkerGap() {
        return markerGap;
    }

    public int getButtonWidthHud() {
        return buttonWidthHud;
    }

    public int getButtonGap() {
        return buttonGap;
    }

    public int getTitleOffset() {
        return titleOffset;
    }

    public int getTitleWidthHud() {
        return titleWidthHud;
    }

    /**
     * Nothing else in this class is computed from headerHeight, bodyWidth, bodyHeight or
     * sideWidth, so these setters change only what their getters return.
     */
    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public void setBodyWidth(int bodyWidth) {
        this.bodyWidth = bodyWidth;
    }

    public void setBodyHeight(int bodyHeight) {
        this.bodyHeight = bodyHeight;
    }

    public void setSideWidth(int sideWidth) {
        this.sideWidth = sideWidth;
    }

    /**
     * These finals are declared below the constructor, but Java still requires each to be assigned
     * exactly once in the constructor above.
     */
    public final int scoreX,
            scoreWidth,scoreHeight, scoreGap,
            rankX,rankY, rankWidth,rankOffset,
            chipX,chipHeightHud, chipWidthHud,
            potX, potWidthHud,potHeightHud,
            timerX,timerY, hiddenOffset,scoreOffset, scoreMargin,
            barX, barOuter,barWidth,barEnd,barRight;

    /**
     * Not final, so other code may move these line positions after construction.
     */
    public int lineOne,lineTwo,lineThree,lineFour,lineFive;



    /**
     * Mutates the passed Paint in place, setting a fixed RGB colour, fake bold, and a text size
     * from SignalLevelConfig.gapSmall. The previous settings are not saved or restored.
     */
    public void setPaint(Paint paint) {
        paint.setColor(Color.rgb(12,49,102));
        paint.setFakeBoldText(true);
        paint.setTextSize(SignalLevelConfig.gapSmall);

    }

    // The action buttons along the bottom bar and the buttons of the top bar.
    public final int buttonWidth = NumberUtil.scaleWidth(140);
    public final int buttonHeight = NumberUtil.scaleHeight(72);
    public final int menuButtonWidth = NumberUtil.scaleWidth(60);
    public final int menuButtonHeight = NumberUtil.scaleHeight(60);
    public final int chatX = NumberUtil.scaleWidth(405);
    /**
     * The chat, match-chat and watch buttons reuse the menu button size instead of scaling their
     * own.
     */
    public final int chatWidth = menuButtonWidth;
    public final int chatHeight = menuButtonHeight;
    public final int matchChatX = chatX;
    public final int matchChatWidth = menuButtonWidth;
    public final int matchChatHeight = menuButtonHeight;
    public final int watchX = NumberUtil.scaleWidth(335);
    public final int watchY = NumberUtil.scaleHeight(12);
    public final int watchWidth = menuButtonWidth;
    public final int watchHeight = menuButtonHeight;

    /** Left edge of action button i (0 fold, 1 check/call, 2 raise). */
    public int getButtonX(int i) {
        // Uses the initializer field buttonWidth, not buttonWidthHud, and does not check i.
        // Unscaled, i = 2 gives 15 + 2 * (140 + 20) = 335.
        return hudMargin + i * (buttonWidth + buttonGap);
    }

    public int getButtonY() {
        return bottomBarY;
    }

    public int getTextOffsetX() {
        return buttonWidth / 4;
    }

    public int getTextOffsetY() {
        // Multiplying before dividing keeps precision in integer math. Unscaled, this gives 72 * 2
        // / 3 = 48, while getTextOffsetX gives 140 / 4 = 35.
        return buttonHeight * 2 / 3;
    }

    /** Left edge of top-bar button i (menu, shop, card types). */
    public int getX(int i) {
        // markerGap serves both as the horizontal spacing here and as the top-bar y in getMenuY.
        // Unscaled, i = 1 gives 15 + (60 + 12) = 87.
        return hudMargin + i * (menuButtonWidth + markerGap);
    }

    public int getMenuY() {
        return markerGap;
    }
}
