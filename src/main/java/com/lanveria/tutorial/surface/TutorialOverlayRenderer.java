/*
 * Paints the tutorial table overlay in a fixed stacking order. Seat bitmaps go down first, then
 * the dealer, then the billboard with progress bar and prev/next buttons, then the pot chip and
 * its amount. Positions come from the static CardLayout, LandLayout and TutorialOffsetConfig
 * values, and progress values come from the TutorialData singleton. The button look depends on the
 * pressed flags and label strings read from the TutorialView passed to the constructor, plus the
 * isDraw and msgId arguments of each draw call. Several helpers reset the paint from
 * DrawUtils.getPaint() and set it up again before use.
 */
package com.lanveria.tutorial.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.LanguageUtil;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.tutorial.TutorialView;
import com.lanveria.tutorial.config.TutorialOffsetConfig;
import com.lanveria.tutorial.entity.PlayerInfo;
import com.lanveria.tutorial.entity.TutorialData;
import com.dorraro.config.ChipSplitter;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.land.LandLayout;

import java.util.List;

/**
 * 绘制教程覆盖层：实体（玩家座位/荷官/操作按钮/底池）。
 */
public class TutorialOverlayRenderer {

    /**
     * Only read here: prevPressed, nextPressed, prevGoText and nextGoText are sampled on every
     * drawControls call.
     */
    private TutorialView tutorialView;

    public TutorialOverlayRenderer(TutorialView view) {
        this.tutorialView = view;
    }

    /**
     * 在给定宽度内水平居中绘制按钮文字。
     */
    private void drawTextCentered(Canvas canvas, String text, int x, int y, int width,
            Paint p) {
        // The paint is reset first, so any colour or alpha left by the caller is discarded and the
        // label is always white, anti-aliased and sized layoutValue08.
        p.reset();
        p.setColor(Color.WHITE);
        p.setAntiAlias(true);
        p.setTextSize(TutorialOffsetConfig.layoutValue08);
        int textX;
        // The offset is (width - textWidth) / 2 with integer division. For example, width 100 and
        // text width 61 give 19, so drawing starts at x + 19. Under FB_FR the width of the
        // R.string.pre string is measured instead of the text itself. Text wider than width gives
        // a negative offset, so it starts left of x.
        switch (LanveriaApp.getLoginMethod()) {
            case FB_FR:
                String past = LanveriaApp.getInstance().getString(R.string.pre);
                textX = (width - (int) p.measureText(past)) / 2;
                break;
            default:
                textX = (width - (int) p.measureText(text)) / 2;
                break;
        }
        canvas.drawText(text, textX + x, y, p);
    }

