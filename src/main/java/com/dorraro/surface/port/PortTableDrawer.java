/*
 * Draws the table seats of the portrait layout onto an Android Canvas. Each occupied seat gets its
 * background, name or action text, avatar and frame, chip count, stacked bet chips, dealer marker,
 * VIP badge and hand cards, and selected empty seats get a bobbing placeholder. init loads the
 * cached bitmaps, and drawSeats is the per-frame entry: it copies each SeatInfo's values under
 * that object's lock, then passes them to drawSeatInfo, drawVipBadge and drawHandCards.
 * Coordinates come from PortConfig layouts, images from BitmapLoader, and paint styles from
 * ChipFormatter, picked by the seat's state code. The Matrix, point arrays, bob timer and cached
 * bitmaps are unguarded instance state shared by every call.
 */
package com.dorraro.surface.port;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.BitmapCropper;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.login.LoginMethod;
import com.dorraro.animation.AnimationState;
import com.dorraro.animation.CountdownBorderAnimation;
import com.dorraro.config.CardResourceConfig;
import com.dorraro.config.ChipFormatter;
import com.dorraro.config.ChipSplitter;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

import java.util.Arrays;

/**
 * The draw methods reload a cached bitmap in the fields below when it is null or recycled, and the
 * frame that reloads one skips drawing it. The two seat backgrounds are the exception, since only
 * init assigns them.
 */
public class PortTableDrawer {

    /**
     * Background for the seat drawn with isMe outside the win state. If init has not run it stays
     * null, and that seat then draws nothing at all, not even its text.
     */
    private Bitmap selfBackground;
    /**
     * Same role for every other seat outside the win state. drawSeatInfo uses the chosen
     * background's width as the box for the name and chip text.
     */
    private Bitmap seatBackground;
    /**
     * Dealer marker. If drawSeatInfo finds it null or recycled it reloads it, so the marker first
     * appears on the next frame.
     */
    private Bitmap dealerBitmap;
    /**
     * Image that bobs over empty seats. It is sized from CardLayout's right and bottom margins,
     * both in init and on reload.
     */
    private Bitmap emptySeatDown;
    private Bitmap emptySeatBackground;
    /**
     * Card backs for seats whose cards are not shown face up. getMatrixBitmap bakes the -15 and
     * +10 degree tilts into the bitmaps, so drawing them needs no matrix.
     */
    private Bitmap leftCardBack;
    private Bitmap rightCardBack;

    /**
     * How many entries of chipIds the last splitChips call filled. Only the loop right after that
     * call reads it.
     */
    private int chipCount;
    // 旋转图片时用的矩阵
    private Matrix matrix = new Matrix();
    /**
     * Chip image resource ids for one bet stack. Its length is passed to splitChips as the limit,
     * so at most five chips are stacked per seat.
     */
    private int[] chipIds = new int[5];

    /**
     * A value of 0 means the bob timer has not started. drawEmptySeat sets it on first use and
     * again at each turn of direction, and all empty seats share it, so they move in step.
     */
    private long startTime = 0l;//上下空位图片起始时间
    /**
     * Set true together with startTime on first use, so the first swing has Y growing from the top
     * position.
     */
    private boolean bobbingUp = false;//true时图片向下移动，false时图片向上移动
    /**
     * Used both as a speed in pixels per second and as the swing height in pixels, so each swing
     * lasts about one second whatever the value. With 20, Y moves 20 pixels in 1 s.
     */
    private float bobSpeed = LandConfig.landScaleCE;//空座位上下浮动速率
    // VIP标记
    private int[] vipLevels = new int[9];

    // 手牌相关变量
    Matrix cardMatrix = new Matrix();
    /**
     * Source pair for the two-point setPolyToPoly used on card marks at turn count 2: the origin
     * and the hand-card background corner. Both are read from the layout once, when the drawer is
     * constructed.
     */
    float[] srcPoints = {
            0,
            0,
            PortConfig.getBoardLayout().handCardBgX,
            PortConfig.getBoardLayout().handCardBgY};
    /**
     * Target pair for that mapping. The origin maps to itself, and entries 2 and 3 are overwritten
     * before each use with the corner shifted for that card, so these starting values only fill
     * the array.
     */
    float[] dstPoints = {
            0,
            0,
            PortConfig.getBoardLayout().handCardBgX + NumberUtil
                    .scaleX(40),
            PortConfig.getBoardLayout().handCardBgY
                    - NumberUtil.scaleY(15),
    };

    /**
     * Greys a seat graphic through ChipFormatter.applyColorFilter for state codes 2, 21 and 0. For
     * any other code the paint is left as DrawUtils returned it.
     */
    private void applySeatPaint(int stateC, Paint p) {
        if (stateC == 2 || stateC == 21 || stateC == 0) {
            ChipFormatter.applyColorFilter(p);
        }
    }