    /**
     * 绘制公告板、进度条和左右操作按钮。
     */
    private void drawControls(Canvas canvas, boolean isDraw, int msgId) {
        Paint p = DrawUtils.getPaint();
        // Horizontal shift for the progress bar and percent label, chosen per login method below.
        // It stays 0 for methods not listed.
        int tempLenght = 0;
        Bitmap billboard = BitmapLoader.getInstance().getScaledBitmap(
                R.drawable.hanashi,
                TutorialOffsetConfig.billboardWidth,
                TutorialOffsetConfig.billboardHeight);
        // preorNext, gray and close are all scaled to layoutValue59 x layoutValue60, so swapping
        // one for another at the same spot keeps the button footprint.
        Bitmap preorNext = BitmapLoader.getInstance().getScaledBitmap(
                R.drawable.nextorpre,
                TutorialOffsetConfig.layoutValue59,
                TutorialOffsetConfig.layoutValue60);
        Bitmap gray = BitmapLoader.getInstance().getScaledBitmap(
                R.drawable.nextorpre_gray,
                TutorialOffsetConfig.layoutValue59,
                TutorialOffsetConfig.layoutValue60);
        Bitmap close = BitmapLoader.getInstance().getScaledBitmap(
                R.drawable.leave_tutorial,
                TutorialOffsetConfig.layoutValue59,
                TutorialOffsetConfig.layoutValue60);
        // 绘制公告板
        canvas.drawBitmap(billboard, 0, TutorialOffsetConfig.billboardY, null);
        // 多语言长度调整
        switch (LanveriaApp.getLoginMethod()) {
            // These values move the bar right to make room for the title text. For example, FB_IT
            // gives NumberUtil.scaleWidth(25), so the bar background starts at scaleWidth(50) plus
            // that amount. FANTI moves the bar only when LanguageUtil.languageType is 2.
            case FB_EN:
                tempLenght = NumberUtil.scaleWidth(16);
                break;
            case FB_DE:
                tempLenght = NumberUtil.scaleWidth(16);
                break;
            case FB_IT:
                tempLenght = NumberUtil.scaleWidth(25);
                break;
            case FB_FR:
                tempLenght = NumberUtil.scaleWidth(50);
                break;
            case FB_VN:
                tempLenght = NumberUtil.scaleWidth(16);
                break;
            case FANTI:
                if (LanguageUtil.languageType == 2) {
                    tempLenght = NumberUtil.scaleWidth(16);
                }
                break;
            case FB_ID:
                tempLenght = NumberUtil.scaleWidth(16);
        }
        // 加载进度条图片
        Bitmap progressLeft = BitmapLoader.getInstance().getScaledBitmap(
                R.drawable.progress_new_left,
                NumberUtil.scaleWidth(10),
                NumberUtil.scaleHeight(19));
        Bitmap progressMiddle;
        // At exactly 237 the middle piece is a different bitmap with a fixed width of 257. Any
        // other value uses progress_new itself as the unscaled width of the middle piece.
        if (TutorialData.getInstance().progress_new == 237) {
            progressMiddle = BitmapLoader.getInstance().getScaledBitmap(
                    R.drawable.progress_yellow_middle,
                    NumberUtil.scaleWidth(257),
                    NumberUtil.scaleHeight(19));
        } else {
            progressMiddle = BitmapLoader.getInstance().getScaledBitmap(
                    R.drawable.progress_new_middle,
                    NumberUtil.scaleWidth(TutorialData.getInstance().progress_new),
                    NumberUtil.scaleHeight(19));
        }
        Bitmap progressRight = BitmapLoader.getInstance().getScaledBitmap(
                R.drawable.progress_new_right,
                NumberUtil.scaleWidth(10),
                NumberUtil.scaleHeight(19));
        Bitmap progressDown = BitmapLoader.getInstance().getScaledBitmap(
                R.drawable.progress_new_down,
                NumberUtil.scaleWidth(264),
                NumberUtil.scaleHeight(27));
        // 绘制进度标题文字
        p.reset();
        // The title is drawn before the bar so the bar background, which starts at scaleWidth(50)
        // plus the shift, sits to its right.
        p.setColor(Color.parseColor("#4C96DA"));
        p.setAntiAlias(true);
        p.setTextSize(NumberUtil.scaleWidth(16));
        p.setFakeBoldText(true);
        canvas.drawText(LanveriaApp.getInstance().getString(R.string.progress_new), NumberUtil.scaleWidth(7),
                NumberUtil.scaleHeight(23), p);
        // 绘制进度条背景
        canvas.drawBitmap(progressDown, NumberUtil.scaleWidth(50) + tempLenght, NumberUtil.scaleHeight(5), null);
        // 绘制进度条
        if (TutorialData.getInstance().progress_new != 0) {
            if (TutorialData.getInstance().progress_new == 237) {
                canvas.drawBitmap(progressMiddle, NumberUtil.scaleWidth(54) + tempLenght, NumberUtil.scaleHeight(9), null);
            } else {
                // The pieces are laid out as: left cap at 54, middle at 64 with width
                // progress_new, right cap at progress_new + 63, each scaled separately. For
                // example, progress_new 100 puts the right cap at scaleWidth(163), one unit inside
                // the middle piece's end at 164.
                canvas.drawBitmap(progressLeft, NumberUtil.scaleWidth(54) + tempLenght, NumberUtil.scaleHeight(9), null);
                canvas.drawBitmap(progressMiddle, NumberUtil.scaleWidth(64) + tempLenght, NumberUtil.scaleHeight(9), null);
                canvas.drawBitmap(progressRight, NumberUtil.scaleWidth(TutorialData.getInstance().progress_new + 63)
                        + tempLenght, NumberUtil.scaleHeight(9), null);
            }
        }
        // 绘制进度条上的百分比数值
        p.reset();
        // The label colour follows the same 237 test as the middle bitmap, so the text stands out
        // on either bar style.
        if (TutorialData.getInstance().progress_new == 237) {
            p.setColor(Color.parseColor("#692500"));
        } else {
            p.setColor(Color.parseColor("#7EC1FF"));
        }
        p.setTextSize(NumberUtil.scaleWidth(16));
        p.setFakeBoldText(true);
        p.setAntiAlias(true);
        // The label is placed at a fixed scaleWidth(170) plus the language shift, whatever the bar
        // length.
        canvas.drawText(TutorialData.getInstance().progressPercent + "%", tempLenght + NumberUtil.scaleWidth(170),
                NumberUtil.scaleHeight(23), p);
        // When isDraw is true, both buttons are active and show press feedback. Otherwise the
        // right button is replaced by the gray bitmap below.
        if (isDraw) {
            // A pressed button is drawn at alpha 122 for feedback. When msgId is 8, the left slot
            // shows the leave bitmap instead of prev.
            if (tutorialView.prevPressed) {
                p.reset();
                p.setAlpha(122);
                if (msgId == 8) {
                    canvas.drawBitmap(close, TutorialOffsetConfig.layoutValue01, TutorialOffsetConfig.layoutValue02,
                            p);
                } else {
                    canvas.drawBitmap(preorNext, TutorialOffsetConfig.layoutValue01,
                            TutorialOffsetConfig.layoutValue02, p);
                }
            } else {
                // When not pressed, p still carries the opaque colour set for the percent text, so
                // the bitmap draws fully opaque.
                if (msgId == 8) {
                    canvas.drawBitmap(close, TutorialOffsetConfig.layoutValue01, TutorialOffsetConfig.layoutValue02, p);
                } else {
                    canvas.drawBitmap(preorNext, TutorialOffsetConfig.layoutValue01,
                            TutorialOffsetConfig.layoutValue02, p);
                }

            }
            // The right button always uses the preorNext bitmap. Only its alpha changes with
            // nextPressed.
            if (tutorialView.nextPressed) {
                p.reset();
                p.setAlpha(122);
                canvas.drawBitmap(preorNext, TutorialOffsetConfig.layoutValue03, TutorialOffsetConfig.layoutValue02,
                        p);
            } else {
                canvas.drawBitmap(preorNext, TutorialOffsetConfig.layoutValue03, TutorialOffsetConfig.layoutValue02,
                        null);
            }
            p.reset();
            p.setColor(Color.WHITE);
            p.setTextSize(TutorialOffsetConfig.layoutValue08);
            // The labels are chosen by comparing nextGoText with localized strings. When it equals
            // R.string.submit, only the right label is drawn.
            if (tutorialView.nextGoText.equals(LanveriaApp.getInstance().getString(R.string.submit))) {
                drawTextCentered(canvas, tutorialView.nextGoText, TutorialOffsetConfig.layoutValue03,
                        TutorialOffsetConfig.layoutValue07, TutorialOffsetConfig.layoutValue59, p);
            } else if (tutorialView.nextGoText.equals(LanveriaApp.getInstance().getString(R.string.go_on_tutorial))) {
                switch (LanveriaApp.getLoginMethod()) {
                    // When it equals R.string.go_on_tutorial under FB_AR, both labels move right
                    // by scaleWidth(8). Every other case centres both labels in their button
                    // slots.
                    case FB_AR:
                        drawTextCentered(canvas, tutorialView.prevGoText, TutorialOffsetConfig.layoutValue01
                                + NumberUtil.scaleWidth(8), TutorialOffsetConfig.layoutValue07,
                                TutorialOffsetConfig.layoutValue59,
                                p);
                        drawTextCentered(canvas, tutorialView.nextGoText, TutorialOffsetConfig.layoutValue03
                                + NumberUtil.scaleWidth(8), TutorialOffsetConfig.layoutValue07,
                                TutorialOffsetConfig.layoutValue59,
                                p);
                        break;

                    default:
                        drawTextCentered(canvas, tutorialView.prevGoText, TutorialOffsetConfig.layoutValue01,
                                TutorialOffsetConfig.layoutValue07, TutorialOffsetConfig.layoutValue59, p);
                        drawTextCentered(canvas, tutorialView.nextGoText, TutorialOffsetConfig.layoutValue03,
                                TutorialOffsetConfig.layoutValue07, TutorialOffsetConfig.layoutValue59, p);
                        break;
                }
            } else {
                drawTextCentered(canvas, tutorialView.prevGoText, TutorialOffsetConfig.layoutValue01,
                        TutorialOffsetConfig.layoutValue07, TutorialOffsetConfig.layoutValue59, p);
                drawTextCentered(canvas, tutorialView.nextGoText, TutorialOffsetConfig.layoutValue03,
                        TutorialOffsetConfig.layoutValue07, TutorialOffsetConfig.layoutValue59, p);
            }
        } else {
            // With isDraw false, the left button stays normal and no press feedback is shown.
            p.reset();
            p.setColor(Color.WHITE);
            p.setAntiAlias(true);
            p.setTextSize(TutorialOffsetConfig.layoutValue08);

            if (msgId == 8) {
                canvas.drawBitmap(close, TutorialOffsetConfig.layoutValue01, TutorialOffsetConfig.layoutValue02, null);
            } else {
                canvas.drawBitmap(preorNext, TutorialOffsetConfig.layoutValue01, TutorialOffsetConfig.layoutValue02,
                        null);
            }
            // The gray bitmap in the right slot marks next as unavailable, while both labels are
            // still drawn.
            canvas.drawBitmap(gray, TutorialOffsetConfig.layoutValue03, TutorialOffsetConfig.layoutValue02, null);
            drawTextCentered(canvas, tutorialView.prevGoText, TutorialOffsetConfig.layoutValue01,
                    TutorialOffsetConfig.layoutValue07, TutorialOffsetConfig.layoutValue59, p);
            drawTextCentered(canvas, tutorialView.nextGoText, TutorialOffsetConfig.layoutValue03,
                    TutorialOffsetConfig.layoutValue07, TutorialOffsetConfig.layoutValue59, p);
            // The paint is left white at layoutValue08, ready for later users of the same paint.
            p.reset();
            p.setColor(Color.WHITE);
            p.setTextSize(TutorialOffsetConfig.layoutValue08);
        }
    }

    /**
     * 绘制每个玩家的座位图片。
     */
    private void drawEntities(Canvas canvas) {
        // Each player's seat bitmap is scaled to the CardLayout dialog sizes. Its position comes
        // from the CardLayout stage lookups keyed by getMoney(), not by list index.
        List<PlayerInfo> playerInfos = TutorialData.getInstance().getPlayerList();

        for (int i = 0; i < playerInfos.size(); i++) {
            PlayerInfo info = playerInfos.get(i);
            Bitmap cardsBitmap = BitmapLoader.getInstance().getScaledBitmap(info.getSeat(),
                    CardLayout.getDialogPadding(), CardLayout.getDialogRadius());
            canvas.drawBitmap(cardsBitmap, CardLayout.getStageXPrimary(info.getMoney()),
                    CardLayout.getStageXSecondary(info.getMoney()), null);
        }
    }

    /**
     * 绘制荷官。
     */
    private void drawDealer(Canvas canvas) {
        // The dealer uses the stage position lookups with the fixed index 5, sized by
        // LandConfig.landPosDx/landPosDy.
        Bitmap dealer = BitmapLoader.getInstance().getScaledBitmap(R.drawable.dealer, LandConfig.landPosDx, LandConfig.landPosDy);
        canvas.drawBitmap(dealer, CardLayout.getStageWidthPrimary(5), CardLayout.getStageWidthSecondary(5), null);
    }