    /**
     * Draws a seat's two hand cards. Seat 5 while RoomState is enabled is drawn as the large local
     * hand. Every other case draws small face-up cards or tilted card backs at offsets from the
     * seat origin. A card value above 0 picks its image through CardResourceConfig. tempUid is
     * passed as the first argument of drawSeatBitmap, which compares it with the shared animation
     * index.
     */
    private void drawHandCards(Canvas canvas, int pos, int getSelfCard, int getSelfCard2, boolean isWave,
                               boolean isWave2, int stateC, int tempUid, boolean isOnLine) {
        // drawSeats' first mode runs only while isEnabled is false, so only its second mode
        // reaches the large-hand branch below.
        if (!RoomState.getInstance().isEnabled() || pos != 5) {
            // A face-up card needs a non-zero value and an online player. A negative value for an
            // online player passes this test but draws nothing, while 0 or an offline player falls
            // through to the card back.
            if (getSelfCard != 0 && isOnLine) {//用户正在游戏中
                if (getSelfCard > 0) {
                    Bitmap card = BitmapLoader.getInstance().getScaledBitmap(
                            CardResourceConfig.cardDrawable(getSelfCard), PortConfig.getBoardLayout()
                                    .seatCardWidth, PortConfig.getBoardLayout().seatCardHeight);
                    if (card != null && !card.isRecycled()) {
                        drawSeatBitmap(tempUid, getSelfCard, isWave, canvas, card,
                                PortConfig.getBoardLayout().getSeatX(pos)
                                        + PortConfig.getBoardLayout().firstCardOffsetX,
                                PortConfig.getBoardLayout().getSeatY(pos)
                                        + PortConfig.getBoardLayout().firstCardOffsetY, stateC);
                    }
                }

            } else {
                // If the back is missing it is reloaded and nothing is drawn for it on this frame.
                // Every seat then reuses the same image.
                if (leftCardBack == null || leftCardBack.isRecycled()) {
                    // matrix is shared with init and drawRotatedBitmap, so it is reset before the
                    // rotation is set.
                    matrix.reset();
                    matrix.postRotate(-15);
                    leftCardBack = BitmapLoader.getInstance().getMatrixBitmap(R.drawable.card_back,
                            NumberUtil.scaleWidth(22), NumberUtil.scaleHeight(32),
                            matrix);
                } else {
                    // The back gets the same state greying as the seat and is placed at the
                    // first-card back offsets.
                    Paint p = DrawUtils.getPaint();
                    applySeatPaint(stateC, p);
                    // 绘制牌背
                    drawBitmapAt(canvas, leftCardBack,
                            PortConfig.getBoardLayout().getSeatX(pos)
                                    + PortConfig.getBoardLayout().firstCardBackOffsetX,
                            PortConfig.getBoardLayout().getSeatY(pos)
                                    + PortConfig.getBoardLayout().firstCardBackOffsetY, p);
                }
            }

            // The second card follows the same rules as the first, with its own offsets and the
            // right-tilted back.
            if (getSelfCard2 != 0 && isOnLine) {//用户正在游戏中
                if (getSelfCard2 > 0) {
                    Bitmap card = BitmapLoader.getInstance().getScaledBitmap(
                            CardResourceConfig.cardDrawable(getSelfCard2), PortConfig.getBoardLayout()
                                    .seatCardWidth, PortConfig.getBoardLayout().seatCardHeight);
                    if (card != null && !card.isRecycled()) {
                        drawSeatBitmap(tempUid, getSelfCard2, isWave2, canvas, card,
                                PortConfig.getBoardLayout().getSeatX(pos)
                                        + PortConfig.getBoardLayout().secondCardOffsetX,
                                PortConfig.getBoardLayout().getSeatY(pos)
                                        + PortConfig.getBoardLayout().secondCardOffsetY, stateC);
                    }
                }
            } else {
                if (rightCardBack == null || rightCardBack.isRecycled()) {
                    matrix.reset();
                    matrix.postRotate(10);
                    rightCardBack = BitmapLoader.getInstance().getMatrixBitmap(R.drawable.card_back,
                            NumberUtil.scaleWidth(22), NumberUtil.scaleHeight(32),
                            matrix);
                } else {
                    Paint p = DrawUtils.getPaint();
                    applySeatPaint(stateC, p);
                    // 绘制牌背
                    drawBitmapAt(canvas, rightCardBack,
                            PortConfig.getBoardLayout().getSeatX(pos)
                                    + PortConfig.getBoardLayout().secondCardBackOffsetX,
                            PortConfig.getBoardLayout().getSeatY(pos)
                                    + PortConfig.getBoardLayout().secondCardBackOffsetY, p);
                }
            }
        } else {
            // Large local hand. The win state shows both faces; otherwise SurfaceScroller's
            // visibility and turn count decide what is drawn.
            Paint p = DrawUtils.getPaint();
            // Both cards use the self card size and go through drawRotatedBitmap, which tilts them
            // -10 and +10 degrees and scales them to 0.8.
            if (ChipFormatter.isWinAction(stateC)) {
                if (getSelfCard > 0) {
                    Bitmap card = BitmapLoader.getInstance().getScaledBitmap(
                            CardResourceConfig.cardDrawable(getSelfCard), PortConfig.getBoardLayout()
                                    .selfCardWidth, PortConfig.getBoardLayout().selfCardHeight);
                    if (card != null && !card.isRecycled()) {
                        drawSeatBitmapRotated(tempUid, getSelfCard, isWave, canvas, card,
                                PortConfig.getBoardLayout().selfFirstCardX,
                                PortConfig.getBoardLayout().selfFirstCardY, stateC, -10);
                    }
                }
                if (getSelfCard2 > 0) {
                    Bitmap card = BitmapLoader.getInstance().getScaledBitmap(
                            CardResourceConfig.cardDrawable(getSelfCard2), PortConfig.getBoardLayout()
                                    .selfCardWidth, PortConfig.getBoardLayout().selfCardHeight);
                    if (card != null && !card.isRecycled()) {
                        drawSeatBitmapRotated(tempUid, getSelfCard2, isWave2, canvas, card,
                                PortConfig.getBoardLayout().selfSecondCardX,
                                PortConfig.getBoardLayout().selfSecondCardY, stateC, 10);
                    }
                }
            } else {
                // Visibility follows the cards on every frame. A second card above 0 turns the
                // scroller on. A first card alone draws the single backside image and turns it
                // off, and no card also turns it off.
                if (getSelfCard2 > 0) {
                    SurfaceScroller.setVisible(true);
                } else if (getSelfCard > 0) {
                    Bitmap card = BitmapLoader.getInstance().getScaledBitmap(R.drawable.user_hand_card_backside_1,
                            PortConfig.getBoardLayout().cardBacksideWidth, PortConfig.getBoardLayout().cardBacksideHeight);
                    if (card != null && !card.isRecycled()) {
                        // The backside image is drawn with no paint, so the state greying does not
                        // apply to it.
                        canvas.drawBitmap(card, PortConfig.getBoardLayout().cardBacksideX, PortConfig.getBoardLayout().cardBacksideY, null);
                        SurfaceScroller.setVisible(false);
                    }
                } else {
                    SurfaceScroller.setVisible(false);
                }
                // Turn counts 0 to 3 each have their own background. Count 2 adds tilted marks for
                // the cards and count 3 adds flat ones; any other count draws nothing here.
                if (SurfaceScroller.isVisible()) {
                    Bitmap bg;
                    switch (SurfaceScroller.getTurnCount()) {
                        case 0:
                            bg = BitmapLoader.getInstance().getScaledBitmap(R.drawable.user_hand_card_bg_1,
                                    PortConfig.getBoardLayout().handCardBgWidth, PortConfig.getBoardLayout().handCardBgHeight);
                            if (bg != null && !bg.isRecycled()) {
                                canvas.drawBitmap(bg,
                                        PortConfig.getBoardLayout().handCardBgX,
                                        PortConfig.getBoardLayout().handCardBgY, p);
                            }
                            break;
                        case 1:
                            bg = BitmapLoader.getInstance().getScaledBitmap(R.drawable.user_hand_card_bg_2,
                                    PortConfig.getBoardLayout().handCardBgWidth, PortConfig.getBoardLayout().handCardBgHeight);
                            if (bg != null && !bg.isRecycled()) {
                                canvas.drawBitmap(bg,
                                        PortConfig.getBoardLayout().handCardBgX,
                                        PortConfig.getBoardLayout().handCardBgY, p);
                            }
                            break;
                        case 2:
                            bg = BitmapLoader.getInstance().getScaledBitmap(R.drawable.user_hand_card_bg_3,
                                    PortConfig.getBoardLayout().handCardBgWidth, PortConfig.getBoardLayout().handCardBgHeight);
                            if (bg != null && !bg.isRecycled()) {
                                canvas.drawBitmap(bg,
                                        PortConfig.getBoardLayout().handCardBgX,
                                        PortConfig.getBoardLayout().handCardBgY, p);
                            }

                            // Each card's mark is fetched at cardMarkWidth by cardMarkHeight. Only
                            // its top part is kept, and it is tilted before drawing.
                            if (getSelfCard > 0) {
                                bg = BitmapLoader.getInstance().getScaledBitmap(CardResourceConfig.markDrawable(getSelfCard),
                                        PortConfig.getBoardLayout().cardMarkWidth,
                                        PortConfig.getBoardLayout().cardMarkHeight);
                                if (bg != null && !bg.isRecycled()) {
                                    // Rewrites the target corner for the first card: +40 in X and
                                    // -15 in Y, in scaled units.
                                    dstPoints[2] = PortConfig.getBoardLayout().handCardBgX
                                            + NumberUtil.scaleX(40);
                                    dstPoints[3] = PortConfig.getBoardLayout().handCardBgY
                                            - NumberUtil.scaleY(15);
                                    // With two point pairs and the origin mapped to itself, the
                                    // matrix rotates and scales uniformly about the origin so that
                                    // the layout corner lands on the shifted corner.
                                    cardMatrix.setPolyToPoly(srcPoints, 0, dstPoints, 0, 2);
                                    // Crops the top 43 percent of the mark height, cast down to
                                    // int, and applies the matrix. With cardMarkHeight 100 the
                                    // crop is 43 pixels high. A new bitmap is created on each
                                    // frame that reaches this branch.
                                    Bitmap bitmap = Bitmap.createBitmap(bg,
                                            0, 0, PortConfig.getBoardLayout().cardMarkWidth,
                                            (int) (PortConfig.getBoardLayout().cardMarkHeight * 0.43f), cardMatrix, true);
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        canvas.drawBitmap(bitmap,
                                                PortConfig.getBoardLayout().handCardBgX
                                                        + NumberUtil.scaleX(72),
                                                PortConfig.getBoardLayout().handCardBgY
                                                        + NumberUtil.scaleY(76), p);
                                    }
                                }
                            }
                            if (getSelfCard2 > 0) {
                                bg = BitmapLoader.getInstance().getScaledBitmap(CardResourceConfig.markDrawable(getSelfCard2),
                                        PortConfig.getBoardLayout().cardMarkWidth,
                                        PortConfig.getBoardLayout().cardMarkHeight);
                                if (bg != null && !bg.isRecycled()) {
                                    // The second card's target is +50 and -20, which gives it a
                                    // different tilt. It keeps 38 percent of the height, for
                                    // example 38 of 100 pixels.
                                    dstPoints[2] = PortConfig.getBoardLayout().handCardBgX
                                            + NumberUtil.scaleX(50);
                                    dstPoints[3] = PortConfig.getBoardLayout().handCardBgY
                                            - NumberUtil.scaleY(20);
                                    cardMatrix.setPolyToPoly(srcPoints, 0, dstPoints, 0, 2);
                                    Bitmap bitmap = Bitmap.createBitmap(bg,
                                            0, 0, PortConfig.getBoardLayout().cardMarkWidth,
                                            (int) (PortConfig.getBoardLayout().cardMarkHeight * 0.38f), cardMatrix, true);
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        canvas.drawBitmap(bitmap,
                                                PortConfig.getBoardLayout().handCardBgX
                                                        + NumberUtil.scaleX(24),
                                                PortConfig.getBoardLayout().handCardBgY
                                                        + NumberUtil.scaleY(80), p);
                                    }
                                }
                            }
                            break;
                        case 3:
                            bg = BitmapLoader.getInstance().getScaledBitmap(R.drawable.user_hand_card_bg_4,
                                    PortConfig.getBoardLayout().handCardBgWidth, PortConfig.getBoardLayout().handCardBgHeight);
                            if (bg != null && !bg.isRecycled()) {
                                canvas.drawBitmap(bg,
                                        PortConfig.getBoardLayout().handCardBgX,
                                        PortConfig.getBoardLayout().handCardBgY, p);
                            }
                            // At turn count 3 the marks are drawn whole and untilted, at fixed
                            // offsets inside the background.
                            if (getSelfCard > 0) {
                                bg = BitmapLoader.getInstance().getScaledBitmap(CardResourceConfig.markDrawable(getSelfCard),
                                        PortConfig.getBoardLayout().cardMarkWidth,
                                        PortConfig.getBoardLayout().cardMarkHeight);
                                if (bg != null && !bg.isRecycled()) {
                                    canvas.drawBitmap(bg,
                                            PortConfig.getBoardLayout().handCardBgX
                                                    + NumberUtil.scaleX(65),
                                            PortConfig.getBoardLayout().handCardBgY
                                                    + NumberUtil.scaleY(37), p);
                                }
                            }
                            if (getSelfCard2 > 0) {
                                bg = BitmapLoader.getInstance().getScaledBitmap(CardResourceConfig.markDrawable(getSelfCard2),
                                        PortConfig.getBoardLayout().cardMarkWidth,
                                        PortConfig.getBoardLayout().cardMarkHeight);
                                if (bg != null && !bg.isRecycled()) {
                                    canvas.drawBitmap(bg,
                                            PortConfig.getBoardLayout().handCardBgX
                                                    + NumberUtil.scaleX(10),
                                            PortConfig.getBoardLayout().handCardBgY
                                                    + NumberUtil.scaleY(40), p);
                                }
                            }
                            break;
                    }
                }
            }
        }

    }

    /**
     * Draws one seat's panel. For isMe the panel sits at x 0 and selfBgY, with self-specific
     * avatar and text offsets; other seats sit at the layout's seat position. Both draw a
     * state-dependent background, name or action text, avatar with frame, and chip text. When
     * delta is above 0 they also draw a bet chip stack with betAmountText under it. The dealer
     * marker appears when RoomState resolves its pending requests to pos. Nothing is drawn when
     * the chosen background is null or recycled.
     */
    private void drawSeatInfo(Canvas canvas, int pos, boolean isMe, int stateC,                              long delta, String userName,                              String chipText,                               String betAmountText, Bitmap avatar) {
        if (isMe) {
            //自己座位
            Bitmap bp = null;
            // The win background is fetched from BitmapLoader on each call; otherwise the bitmap
            // cached by init is used.
            if (ChipFormatter.isWinAction(stateC)) {
                bp = BitmapLoader.getInstance().getScaledBitmap(R.drawable.user_self_background_win,
                        PortConfig.getBoardLayout().selfBgWidth,
                        PortConfig.getBoardLayout().selfBgHeight);
            } else {
                bp = selfBackground;
            }
            if (bp != null && !bp.isRecycled()) {
                Paint p = DrawUtils.getPaint();
                applySeatPaint(stateC, p);
                canvas.drawBitmap(bp,
                        0,
                        PortConfig.getBoardLayout().selfBgY, p);
                // 状态为22时绘制名字，否则绘制操作文字
                if (stateC == 22) {

                    applyTextPaint(stateC, p);
                    drawTextFitted(
                            canvas,
                            userName,
                            0,
                            PortConfig.getBoardLayout().selfBgY
                                    + PortConfig.getBoardLayout().selfActionTextOffsetY,
                            PortConfig.getBoardLayout().selfActionTextWidth, p);
                } else {
                    // 操作文字
                    applyTextPaint(stateC, p);
                    // Any state other than 22 shows ChipFormatter's action name for the code
                    // instead of the player's name.
                    String callStr = ChipFormatter.getActionName(stateC);
                    drawTextFitted(
                            canvas,
                            callStr,
                            0,
                            PortConfig.getBoardLayout().selfBgY
                                    + PortConfig.getBoardLayout().selfActionTextOffsetY,
                            PortConfig.getBoardLayout().selfActionTextWidth, p);
                }
                // The text calls changed the shared paint, so the seat greying rule is applied
                // again before the avatar and frame are drawn.
                applySeatPaint(stateC, p);
                int avatarX = PortConfig.getBoardLayout().selfAvatarOffsetX;
                int avatarY = PortConfig.getBoardLayout().selfBgY
                        + PortConfig.getBoardLayout().selfAvatarOffsetY;

                // 头像
                drawAvatar(canvas, avatar, true, avatarX, avatarY,
                        PortConfig.getBoardLayout().selfAvatarWidth, PortConfig.getBoardLayout().selfAvatarHeight, p);

                // Coin icon sized like a pot chip. It sits at the avatar's X, with its bottom on
                // the background's bottom edge.
                Bitmap goldImg = BitmapLoader.getInstance().getScaledBitmap(
                        R.drawable.texas_chip05,
                        PortConfig.getTableLayout().potWidth,
                        PortConfig.getTableLayout().potHeight);
                if (null != goldImg && !goldImg.isRecycled()) {
                    canvas.drawBitmap(
                            goldImg,
                            PortConfig.getBoardLayout().selfAvatarOffsetX,
                            PortConfig.getBoardLayout().selfBgY
                                    + PortConfig.getBoardLayout().selfBgHeight
                                    - PortConfig.getTableLayout().potHeight, p); // 筹码图片
                }

                applyTextPaint(stateC, p);
                // The chip count starts just right of the coin icon. It is drawn directly, not
                // through drawTextFitted, so long text is neither cut nor centred.
                canvas.drawText(
                        chipText,
                        PortConfig.getBoardLayout().selfAvatarOffsetX
                                + PortConfig.getTableLayout().potWidth,
                        PortConfig.getBoardLayout().selfBgY
                                + PortConfig.getBoardLayout().selfChipTextOffsetY, p);


                // ChipSplitter splits delta into chip image ids. A value of 0 or less draws no
                // stack and no bet text, which matches drawSeats leaving betAmountText null in
                // that case.
                if(delta>0){
                    chipCount = ChipSplitter.getInstance()
                            .splitChips(delta,true,chipIds, chipIds.length);

                    int viewX = PortConfig.getBoardLayout().getChipX(pos);
                    int viewY = PortConfig.getBoardLayout().getChipY(pos);

                    int offset = 0; // 筹码图片间隔的像素
                    int cw = PortConfig.getTableLayout().potWidth;
                    int ch = PortConfig.getTableLayout().potHeight;
                    // Chips stack upward from getChipY(pos), each one chipGap above the last.
                    // offset grows only after a chip is drawn, so a missing image leaves no gap.
                    for (int i = 0; i < chipCount; i++) {
                        Bitmap chipBmp = BitmapLoader.getInstance()
                                .getScaledBitmap(chipIds[i], cw, ch);
                        if (null != chipBmp && !chipBmp.isRecycled()) {
                            canvas.drawBitmap(chipBmp, viewX, viewY - offset, null);
                            offset = offset + PortConfig.getTableLayout().chipGap;//顺序排列筹码
                        }
                    }

                    int areaW = PortConfig.getBoardLayout().chipTextAreaWidth;// 筹码文字的背景宽度
                    // Centres an areaW-wide text box on the chip column. With potWidth 30 and
                    // areaW 80, startX is viewX - 25.
                    int startX = viewX - (areaW - cw) / 2;
                    // The bet text baseline sits one text size below the bottom chip. The size is
                    // read before setGoldTextPaint, so it is the size applyTextPaint left on p.
                    int startY = viewY
                            + ch
                            + (int) p.getTextSize();
                    ChipFormatter.setGoldTextPaint(p);

                    drawTextFitted(canvas, "$" + betAmountText, startX,
                            startY, areaW, p);
                }

                // The dealer marker appears only when pos, as passed in, equals the seat RoomState
                // resolves from its pending requests. The marker is drawn with no paint.
                if (RoomState.getInstance().resolveSeat(
                        RoomState.getInstance().getPendingRequests()) == pos) {
                    if (dealerBitmap != null && !dealerBitmap.isRecycled()) {
                        canvas.drawBitmap(dealerBitmap,
                                PortConfig.getBoardLayout().getFrameWidth(pos),
                                PortConfig.getBoardLayout().getFrameX(pos), null);
                    } else {
                        // Reload path: the marker is skipped on this frame and drawn from the next
                        // one.
                        dealerBitmap = BitmapLoader.getInstance()
                                .getScaledBitmap(R.drawable.dealer,
                                        PortConfig.getTableLayout().labelGap,
                                        PortConfig.getTableLayout().labelWidth);
                    }
                }
            }
        } else {
            // 其他玩家座位
            Bitmap bp = null;
            // The other seats' win background has its own size; seats outside the win state use
            // the cached seatBackground.
            if (ChipFormatter.isWinAction(stateC)) {
                bp = BitmapLoader.getInstance().getScaledBitmap(R.drawable.user_else_background_win,
                        PortConfig.getBoardLayout().seatWinBgWidth,
                        PortConfig.getBoardLayout().seatWinBgHeight);
            } else {
                bp = seatBackground;
            }
            if (bp != null && !bp.isRecycled()) {


                final Paint p = DrawUtils.getPaint();
                // The name, action and chip-count text boxes all take the width of whichever
                // background was chosen.
                int bgWidth = bp.getWidth();

                applySeatPaint(stateC, p);

                // The win background is drawn 4 scaled units left and 6 up from the seat origin.
                // The text and avatar below still use the unshifted origin.
                if (ChipFormatter.isWinAction(stateC)) {
                    canvas.drawBitmap(bp,
                            PortConfig.getBoardLayout().getSeatX(pos)
                                    - NumberUtil.scaleX(4),
                            PortConfig.getBoardLayout().getSeatY(pos)
                                    - NumberUtil.scaleY(6), p);
                } else {
                    canvas.drawBitmap(bp,
                            PortConfig.getBoardLayout().getSeatX(pos),
                            PortConfig.getBoardLayout().getSeatY(pos), p);
                }

                // As on the self seat, state 22 shows the name and any other state shows the
                // action name, both in the same box under the seat origin.
                if (stateC == 22) {
                    applyTextPaint(stateC, p);
                    drawTextFitted(
                            canvas,
                            userName,
                            PortConfig.getBoardLayout().getSeatX(pos),
                            PortConfig.getBoardLayout().getSeatY(pos)
                                    + PortConfig.getBoardLayout().getActionTextOffsetY(),
                            bgWidth, p);
                } else {
                    // 操作文字
                    applyTextPaint(stateC, p);
                    String callStr = ChipFormatter.getActionName(stateC);
                    drawTextFitted(
                            canvas,
                            callStr,
                            PortConfig.getBoardLayout().getSeatX(pos),
                            PortConfig.getBoardLayout().getSeatY(pos)
                                    + PortConfig.getBoardLayout().getActionTextOffsetY(),
                            bgWidth, p);
                }

                int avatarX = PortConfig.getBoardLayout().getSeatX(pos)
                        + PortConfig.getBoardLayout().avatarOffsetX;
                int avatarY = PortConfig.getBoardLayout().getSeatY(pos)
                        + PortConfig.getBoardLayout().avatarOffsetY;

                applySeatPaint(stateC, p);

                // 头像
                drawAvatar(canvas, avatar, false, avatarX, avatarY,
                        PortConfig.getBoardLayout().avatarWidth,
                        PortConfig.getBoardLayout().avatarHeight, p);

                // For other seats the chip count is fitted and centred within the background
                // width, unlike the self seat's plain text.
                int startX = PortConfig.getBoardLayout().getSeatX(pos);
                int startY = PortConfig.getBoardLayout().getSeatY(pos)
                        + PortConfig.getBoardLayout().chipTextOffsetY;

                applyTextPaint(stateC, p);
                drawTextFitted(canvas, chipText, startX, startY,
                        bgWidth, p);


                if(delta>0){
                    chipCount = ChipSplitter.getInstance()
                            .splitChips(delta,true,chipIds, chipIds.length);

                    int viewX = PortConfig.getBoardLayout().getChipX(pos);
                    int viewY = PortConfig.getBoardLayout().getChipY(pos);

                    int offset = 0; // 筹码图片间隔的像素
                    int cw = PortConfig.getTableLayout().potWidth;
                    int ch = PortConfig.getTableLayout().potHeight;
                    for (int i = 0; i < chipCount; i++) {
                        Bitmap chipBmp = BitmapLoader.getInstance()
                                .getScaledBitmap(chipIds[i],
                                        PortConfig.getTableLayout().potWidth,
                                        PortConfig.getTableLayout().potHeight);
                        if (null != chipBmp && !chipBmp.isRecycled()) {
                            canvas.drawBitmap(chipBmp, viewX, viewY
                                    - offset, null);
                            offset = offset + PortConfig.getTableLayout().chipGap;
                        }
                    }

                    ChipFormatter.setGoldTextPaint(p);
                    int areaW = PortConfig.getBoardLayout().chipTextAreaWidth;// 筹码文字的背景宽度
                    startX = viewX - (areaW - cw) / 2;
                    // The baseline is one text size below the lowest chip. Here the size is read
                    // after setGoldTextPaint has been applied, unlike on the self seat.
                    startY = viewY
                            + ch
                            + (int) p.getTextSize();
                    ChipFormatter.setGoldTextPaint(p);

                    drawTextFitted(canvas, "$" + betAmountText, startX,
                            startY, areaW, p);
                }

                if (RoomState.getInstance().resolveSeat(
                        RoomState.getInstance().getPendingRequests()) == pos) {
                    if (dealerBitmap != null && !dealerBitmap.isRecycled()) {
                        canvas.drawBitmap(dealerBitmap,
                                PortConfig.getBoardLayout().getFrameWidth(pos),
                                PortConfig.getBoardLayout().getFrameX(pos), null);
                    } else {
                        dealerBitmap = BitmapLoader.getInstance()
                                .getScaledBitmap(R.drawable.dealer,
                                        PortConfig.getTableLayout().labelGap,
                                        PortConfig.getTableLayout().labelWidth);
                    }
                }
            }
        }
    }

    /**
     * Draws bmp at 0.8 scale, rotated by i degrees, with its top-left corner moved to (j, k).
     * Scale and rotation happen about the bitmap's own origin before the translation, so (j, k) is
     * where that corner lands. Anti-aliasing is switched on for the given paint.
     */
    private void drawRotatedBitmap(Canvas canvas, Bitmap handCardBitmap, int i,
                                   int j, int k, Paint p) {

        matrix.reset();
        matrix.setScale(0.8f, 0.8f);

        matrix.postRotate(i);
        matrix.postTranslate(j, k);

        p.setAntiAlias(true);
        canvas.drawBitmap(handCardBitmap, matrix, p);
    }

    /**
     * Draws the avatar inset in the frame box, then the frame on top. A null avatar skips only the
     * picture, so an empty frame is still drawn. isMySelf picks the self frame resource.
     */
    private void drawAvatar(Canvas canvas, Bitmap avatar, Boolean isMySelf, int avatarX, int avatarY, int avatarW,
                            int avatarH, Paint p) {

        // Insets of one scaled unit on each side keep the picture inside the frame's border. For a
        // 60x60 box at (10, 10) with 1-pixel scales, the picture spans 11 to 69 on both axes.
        int margin = NumberUtil.scaleX(1);
        if (avatar != null) {
            int bitmapWidth = avatar.getWidth();
            int bitmapHeight = avatar.getHeight();
			/*
			 * 截取头像图片显示在头像框区域需要和图片等比例
			 */
            int top = NumberUtil.scaleY(1) + avatarY;
            int left = margin + avatarX;
            int right = avatarX + avatarW - margin;
            int bottom = avatarY + avatarH - NumberUtil.scaleY(1);
            Rect rect = DrawUtils.getEmptyRect();
            rect.set(left, top, right, bottom);
            // Square pictures, and any picture under the SINA login method, are stretched straight
            // into the rectangle. Other pictures are centre-cropped by BitmapCropper first, and
            // this crop runs on every call.
            if (bitmapWidth == bitmapHeight
                    || LoginMethod.SINA == LanveriaApp.getLoginMethod()) {
                // 是一个方形图
                canvas.drawBitmap(avatar, null, rect, p);
            } else {
                // 不是一个方形图片，需要先裁剪一下
                avatar = BitmapCropper.cropCenter(avatar);
                canvas.drawBitmap(avatar, null, rect, p);
            }
        }

        // 头像框
        Bitmap frame = null;
        if (isMySelf) {
            frame = BitmapLoader.getInstance().getScaledBitmap(R.drawable.user_icon_frame_bak, avatarW, avatarH);
        } else {
            frame = BitmapLoader.getInstance().getScaledBitmap(R.drawable.user_icon_frame, avatarW, avatarH);
        }
        if (null != frame && !frame.isRecycled()) {
            canvas.drawBitmap(frame, avatarX, avatarY, p);
        }
    }

    /**
     * Text style for the seat. Codes 2, 21 and 0 get ChipFormatter's dim text paint and every
     * other code gets the normal one, mirroring the greying rule in applySeatPaint.
     */
    private void applyTextPaint(int stateC, Paint p) {
        if (stateC == 2 || stateC == 21 || stateC == 0) {
            ChipFormatter.setDimTextPaint(p);
        } else {
            ChipFormatter.setNormalTextPaint(p);
        }
    }

    /**
     * Turns anti-aliasing on for the given paint, and it stays on after the call.
     */
    private void drawBitmapAt(Canvas canvas, Bitmap bmp, int x, int y, Paint p) {
        p.setAntiAlias(true);
        canvas.drawBitmap(bmp, x, y, p);
    }

    // width 是显示文字区域的宽度
    private void drawTextFitted(Canvas canvas, String text, int x, int y,
                                int width, Paint p) {
        // Fits text into a box of the given width at x. The box is inset by colGap on the left and
        // narrowed by messageMargin. Text that fits is centred; wider text is cut with breakText
        // to showWidth minus colGap and drawn from the left edge with two dots added. Example:
        // width 100, colGap 4 and messageMargin 10 give showWidth 90. A 60-pixel text then starts
        // at x + 4 + 15 = x + 19, and a 120-pixel text is cut to what fits in 86 pixels.
        int startX = x + PortConfig.getTableLayout().colGap;
        int showWidth = width - PortConfig.getTableLayout().messageMargin;
        // 排除两边
        int textWidth = (int) p.measureText(text);
        if (textWidth > showWidth) {// 超出区域，截断后加省略号
            int count = p.breakText(text, true,
                    showWidth - PortConfig.getTableLayout().colGap, null);
            canvas.drawText(text.substring(0, count) + "..", startX, y, p);

        } else {
            // 居中

            canvas.drawText(text,
                    startX + (showWidth - textWidth) / 2, y, p);
        }

    }

    // 绘制空座位及上下浮动的图片
    private void drawEmptySeat(Canvas canvas, int pos) {
        // The seat equal to RoomState's getCounterB value uses the bright paint and all others the
        // grey one. The same paint, after ChipFormatter.setPaint, draws the sit label.
        final Paint paint;
        if (pos == RoomState.getInstance().getCounterB()) {
            paint = DrawUtils.getBrightPaint();
        } else {
            paint = DrawUtils.getGrayPaint();
        }

        // The reload uses getScaledBitmap, and the frame that reloads the background shows none.
        if (emptySeatBackground != null && !emptySeatBackground.isRecycled()) {
            canvas.drawBitmap(emptySeatBackground,
                    PortConfig.getBoardLayout().getSeatXCopy(pos),
                    PortConfig.getBoardLayout().getSeatYCopy(pos), paint);
        } else {
            emptySeatBackground = BitmapLoader.getInstance().getScaledBitmap(R.drawable.nullseatbackground, PortConfig.getBoardLayout().seatWidth, PortConfig.getBoardLayout().seatHeight);
        }

        if (emptySeatDown != null && !emptySeatDown.isRecycled()) {

            // The first frame with the bob image loaded starts the timer in the phase where Y
            // grows.
            if (startTime == 0l) {
                startTime = System.currentTimeMillis();
                bobbingUp = true;
            }

            // Milliseconds since the last turn. They are divided by 1000 below, so bobSpeed acts
            // per second.
            long curTime = System.currentTimeMillis() - startTime;

            float curX = PortConfig.getBoardLayout().getSeatXCopy(pos)
                    + CardLayout.getLeftMargin() + NumberUtil.scaleY(5);
            float curY = 0;
            // With bobSpeed 20 and the top position at 300, Y goes from 300 to 320 in the true
            // phase and from 320 back to 300 in the false one. At 0.5 s it is 310 in either phase.
            if (bobbingUp) {
                curY = PortConfig.getBoardLayout().getSeatYCopy(pos)
                        + CardLayout.getTopMargin()
                        + (float) (curTime * 1.0 / 1000.0)
                        * bobSpeed;
            } else {
                curY = PortConfig.getBoardLayout().getSeatYCopy(pos)
                        + CardLayout.getTopMargin()
                        + bobSpeed
                        - (float) (curTime * 1.0 / 1000.0)
                        * bobSpeed;
            }

            // 到达最低位置时要重算startTime
            if (curY > PortConfig.getBoardLayout().getSeatYCopy(pos)
                    + CardLayout.getTopMargin() + bobSpeed) {
                // Past the bottom the timer restarts and the phase flips. This frame still draws
                // the overshooting Y, for example 321 at 1.05 s with the numbers above.
                startTime = System.currentTimeMillis();
                bobbingUp = false;
            }

            // 到达最高位置时要重算startTime
            if (curY < PortConfig.getBoardLayout().getSeatYCopy(pos)
                    + CardLayout.getTopMargin()
                    + 0) {
                // Above the top the timer restarts and Y starts growing again. Because startTime
                // and bobbingUp are shared, a turn set off by one seat also changes the phase for
                // every seat drawn after it in the same frame.
                startTime = System.currentTimeMillis();
                bobbingUp = true;
            }

            canvas.drawBitmap(emptySeatDown, curX, curY, paint);

        } else {
            // Reload frame: no bobbing image is drawn and the timer is left as it was.
            emptySeatDown = BitmapLoader.getInstance()
                    .getScaledBitmap(R.drawable.nullseatdown,
                            CardLayout.getRightMargin(),
                            CardLayout.getBottomMargin());
        }
        ChipFormatter.setPaint(paint);
        // The sit label is shifted in X per login method, in NumberUtil.scaleY units: +12 for
        // FB_EN, -5 for FB_ID and FB_PT, -20 for FB_FR, +5 for FB_AR and FB_VN, and none for any
        // other.
        switch (LanveriaApp.getLoginMethod()) {
            case FB_EN:
                canvas.drawText(
                        ChipFormatter.getSitLabel(),
                        PortConfig.getBoardLayout().getSeatXCopy(pos)
                                + PortConfig.getBoardLayout()
                                .getSitTextOffsetX()
                                + NumberUtil.scaleY(12),
                        PortConfig.getBoardLayout().getSeatYCopy(pos)
                                + PortConfig.getBoardLayout().getSitTextOffsetY(),
                        paint);
                break;
            case FB_ID:
                canvas.drawText(
                        ChipFormatter.getSitLabel(),
                        PortConfig.getBoardLayout().getSeatXCopy(pos)
                                + PortConfig.getBoardLayout()
                                .getSitTextOffsetX()
                                - NumberUtil.scaleY(5),
                        PortConfig.getBoardLayout().getSeatYCopy(pos)
                                + PortConfig.getBoardLayout().getSitTextOffsetY(),
                        paint);
                break;
            case FB_PT:
                canvas.drawText(
                        ChipFormatter.getSitLabel(),
                        PortConfig.getBoardLayout().getSeatXCopy(pos)
                                + PortConfig.getBoardLayout()
                                .getSitTextOffsetX()
                                - NumberUtil.scaleY(5),
                        PortConfig.getBoardLayout().getSeatYCopy(pos)
                                + PortConfig.getBoardLayout().getSitTextOffsetY(),
                        paint);
                break;
            case FB_FR:
                canvas.drawText(
                        ChipFormatter.getSitLabel(),
                        PortConfig.getBoardLayout().getSeatXCopy(pos)
                                + PortConfig.getBoardLayout()
                                .getSitTextOffsetX()
                                - NumberUtil.scaleY(20),
                        PortConfig.getBoardLayout().getSeatYCopy(pos)
                                + PortConfig.getBoardLayout().getSitTextOffsetY(),
                        paint);
                break;
            case FB_AR:
                canvas.drawText(
                        ChipFormatter.getSitLabel(),
                        PortConfig.getBoardLayout().getSeatXCopy(pos)
                                + PortConfig.getBoardLayout()
                                .getSitTextOffsetX()
                                + NumberUtil.scaleY(5),
                        PortConfig.getBoardLayout().getSeatYCopy(pos)
                                + PortConfig.getBoardLayout().getSitTextOffsetY(),
                        paint);
                break;
            case FB_VN:
                canvas.drawText(
                        ChipFormatter.getSitLabel(),
                        PortConfig.getBoardLayout().getSeatXCopy(pos)
                                + PortConfig.getBoardLayout()
                                .getSitTextOffsetX()
                                + NumberUtil.scaleY(5),
                        PortConfig.getBoardLayout().getSeatYCopy(pos)
                                + PortConfig.getBoardLayout().getSitTextOffsetY(),
                        paint);
                break;
            default:
                canvas.drawText(
                        ChipFormatter.getSitLabel(),
                        PortConfig.getBoardLayout().getSeatXCopy(pos)
                                + PortConfig.getBoardLayout()
                                .getSitTextOffsetX(),
                        PortConfig.getBoardLayout().getSeatYCopy(pos)
                                + PortConfig.getBoardLayout().getSitTextOffsetY(),
                        paint);
                break;
        }
    }

    public void release() {
    }

    /**
     * Draws a small face-up card with a paint chosen from the shared animation state. While
     * AnimationState's shared flag is set and SeatManager has an animating seat, the seat whose
     * pos equals the shared index is drawn in one of two ways. With isWave it uses the state
     * greying and is raised by timerOffset; without it, it is greyed. Every other seat is greyed.
     * Outside that animation only the state rule applies, using stateBmp as the state code.
     */
    public void drawSeatBitmap(int pos, int stateC, boolean isWave,
                               Canvas canvas, Bitmap bmp, int x, int y, int stateBmp) {
        final Paint p;
        if (AnimationState.isSharedFlag() && SeatManager.getInstance().animatingSeat.get() != -1) {

            if (AnimationState.getSharedIndex() == pos) {
                if (isWave) {
                    p = DrawUtils.getPaint();
                    applySeatPaint(stateBmp, p);
                    drawBitmapAt(canvas, bmp, x, y - PortConfig.getTableLayout().timerOffset, p);
                } else {
                    p = DrawUtils.getPaint();
                    ChipFormatter.applyColorFilter(p);
                    drawBitmapAt(canvas, bmp, x, y, p);
                }
            } else {
                p = DrawUtils.getPaint();
                ChipFormatter.applyColorFilter(p);
                drawBitmapAt(canvas, bmp, x, y, p);
            }
        } else {
            p = DrawUtils.getPaint();
            applySeatPaint(stateBmp, p);
            drawBitmapAt(canvas, bmp, x, y, p);
        }
    }

    // 手牌需要旋转时使用
    public void drawSeatBitmapRotated(int pos, int stateC, boolean isWave,
                                      Canvas canvas, Bitmap bmp, int x, int y, int stateBmp,
                                      int angle) {
        // Rotated counterpart of drawSeatBitmap for the large hand. During the animation only the
        // matching seat without isWave is forced grey. The matching seat with isWave, and every
        // other seat, follow the state rule, and isWave never raises the card.
        final Paint p;
        if (AnimationState.isSharedFlag() && SeatManager.getInstance().animatingSeat.get() != -1) {

            if (AnimationState.getSharedIndex() == pos) {
                if (isWave) {
                    p = DrawUtils.getPaint();
                    applySeatPaint(stateBmp, p);
                    drawRotatedBitmap(canvas, bmp, angle, x, y, p);
                } else {
                    p = DrawUtils.getPaint();
                    ChipFormatter.applyColorFilter(p);
                    drawRotatedBitmap(canvas, bmp, angle, x, y, p);
                }
            } else {
                p = DrawUtils.getPaint();
                applySeatPaint(stateBmp, p);
                drawRotatedBitmap(canvas, bmp, angle, x, y, p);
            }
        } else {
            p = DrawUtils.getPaint();
            applySeatPaint(stateBmp, p);
            drawRotatedBitmap(canvas, bmp, angle, x, y, p);
        }
    }


    // 绘制VIP标记
    public void drawVipBadge(Canvas canvas,
                             SeatInfo tempSeatInfo, int playerNo) {
        // The array is cleared first, so only this player's slot is ever non-zero. playerNo must
        // be 1 to 9, or the index is out of range.
        Arrays.fill(vipLevels, 0);
        vipLevels[playerNo - 1] = tempSeatInfo.getFlag();
        if (RoomState.getInstance().isVisible()) {
            Bitmap b = null;
            // Flags 1, 2, 3, 5, 6 and 7 each pick a badge image. Any other flag, including 4 and
            // 0, leaves b null and draws nothing.
            switch (vipLevels[playerNo - 1]) {
                case 1:
                    b = BitmapLoader.getInstance().getScaledBitmap(
                            R.drawable.function_vip_blue,
                            PortConfig.getTableLayout().valueWidth,
                            PortConfig.getTableLayout().valueHeight);
                    break;
                case 2:
                    b = BitmapLoader.getInstance().getScaledBitmap(
                            R.drawable.function_vip_silver,
                            PortConfig.getTableLayout().valueWidth,
                            PortConfig.getTableLayout().valueHeight);
                    break;
                case 3:
                    b = BitmapLoader.getInstance().getScaledBitmap(
                            R.drawable.function_vip_gold,
                            PortConfig.getTableLayout().valueWidth,
                            PortConfig.getTableLayout().valueHeight);
                    break;
                case 5:
                    b = BitmapLoader.getInstance().getScaledBitmap(
                            R.drawable.function_vip_violet,
                            PortConfig.getTableLayout().valueWidth,
                            PortConfig.getTableLayout().valueHeight);
                    break;
                case 6:
                    b = BitmapLoader.getInstance().getScaledBitmap(
                            R.drawable.function_vip_whitegold,
                            PortConfig.getTableLayout().valueWidth,
                            PortConfig.getTableLayout().valueHeight);
                    break;
                case 7:
                    b = BitmapLoader.getInstance().getScaledBitmap(
                            R.drawable.function_vip_elite,
                            PortConfig.getTableLayout().valueWidth,
                            PortConfig.getTableLayout().valueHeight);
                    break;
            }
            if (null != b && !b.isRecycled()) {
                // In both drawSeats modes, the badge goes at the name position of the seat that
                // RoomState resolves from playerNo.
                canvas.drawBitmap(b, PortConfig.getBoardLayout().getNameX(
                        RoomState.getInstance().resolveSeat(playerNo)), PortConfig.getBoardLayout().getNameY(
                        RoomState.getInstance().resolveSeat(playerNo)), null);
            }
        }
    }

    /**
     * Loads every cached bitmap. The card backs get their tilts through the shared matrix, which
     * is reset before each one. This is the only place the seat backgrounds are loaded, so it must
     * run before seats outside the win state can be drawn.
     */
    public void init() {
        matrix.reset();
        matrix.postRotate(-15);
        leftCardBack = BitmapLoader.getInstance().getMatrixBitmap(R.drawable.card_back,
                NumberUtil.scaleWidth(22), NumberUtil.scaleHeight(32),
                matrix);

        matrix.reset();
        matrix.postRotate(10);
        rightCardBack = BitmapLoader.getInstance().getMatrixBitmap(R.drawable.card_back,
                NumberUtil.scaleWidth(22), NumberUtil.scaleHeight(32),
                matrix);

        // 普通座位
        seatBackground = BitmapLoader.getInstance().getScaledBitmap(R.drawable.userseat, PortConfig.getBoardLayout().seatWidth, PortConfig.getBoardLayout().seatHeight);
        // 自己座位的背景
        selfBackground = BitmapLoader.getInstance().getScaledBitmap(R.drawable.user_self_backgroud, PortConfig.getBoardLayout().selfBgWidth, PortConfig.getBoardLayout().selfBgHeight);
        // 庄家图片
        dealerBitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.dealer, PortConfig.getTableLayout().labelGap, PortConfig.getTableLayout().labelWidth);
        // 空座位图片
        emptySeatBackground = BitmapLoader.getInstance().getSizedResourceBitmap(R.drawable.nullseatbackground, PortConfig.getBoardLayout().seatWidth, PortConfig.getBoardLayout().seatHeight);
        // 空座位上下浮动图片
        emptySeatDown = BitmapLoader.getInstance().getScaledBitmap(R.drawable.nullseatdown, CardLayout.getRightMargin(), CardLayout.getBottomMargin());
    }

    // 绘制座位
    public void drawSeats(Canvas canva) {
        // The main countdown animation is read once per frame. When it has finished it is cleared
        // in SeatManager, but the local reference still renders it on this frame.
        final CountdownBorderAnimation animation = SeatManager.getInstance().getMainAnimation();
        if (animation != null) {
            if (animation.finished) {
                SeatManager.getInstance().setMainAnimation(null);
            }
        }
        // There are two modes. While RoomState is not enabled and the turn is 0 or less, seats are
        // drawn by raw index 1 to 9 and empty seats get placeholders. Otherwise, and only while
        // RoomState is visible, occupied seats are drawn at positions from RoomState.resolveSeat
        // and empty seats are left blank.
        if (!RoomState.getInstance().isEnabled()
                && MatchManager.getInstance().getTurn() <= 0) {
            // 同一个桌子中,1-9号的座位同时显示
            for (int m = 1; m <= 9; m++) {
                SeatInfo playerInfo = SeatManager.getInstance().getPlayer(m);
                if (null != playerInfo) {
                    boolean isMe;
                    int stateC;
                    long delta;
                    String userName;
                    String chipText;
                    String betAmountText = null;
                    int uid;
                    Bitmap avatar;
                    int card1;
                    int card2;
                    boolean isWave;
                    boolean isWave2;
                    boolean isOnLine;

                    // Values are copied under the SeatInfo's monitor, so the drawing below works
                    // from one set of reads and runs outside the lock.
                    synchronized (playerInfo) {// 当前thread拿到此对象的锁才会允许继续执行
                        isMe = SeatInfo.isCurrent(playerInfo);
                        stateC = playerInfo.getState();
                        // delta holds getExpireTime, and it is the amount drawSeatInfo splits into
                        // the chip stack.
                        delta = playerInfo.getExpireTime();
                        userName = playerInfo.getName();
                        chipText = playerInfo.getCoinText();
                        // The bet text is fetched only for a positive delta; otherwise it stays
                        // null. drawSeatInfo reads it only when delta is positive.
                        if (delta > 0) {
                            betAmountText = playerInfo.getDiamondText();
                        }
                        uid = playerInfo.getUserId();
                        avatar = playerInfo.getAvatarBitmap();

                        card1 = playerInfo.getHandCard1();
                        card2 = playerInfo.getHandCard2();
                        // Each flag tells whether the player's position set contains that card
                        // value. It picks the raised or greyed paint in drawSeatBitmap.
                        isWave = playerInfo.containsPosition(card1);
                        isWave2 = playerInfo.containsPosition(card2);
                        isOnLine = playerInfo.isOnline();
                    }
                    drawSeatInfo(canva, m, isMe, stateC, delta, userName, chipText,
                            betAmountText, avatar);
                    // The animation renders after the seat it belongs to, matching both ids
                    // through resolveSeat. It is therefore painted over that seat's panel but
                    // under its badge and cards.
                    if (animation != null) {
                        if (RoomState.getInstance().resolveSeat(animation.getSeatId()) == RoomState.getInstance().resolveSeat(m)) {
                            animation.render(canva);
                        }
                    }
                    // 绘制VIP标记
                    drawVipBadge(canva, playerInfo, m);
                    // State 0 skips the hand cards entirely, in both modes.
                    if (stateC != 0) {//!=弃牌玩家

                        drawHandCards(canva, m, card1, card2, isWave,
                                isWave2, stateC, uid, isOnLine);
                    }
                } else {// 座位无人时绘制空位

                    // RoomState.getSeatState decides which empty seats get a placeholder. 0 gives
                    // none; 2 gives seats 4 and 6; 3 gives seats 2, 5 and 8; 4 gives seats 1, 4, 6
                    // and 9; 5 gives seats 3 to 7; 6 gives all but 2, 5 and 8; 7 gives seats 2 to
                    // 8; 8 gives all but 5. Any other value gives all nine.
                    if (!(RoomState.getInstance().getSeatState() == 5 && (m < 3 || m > 7))
                            && !(RoomState.getInstance().getSeatState() == 0)
                            && !(RoomState.getInstance().getSeatState() == 2 && m != 4
                            && m != 6)
                            && !(RoomState.getInstance().getSeatState() == 3 && m != 2
                            && m != 5 && m != 8)
                            && !(RoomState.getInstance().getSeatState() == 4 && m != 1
                            && m != 4 && m != 6 && m != 9)
                            && !(RoomState.getInstance().getSeatState() == 6 && (m == 2 || m == 5 || m == 8))
                            && !(RoomState.getInstance().getSeatState() == 7 && (m == 1 || m == 9))
                            && !(RoomState.getInstance().getSeatState() == 8 && m == 5))

                        drawEmptySeat(canva, m);
                }
            }
        } else {
            if (RoomState.getInstance().isVisible()) {
                int i = 1;
                while (i <= 9) {

                    SeatInfo playerInfo = SeatManager.getInstance().getPlayer(i);
                    if (null != playerInfo) {

                        boolean isMe;
                        int stateC;
                        long delta;
                        String userName;
                        String chipText;
                        String jackPotText = null;
                        int uid;
                        Bitmap avatar;

                        int card1;
                        int card2;
                        boolean isWave;
                        boolean isWave2;
                        boolean isOnLine;

                        synchronized (playerInfo) {// 当前thread拿到此对象的锁才会允许继续执行
                            isMe = SeatInfo.isCurrent(playerInfo);
                            stateC = playerInfo.getState();
                            delta = playerInfo.getExpireTime();
                            userName = playerInfo.getName();
                            chipText = playerInfo.getCoinText();
                            // The bet text follows the same null rule as in the first mode.
                            if (delta > 0) {
                                jackPotText = playerInfo.getDiamondText();
                            }
                            uid = playerInfo.getUserId();
                            avatar = playerInfo.getAvatarBitmap();

                            card1 = playerInfo.getHandCard1();
                            card2 = playerInfo.getHandCard2();
                            isWave = playerInfo.containsPosition(card1);
                            isWave2 = playerInfo.containsPosition(card2);
                            isOnLine = playerInfo.isOnline();
                        }

                        // The seat panel and hand cards use the resolved position here, while the
                        // VIP badge takes the raw index and resolves it itself.
                        drawSeatInfo(canva, RoomState.getInstance().resolveSeat(i), isMe, stateC, delta,
                                userName, chipText, jackPotText, avatar);

                        if (animation != null) {
                            if (RoomState.getInstance().resolveSeat(animation.getSeatId()) == RoomState.getInstance().resolveSeat(i)) {
                                animation.render(canva);
                            }
                        }

                        drawVipBadge(canva, playerInfo, i);

                        if (stateC != 0) {

                            drawHandCards(canva, RoomState.getInstance().resolveSeat(i), card1, card2, isWave,
                                    isWave2, stateC, uid, isOnLine);
                        }
                    }
                    i++;
                }
            }
        }
    }


}