    /**
     * 绘制底池筹码及其数值。
     */
    private void drawPot(Canvas canvas) {
        // Colour, anti-alias and size are set here without a reset, relying on the state
        // drawControls left behind.
        Paint paint = DrawUtils.getPaint();
        paint.setAntiAlias(true);
        paint.setColor(Color.YELLOW);
        paint.setTextSize(TutorialOffsetConfig.layoutValue08);
        // The amount comes from getTimestamp(). A value of 0 draws neither the chip nor the
        // number.
        long zhu = TutorialData.getInstance().getTimestamp();
        if (zhu != 0) {
            // ChipSplitter picks the chip image from the amount. seatYAt(0) and seatHeightAt(0)
            // serve as the x and y of the chip.
            canvas.drawBitmap(
                    BitmapLoader.getInstance().getScaledBitmap(
                            ChipSplitter.getInstance().chipForAmount(zhu),
                            LandConfig.landSizeCl,
                            LandConfig.landSizeCm),
                    LandLayout.seatYAt(0),
                    LandLayout.seatHeightAt(0),
                    null);
            // The amount is drawn in plain decimal, offset from the chip origin by
            // layoutValue48/layoutValue49.
            canvas.drawText("" + zhu, LandLayout.seatYAt(0)
                    + TutorialOffsetConfig.layoutValue48, LandLayout.seatHeightAt(0)
                    + TutorialOffsetConfig.layoutValue49, paint);
        }
    }

    /**
     * 依次绘制座位、荷官、操作栏和底池。
     */
    public void draw(Canvas canvas, Matrix matrix, boolean isDraw, int msgId) {
        // The order sets the stacking: the pot is drawn last, so it sits above the controls, the
        // dealer and the seats. The matrix argument is not passed on.
        drawEntities(canvas);
        drawDealer(canvas);
        drawControls(canvas, isDraw, msgId);
        drawPot(canvas);
    }
}
