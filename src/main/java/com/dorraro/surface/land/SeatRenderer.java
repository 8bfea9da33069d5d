/*
 * Draws the landscape poker-table seats onto a Canvas on every frame. Occupied seats get a plate,
 * a status line, an avatar, stacked chips, a dealer marker, a VIP badge and two hand cards. Free
 * seats get a bobbing sit-down marker and a login-dependent label. drawTable is the entry point:
 * it copies each SeatInfo's values under that seat's lock, then passes plain values to private
 * helpers that place everything through CardLayout by stage position. Bitmaps are cached in fields
 * and preloaded by init; several are reloaded in place when found null or recycled, and then
 * appear from the next frame.
 */
package com.dorraro.surface.land;

import static com.dorraro.config.land.CardLayout.getStageHeightPrimary;
import static com.dorraro.config.land.CardLayout.getStageHeightSecondary;
import static com.dorraro.config.land.CardLayout.getStageWidthPrimary;
import static com.dorraro.config.land.CardLayout.getStageWidthSecondary;
import static com.dorraro.config.land.CardLayout.getStageXPrimary;
import static com.dorraro.config.land.CardLayout.getStageYPrimary;
import static com.dorraro.config.land.CardLayout.getStageYSecondary;
import static com.dorraro.config.land.CardLayout.getStageScalePrimary;
import static com.dorraro.config.land.CardLayout.getStageScaleSecondary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.PokerHands;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.BitmapCropper;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.dorraro.animation.AnimationState;
import com.dorraro.animation.CountdownBorderAnimation;
import com.dorraro.config.CardResourceConfig;
import com.dorraro.config.ChipFormatter;
import com.dorraro.config.ChipSplitter;
import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

public class SeatRenderer {
    /**
     * One Matrix serves drawRotatedBitmap and the card-back rebuilds; each user calls reset first,
     * so no earlier rotation, scale or translation carries over into the next draw.
     */
    private Matrix matrix = new Matrix();
    /**
     * Both card backs are stored already rotated (-15 degrees on the left, 10 on the right), so
     * drawing them each frame is a plain blit with no matrix work.
     */
    private Bitmap cardBackLeftBitmap;
    private Bitmap cardBackRightBitmap;
    /**
     * drawSeatInfo takes the text width of every seat's labels from userSeatBitmap, even when it
     * draws the current user's plate, so this field must be loaded before any occupied seat is
     * drawn.
     */
    Bitmap userSeatBitmap;
    Bitmap selfSeatBitmap;
    Bitmap dealerBitmap;
    /**
     * Start of the current bob phase in wall-clock milliseconds; 0 means the marker animation has
     * not begun, and drawSeat seeds it on first use.
     */
    private long startTime = 0L;
    /**
     * Scratch buffer for ChipSplitter: splitChips writes up to 5 chip drawable ids into it and
     * returns how many it filled, which is kept in chipCount for the draw loop.
     */
    private int[] chipResIds = new int[5];
    private int chipCount;
    /**
     * Best-hand overlay bitmap; its users reload it when it is null or recycled, so a miss costs
     * one frame without the overlay rather than a failed draw.
     */
    Bitmap maxCardTipBitmap;
    /**
     * One-shot request consumed in drawSeatInfo: it is cleared before the dealer message is
     * scheduled, so each time it is set yields at most one DealerFlagHandler post.
     */
    public static boolean showDealerTip = false;

    Bitmap nullSeatBackgroundBitmap;
    Bitmap nullSeatDownBitmap;
    /**
     * Last VIP flag seen for each seat, indexed by seat number minus one, so seats 1 to 9 map to
     * slots 0 to 8.
     */
    private int[] vipLevels = new int[9];
    /**
     * Direction of the current bob phase: true while the offset grows from 0 toward floatSpeed,
     * false while it shrinks back toward 0.
     */
    private boolean floatingUp = false;
    /**
     * Serves both as the bob range and as the speed per second, so each phase takes about one
     * second whatever landScaleCi holds.
     */
    private float floatSpeed = com.dorraro.config.land.LandConfig.landScaleCi;

    /**
     * Applies the ChipFormatter color filter for action states 2, 21 and 0; any other state leaves
     * the paint unchanged. applyTextStyle tests the same three states, so a greyed plate always
     * pairs with dim text.
     */
    private void applyStatePaint(int actionState, Paint paint) {
        boolean isInactive = actionState == 2
                || actionState == 21
                || actionState == 0;
        if (isInactive) {
            ChipFormatter.applyColorFilter(paint);
        }
    }

    /**
     * Draws a seat's two hand cards. Stage position 5 in an enabled room gets face cards tilted
     * -10 and 10 degrees, with best-hand overlays. Every other seat gets small upright faces when
     * online, or else the pre-rotated card backs. Positive card values are drawn as faces.
     */
    private void drawSeatCards(Canvas canvas, int stagePos, int card1, int card2,
                               boolean showCard1, boolean showCard2, int actionState, int userId, boolean online) {
        // While the app reports isSwitching, nothing at all is drawn for this stage position, not
        // even the overlays below.
        if (RoomState.getInstance().isEnabled() && stagePos == 5) {
            if (LanveriaApp.getInstance().isSwitching) {
                return;
            }
            // The face is scaled to landOffsetXt by landOffsetXu, the same box the tip overlay is
            // loaded at. The overlay is then drawn at the same point and angle, so it lines up
            // over the card.
            if (card1 > 0) {
                Bitmap cardFace = BitmapLoader.getInstance().getScaledBitmap(
                        CardResourceConfig.cardDrawable(card1),
                        com.dorraro.config.land.LandConfig.landOffsetXt,
                        com.dorraro.config.land.LandConfig.landOffsetXu);
                if (cardFace != null && !cardFace.isRecycled()) {
                    drawSeatBitmapRotated(userId, card1, showCard1, canvas, cardFace,
                            getStageXPrimary(stagePos)
                                    + com.dorraro.config.land.CardLayout.getChipWidth(),
                            getStageYSecondary(stagePos)
                                    + com.dorraro.config.land.CardLayout.getChipHeight(),
                            actionState, -10);
                }
            }
            {
                // The first card gets the overlay only when open-card mode is on, both cards are
                // present, the candidate list is non-empty and the room is not paused. In that
                // case, either the list contains card1 or the two codes are equal modulo 256. For
                // example, 259 and 515 both leave 3.
                if (LandOverlayPainter.openCardEnabled && card1 > 0 && card2 > 0
                        && PokerHands.candidateCards != null && PokerHands.candidateCards.size() > 0
                        && !RoomState.getInstance().isPaused()) {
                    if (PokerHands.candidateCards.contains(card1)) {
                        if (maxCardTipBitmap != null && !maxCardTipBitmap.isRecycled()) {
                            drawRotatedBitmap(canvas, maxCardTipBitmap, -10,
                                    getStageXPrimary(stagePos) + com.dorraro.config.land.CardLayout.getChipWidth(),
                                    getStageYSecondary(stagePos) + com.dorraro.config.land.CardLayout.getChipHeight(), null);
                        } else {
                            // When the tip bitmap is missing or recycled, it is reloaded here and
                            // the overlay is skipped for this frame; the next frame draws it.
                            maxCardTipBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(R.drawable.maxcard_tip,
                                    com.dorraro.config.land.LandConfig.landOffsetXt,
                                    com.dorraro.config.land.LandConfig.landOffsetXu);
                        }
                    } else if (card1 % 256 == card2 % 256 && !RoomState.getInstance().isPaused()) {
                        if (maxCardTipBitmap != null && !maxCardTipBitmap.isRecycled()) {
                            drawRotatedBitmap(canvas, maxCardTipBitmap, -10,
                                    getStageXPrimary(stagePos) + com.dorraro.config.land.CardLayout.getChipWidth(),
                                    getStageYSecondary(stagePos) + com.dorraro.config.land.CardLayout.getChipHeight(), null);
                        } else {
                            maxCardTipBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(R.drawable.maxcard_tip,
                                    com.dorraro.config.land.LandConfig.landOffsetXt,
                                    com.dorraro.config.land.LandConfig.landOffsetXu);
                        }
                    }
                }
            }
            // The second card uses its own layout point (getChipSpacing, getTabWidth) and the
            // opposite 10 degree tilt, so the two cards fan apart.
            if (card2 > 0) {
                Bitmap cardFace = BitmapLoader.getInstance().getScaledBitmap(
                        com.dorraro.config.CardResourceConfig.cardDrawable(card2),
                        com.dorraro.config.land.LandConfig.landOffsetXt,
                        com.dorraro.config.land.LandConfig.landOffsetXu);
                if (cardFace != null && !cardFace.isRecycled()) {
                    drawSeatBitmapRotated(userId, card2, showCard2, canvas, cardFace,
                            getStageXPrimary(stagePos)
                                    + com.dorraro.config.land.CardLayout.getChipSpacing(),
                            getStageYSecondary(stagePos)
                                    + com.dorraro.config.land.CardLayout.getTabWidth(),
                            actionState, 10);
                }
            }
            {
                // For the second card with a non-empty candidate list, the overlay shows only when
                // card2 is in the list and the room is not paused. With no list, the
                // matching-codes test reached here only makes sure the tip bitmap is loaded.
                if (LandOverlayPainter.openCardEnabled && card1 > 0 && card2 > 0) {
                    if (PokerHands.candidateCards != null && PokerHands.candidateCards.size() > 0) {
                        if (!RoomState.getInstance().isPaused() && PokerHands.candidateCards.contains(card2)) {
                            if (maxCardTipBitmap != null && !maxCardTipBitmap.isRecycled()) {
                                drawRotatedBitmap(canvas, maxCardTipBitmap, 10,
                                        getStageXPrimary(stagePos) + com.dorraro.config.land.CardLayout.getChipSpacing(),
                                        getStageYSecondary(stagePos) + com.dorraro.config.land.CardLayout.getTabWidth(), null);
                            } else {
                                maxCardTipBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(R.drawable.maxcard_tip,
                                        com.dorraro.config.land.LandConfig.landOffsetXt,
                                        com.dorraro.config.land.LandConfig.landOffsetXu);
                            }
                        }
                    } else if (card1 % 256 == card2 % 256 && !RoomState.getInstance().isPaused()) {
                        if (maxCardTipBitmap == null || maxCardTipBitmap.isRecycled()) {
                            maxCardTipBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(R.drawable.maxcard_tip,
                                    com.dorraro.config.land.LandConfig.landOffsetXt,
                                    com.dorraro.config.land.LandConfig.landOffsetXu);
                        }
                    }
                }
            }
        } else {
            // A face is drawn only for a nonzero card on an online seat whose value is also
            // positive. A negative value on an online seat enters this branch and draws nothing,
            // not even a back. An offline seat or a zero card falls through to the card back.
            if (card1 != 0 && online) {
                if (card1 > 0) {
                    Bitmap cardFace = BitmapLoader.getInstance().getScaledBitmap(
                            com.dorraro.config.CardResourceConfig.cardDrawable(card1),
                            com.dorraro.config.land.LandConfig.landOffsetXt,
                            com.dorraro.config.land.LandConfig.landOffsetXu);
                    if (cardFace != null && !cardFace.isRecycled()) {
                        // The upright face is shifted from its layout point by scaledX(8) to the
                        // left and scaledX(4) upward; both offsets use the X scale.
                        drawSeatBitmap(userId, card1, showCard1, canvas, cardFace,
                                getStageXPrimary(stagePos) + com.dorraro.config.land.CardLayout.getTabHeight() - NumberUtil.scaledX(8),
                                getStageYSecondary(stagePos) + com.dorraro.config.land.CardLayout.getTabSpacing() - NumberUtil.scaledX(4),
                                actionState);
                    }
                }
            } else if (cardBackLeftBitmap != null && !cardBackLeftBitmap.isRecycled()) {
                // The back takes the state paint, so it greys out together with the seat plate for
                // states 2, 21 and 0.
                Paint paint = DrawUtils.getPaint();
                applyStatePaint(actionState, paint);
                drawBitmapAt(canvas, cardBackLeftBitmap,
                        getStageXPrimary(stagePos) + com.dorraro.config.land.CardLayout.getRowHeight(),
                        getStageYSecondary(stagePos) + com.dorraro.config.land.CardLayout.getRowSpacing(), paint);
            } else {
                // Rebuilds the left back at -15 degrees in a scaled 22 by 32 box, the same as init
                // does; no back is drawn for this card on this frame.
                matrix.reset();
                matrix.postRotate(-15.0F);
                cardBackLeftBitmap = BitmapLoader.getInstance().getMatrixBitmap(R.drawable.card_back,
                        NumberUtil.scaledWidth(22),
                        NumberUtil.scaledHeight(32),
                        matrix);
            }

            if (card2 != 0 && online) {
                if (card2 > 0) {
                    Bitmap cardFace = BitmapLoader.getInstance().getScaledBitmap(
                            CardResourceConfig.cardDrawable(card2),
                            com.dorraro.config.land.LandConfig.landOffsetXt,
                            com.dorraro.config.land.LandConfig.landOffsetXu);
                    if (cardFace != null && !cardFace.isRecycled()) {
                        drawSeatBitmap(userId, card2, showCard2, canvas, cardFace,
                                getStageXPrimary(stagePos) + com.dorraro.config.land.CardLayout.getTabOffset() - NumberUtil.scaledX(8),
                                getStageYSecondary(stagePos) + com.dorraro.config.land.CardLayout.getTabMargin() - NumberUtil.scaledX(4),
                                actionState);
                    }
                }
            } else if (cardBackRightBitmap != null && !cardBackRightBitmap.isRecycled()) {
                Paint paint = DrawUtils.getPaint();
                applyStatePaint(actionState, paint);
                // The right back sits at its own row point (getRowOffset, getRowMargin), apart
                // from the left back's getRowHeight and getRowSpacing point.
                drawBitmapAt(canvas, cardBackRightBitmap,
                        getStageXPrimary(stagePos) + com.dorraro.config.land.CardLayout.getRowOffset(),
                        getStageYSecondary(stagePos) + com.dorraro.config.land.CardLayout.getRowMargin(), paint);
            } else {
                // Rebuilds the right back at 10 degrees, matching init; the reset first clears
                // whatever transform the last matrix user left behind.
                matrix.reset();
                matrix.postRotate(10.0F);
                cardBackRightBitmap = BitmapLoader.getInstance().getMatrixBitmap(R.drawable.card_back,
                        NumberUtil.scaledWidth(22),
                        NumberUtil.scaledHeight(32),
                        matrix);
            }
        }
    }

    /**
     * Draws one occupied seat in this order: plate, status line, avatar, gold text, chip stack
     * with amount, dealer marker. Later items therefore sit on top of earlier ones. The single
     * Paint is restyled before each element, because filters and text styles from the previous
     * element would otherwise carry over.
     */
    private void drawSeatInfo(Canvas canvas, int stagePos, boolean isCurrentUser, int actionState,
                              long chips, String name, String goldText, String chipText, Bitmap avatar) {
        Paint paint = DrawUtils.getPaint();
        int seatWidth = userSeatBitmap.getWidth();

        applyStatePaint(actionState, paint);

        // The current user gets selfSeatBitmap and everyone else gets userSeatBitmap. A missing
        // plate is skipped, not reloaded, so only init restores it.
        if (isCurrentUser) {
            if (selfSeatBitmap != null && !selfSeatBitmap.isRecycled()) {
                canvas.drawBitmap(selfSeatBitmap,
                        getStageXPrimary(stagePos),
                        getStageYSecondary(stagePos),
                        paint);
            }
        } else if (userSeatBitmap != null && !userSeatBitmap.isRecycled()) {
            canvas.drawBitmap(userSeatBitmap,
                    getStageXPrimary(stagePos),
                    getStageYSecondary(stagePos),
                    paint);
        }

        // State 22 shows the player's name in the status line. Every other state shows
        // ChipFormatter's action name, and when isWinAction is true a win badge is drawn first, so
        // the text lands over it.
        if (actionState == 22) {
            applyTextStyle(actionState, paint);
            drawTruncatedText(canvas, name,
                    getStageXPrimary(stagePos),
                    getStageYSecondary(stagePos) + com.dorraro.config.land.CardLayout.getScoreX(),
                    seatWidth, paint);
        } else {
            if (ChipFormatter.isWinAction(actionState)) {
                Bitmap winBadge = BitmapLoader.getInstance().getScaledBitmap(R.drawable.user_win,
                        com.dorraro.config.land.LandConfig.landPosDp,
                        com.dorraro.config.land.LandConfig.landPosDq);
                if (winBadge != null && !winBadge.isRecycled()) {
                    drawSizedBitmap(canvas, winBadge,
                            getStageXPrimary(stagePos) + com.dorraro.config.land.CardLayout.getScoreY(),
                            getStageYSecondary(stagePos) + com.dorraro.config.land.CardLayout.getTimerY());
                }
            }

            applyTextStyle(actionState, paint);
            drawTruncatedText(canvas, ChipFormatter.getActionName(actionState),
                    getStageXPrimary(stagePos),
                    getStageYSecondary(stagePos) + com.dorraro.config.land.CardLayout.getScoreX(),
                    seatWidth, paint);
        }

        // The state filter is applied again just before the avatar, because the same paint was
        // given a text style right before.
        applyStatePaint(actionState, paint);
        // The avatar is placed at the border-width and shadow-offset point inside the plate and
        // fitted to the panel box by drawFittedBitmap.
        drawFittedBitmap(canvas, avatar,
                getStageXPrimary(stagePos) + com.dorraro.config.land.CardLayout.getBorderWidth(),
                getStageYSecondary(stagePos) + com.dorraro.config.land.CardLayout.getShadowOffset(),
                paint);

        applyTextStyle(actionState, paint);
        drawTruncatedText(canvas, goldText,
                getStageXPrimary(stagePos),
                getStageYSecondary(stagePos) + com.dorraro.config.land.CardLayout.getPanelSpacing(),
                seatWidth, paint);

        // Chips are drawn only for a positive amount. Chip i is drawn landPosDd above chip i - 1,
        // so a count of 3 puts chips at offsets 0, landPosDd and 2 * landPosDd above the stack
        // base.
        if (chips > 0L) {
            chipCount = ChipSplitter.getInstance()
                    .splitChips(chips, true, chipResIds, 5);

            for (int i = 0; i < chipCount; i++) {
                Bitmap chipBitmap = BitmapLoader.getInstance().getScaledBitmap(chipResIds[i],
                        com.dorraro.config.land.LandConfig.landSizeCl,
                        com.dorraro.config.land.LandConfig.landSizeCm);
                if (chipBitmap != null && !chipBitmap.isRecycled()) {
                    canvas.drawBitmap(chipBitmap,
                            getStageHeightPrimary(stagePos),
                            getStageHeightSecondary(stagePos) - com.dorraro.config.land.LandConfig.landPosDd * i,
                            null);
                }
            }

            // The amount label gets the gold text paint, a "$" prefix, and a width of
            // getLabelHeight starting at the label offset beside the chip stack.
            com.dorraro.config.ChipFormatter.setGoldTextPaint(paint);
            drawTruncatedText(canvas, "$" + chipText,
                    getStageHeightPrimary(stagePos) + com.dorraro.config.land.CardLayout.getLabelOffset(),
                    getStageHeightSecondary(stagePos) + com.dorraro.config.land.CardLayout.getLabelWidth(),
                    com.dorraro.config.land.CardLayout.getLabelHeight(),
                    paint);
        }

        // The dealer marker goes on the seat whose stage position equals resolveSeat of
        // getPendingRequests. A missing marker bitmap is reloaded here and shows from the next
        // frame.
        if (RoomState.getInstance().resolveSeat(RoomState.getInstance().getPendingRequests()) == stagePos) {
            if (dealerBitmap != null && !dealerBitmap.isRecycled()) {
                canvas.drawBitmap(dealerBitmap,
                        getStageWidthPrimary(stagePos) + NumberUtil.scaledX(8),
                        getStageWidthSecondary(stagePos),
                        null);
                // The one-time dealer message needs status 1, extraCount 1, an enabled room,
                // landscape mode and a set showDealerTip. It is positioned scaledY(53) above the
                // marker's layout point.
                if (MessageManager.getInstance().getStatus() == 1
                        && RoomState.getInstance().extraCount == 1
                        && RoomState.getInstance().isEnabled()) {
                    if (showDealerTip && LanveriaApp.getInstance().isLandscapeMode()) {
                        showDealerTip = false;
                        scheduleMessage(getStageWidthPrimary(stagePos),
                                getStageWidthSecondary(stagePos) - NumberUtil.scaledY(53));
                    }
                }
            } else {
                dealerBitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.dealer,
                        com.dorraro.config.land.LandConfig.landPosDx, com.dorraro.config.land.LandConfig.landPosDy);
            }
        }
    }

    /**
     * Stretches b into a landPosDp by landPosDq rectangle whose top-left corner is (x, y); the win
     * badge is loaded at that same size.
     */
    private void drawSizedBitmap(Canvas c, Bitmap b, int x, int y) {
        int x2 = x + com.dorraro.config.land.LandConfig.landPosDp;
        int y2 = y + com.dorraro.config.land.LandConfig.landPosDq;
        if (b != null && !b.isRecycled()) {
            c.drawBitmap(b, null, new Rect(x, y, x2, y2), null);
        }
    }

    /**
     * Scales to 0.8, rotates about the origin, then translates to (destX, destY). The bitmap
     * therefore turns around its own top-left corner, which lands exactly on the destination
     * point. With the translate before the rotate, it would swing around the canvas origin
     * instead.
     */
    private void drawRotatedBitmap(Canvas canvas, Bitmap bitmap, int degrees, int destX, int destY, Paint paint) {
        matrix.reset();
        matrix.setScale(0.8F, 0.8F);
        matrix.postRotate(degrees);
        matrix.postTranslate(destX, destY);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    /**
     * Fits a bitmap into a box that spans x + scaledX(1) to x + getPanelWidth across and y to y +
     * getPanelHeight down. The shared Rect from getEmptyRect has all four sides overwritten by
     * set, so its earlier contents do not matter.
     */
    private void drawFittedBitmap(Canvas canvas, Bitmap bitmap, int x, int y, Paint paint) {
        int left = x + NumberUtil.scaledX(1);
        int right = x + com.dorraro.config.land.CardLayout.getPanelWidth();
        int bottom = y + com.dorraro.config.land.CardLayout.getPanelHeight();
        Rect destRect = DrawUtils.getEmptyRect();
        destRect.set(left, y, right, bottom);
        if (bitmap != null && !bitmap.isRecycled()) {
            // A non-square bitmap is center-cropped before drawing unless the login method is
            // SINA, in which case it is stretched into the box as is. A square bitmap is drawn
            // unchanged either way.
            if (bitmap.getWidth() != bitmap.getHeight()
                    && LanveriaApp.getLoginMethod() != com.lanveria.login.LoginMethod.SINA) {
                bitmap = BitmapCropper.cropCenter(bitmap);
                canvas.drawBitmap(bitmap, null, destRect, paint);
            } else {
                canvas.drawBitmap(bitmap, null, destRect, paint);
            }
        }
    }

    /**
     * Posts a DealerFlagHandler carrying this renderer, 8684 and the given position, with 500
     * passed to post. The marker itself is drawn by drawSeatInfo, not here.
     */
    private void scheduleMessage(int width, int height) {
        new DealerFlagHandler(
                this, 8684, null, width, height
        ).post(500);
    }

    private void applyTextStyle(int actionState, Paint paint) {
        if (actionState == 2
                || actionState == 21
                || actionState == 0) {
            ChipFormatter.setDimTextPaint(paint);
        } else {
            ChipFormatter.setNormalTextPaint(paint);
        }
    }

    private void drawBitmapAt(Canvas canvas, Bitmap bitmap, int x, int y, Paint paint) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, x, y, paint);
        }
    }

    /**
     * Fits text to a width. The usable width is width - landPosDt, starting at x + landPosDc. Text
     * that fits is centred: with maxWidth 100 and textWidth 60 it starts 20 past textX. Longer
     * text is cut by breakText to maxWidth - landPosDc, drawn left-aligned from textX, and given
     * ".." at the end.
     */
    private void drawTruncatedText(Canvas canvas, String text, int x, int y, int width, Paint paint) {
        int textX = x + com.dorraro.config.land.LandConfig.landPosDc;
        int maxWidth = width - com.dorraro.config.land.LandConfig.landPosDt;
        int textWidth = (int) paint.measureText(text);
        if (textWidth > maxWidth) {
            int charCount = paint.breakText(text, true, maxWidth - com.dorraro.config.land.LandConfig.landPosDc, null);
            if (charCount > text.length()) charCount = text.length();
            String truncated = text.substring(0, charCount) + "..";
            canvas.drawText(truncated, textX, y, paint);
        } else {
            int centeredX = textX + (maxWidth - textWidth) / 2;
            canvas.drawText(text, centeredX, y, paint);
        }
    }

    /**
     * Draws a free seat the user can take: a background, the bobbing sit-down marker and a label.
     * The stage position equal to getCountD gets the bright paint and all others the gray one, and
     * that paint tints all three items.
     */
    private void drawSeat(Canvas canvas, int stagePos) {
        Paint paint;
        if (stagePos == RoomState.getInstance().getCountD()) {
            paint = DrawUtils.getBrightPaint();
        } else {
            paint = DrawUtils.getGrayPaint();
        }

        // The background is drawn if it is cached; otherwise it is reloaded at cell size and
        // appears from the next frame.
        if (nullSeatBackgroundBitmap != null && !nullSeatBackgroundBitmap.isRecycled()) {
            canvas.drawBitmap(nullSeatBackgroundBitmap,
                    getStageYPrimary(stagePos),
                    getStageYSecondary(stagePos), paint);
        } else {
            nullSeatBackgroundBitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.nullseatbackground,
                    com.dorraro.config.land.CardLayout.getCellWidth(), com.dorraro.config.land.CardLayout.getCellHeight());
        }

        if (nullSeatDownBitmap != null && !nullSeatDownBitmap.isRecycled()) {
            // startTime and floatingUp are fields, so every free seat drawn in a frame shares
            // them: all markers bob in step, and a phase flip triggered by one seat applies to the
            // rest.
            if (startTime == 0L) {
                startTime = System.currentTimeMillis();
                floatingUp = true;
            }

            // Moves the sit-down marker back and forth between its base position and base + floatSpeed
            long elapsed = System.currentTimeMillis() - startTime;
            // Only the y coordinate animates; x stays at the seat's left margin.
            float destX = getStageYPrimary(stagePos) + com.dorraro.config.land.CardLayout.getLeftMargin() + 0.0F;
            float destY;
            // Worked example with floatSpeed 10 and 500 ms elapsed: the rising phase gives base +
            // 0.5 * 10 = base + 5, and the falling phase gives base + 10 - 5 = base + 5.
            if (floatingUp) {
                destY = getStageYSecondary(stagePos)
                        + com.dorraro.config.land.CardLayout.getTopMargin()
                        + (float) (elapsed * 1.0D / 1000.0D) * floatSpeed;
            } else {
                destY = getStageYSecondary(stagePos) + com.dorraro.config.land.CardLayout.getTopMargin()
                        + floatSpeed - (float) (elapsed * 1.0D / 1000.0D) * floatSpeed;
            }

            // Once destY passes base + floatSpeed, the phase restarts going the other way. This
            // frame still draws the overshooting value, and the next frame starts the falling
            // phase from base + floatSpeed.
            if (destY > getStageYSecondary(stagePos) + com.dorraro.config.land.CardLayout.getTopMargin() + floatSpeed) {
                startTime = System.currentTimeMillis();
                floatingUp = false;
            }

            // Dropping below the base point restarts a rising phase, which keeps the marker within
            // roughly floatSpeed of its base.
            if (destY < getStageYSecondary(stagePos) + com.dorraro.config.land.CardLayout.getTopMargin() + 0.0F) {
                startTime = System.currentTimeMillis();
                floatingUp = true;
            }
            canvas.drawBitmap(nullSeatDownBitmap, destX, destY, paint);
        }

        // The label x depends on the login method. FB_EN moves 12 right; FB_TL moves 10 right and
        // 15 lower; FB_ID, FB_IT, FB_PT and FB_DE move 10 left; FB_RU moves 5 left; FB_FR moves 20
        // left. Any other method uses the plain title point.
        ChipFormatter.setPaint(paint);
        switch (LanveriaApp.getLoginMethod()) {
            case FB_EN:
                canvas.drawText(ChipFormatter.getSitLabel(),
                        getStageYPrimary(stagePos)
                                + com.dorraro.config.land.CardLayout.getTitleX()
                                + NumberUtil.scaledX(12),
                        getStageYSecondary(stagePos)
                                + com.dorraro.config.land.CardLayout.getTitleY(), paint);
                break;
            case FB_TL:
                canvas.drawText(ChipFormatter.getSitLabel(),
                        getStageYPrimary(stagePos)
                                + com.dorraro.config.land.CardLayout.getTitleX()
                                + NumberUtil.scaledX(10),
                        getStageYSecondary(stagePos)
                                + com.dorraro.config.land.CardLayout.getTitleY() + NumberUtil.scaledY(15), paint);
                break;
            case FB_ID:
                canvas.drawText(ChipFormatter.getSitLabel(),
                        getStageYPrimary(stagePos)
                                + com.dorraro.config.land.CardLayout.getTitleX()
                                - NumberUtil.scaledX(10),
                        getStageYSecondary(stagePos)
                                + com.dorraro.config.land.CardLayout.getTitleY(), paint);
                break;
            case FB_IT:
                canvas.drawText(ChipFormatter.getSitLabel(),
                        getStageYPrimary(stagePos)
                                + com.dorraro.config.land.CardLayout.getTitleX()
                                - NumberUtil.scaledX(10),
                        getStageYSecondary(stagePos)
                                + com.dorraro.config.land.CardLayout.getTitleY(), paint);
                break;
            case FB_PT:
                canvas.drawText(ChipFormatter.getSitLabel(),
                        getStageYPrimary(stagePos)
                                + com.dorraro.config.land.CardLayout.getTitleX()
                                - NumberUtil.scaledX(10),
                        getStageYSecondary(stagePos)
                                + com.dorraro.config.land.CardLayout.getTitleY(), paint);
                break;
            case FB_DE:
                canvas.drawText(ChipFormatter.getSitLabel(),
                        getStageYPrimary(stagePos)
                                + com.dorraro.config.land.CardLayout.getTitleX()
                                - NumberUtil.scaledX(10),
                        getStageYSecondary(stagePos)
                                + com.dorraro.config.land.CardLayout.getTitleY(), paint);
                break;
            case FB_RU:
                canvas.drawText(ChipFormatter.getSitLabel(),
                        getStageYPrimary(stagePos)
                                + com.dorraro.config.land.CardLayout.getTitleX()
                                - NumberUtil.scaledX(5),
                        getStageYSecondary(stagePos)
                                + com.dorraro.config.land.CardLayout.getTitleY(), paint);
                break;
            case FB_FR:
                canvas.drawText(ChipFormatter.getSitLabel(),
                        getStageYPrimary(stagePos)
                                + com.dorraro.config.land.CardLayout.getTitleX()
                                - NumberUtil.scaledX(20),
                        getStageYSecondary(stagePos)
                                + com.dorraro.config.land.CardLayout.getTitleY(), paint);
                break;
            default:
                canvas.drawText(ChipFormatter.getSitLabel(),
                        getStageYPrimary(stagePos) + com.dorraro.config.land.CardLayout.getTitleX(),
                        getStageYSecondary(stagePos) + com.dorraro.config.land.CardLayout.getTitleY(), paint);
                break;
        }
    }

    private void drawEmptySeat(Canvas canvas, int stagePos) {
    }

    public void release() {
    }

    /**
     * When the shared flag is set and boardCard5 is not -1, only the user matching the shared index
     * with showCard set gets a raised, state-filtered card plus the tip overlay. That user's
     * hidden card and every other user's card always get the color filter. Without the flag, the
     * filter depends only on the action state.
     */
    public void drawSeatBitmap(int userId, int cardId, boolean showCard, Canvas canvas, Bitmap bitmap,
                               int x, int y, int actionState) {
        if (AnimationState.isSharedFlag() && SeatManager.getInstance().boardCard5.get() != -1) {
            if (AnimationState.getSharedIndex() == userId) {
                if (showCard) {
                    Paint paint = DrawUtils.getPaint();
                    applyStatePaint(actionState, paint);
                    // The shown card is lifted by landPosDu. The overlay is drawn at the same
                    // lifted point with the same paint, so it stays on the card.
                    drawBitmapAt(canvas, bitmap, x, y - com.dorraro.config.land.LandConfig.landPosDu, paint);
                    if (LandOverlayPainter.openCardEnabled) {
                        if (maxCardTipBitmap != null && !maxCardTipBitmap.isRecycled()) {
                            canvas.drawBitmap(maxCardTipBitmap, x, y - com.dorraro.config.land.LandConfig.landPosDu, paint);
                        } else {
                            maxCardTipBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(R.drawable.maxcard_tip,
                                    com.dorraro.config.land.LandConfig.landOffsetXt,
                                    com.dorraro.config.land.LandConfig.landOffsetXu);
                        }
                    }
                } else {
                    Paint paint = DrawUtils.getPaint();
                    ChipFormatter.applyColorFilter(paint);
                    drawBitmapAt(canvas, bitmap, x, y, paint);
                }
            } else {
                Paint paint = DrawUtils.getPaint();
                ChipFormatter.applyColorFilter(paint);
                drawBitmapAt(canvas, bitmap, x, y, paint);
            }
        } else {
            Paint paint = DrawUtils.getPaint();
            applyStatePaint(actionState, paint);
            drawBitmapAt(canvas, bitmap, x, y, paint);
        }
    }

    /**
     * Rotated counterpart of drawSeatBitmap, used for the enlarged stage position 5 cards. It
     * applies the same tests, but other users keep the plain state paint instead of the forced
     * filter, and the overlay is rotated by the card's angle so the two match.
     */
    public void drawSeatBitmapRotated(int userId, int cardId, boolean showCard, Canvas canvas, Bitmap bitmap,
                                      int x, int y, int actionState, int rotation) {
        if (AnimationState.isSharedFlag() && SeatManager.getInstance().boardCard5.get() != -1) {
            if (AnimationState.getSharedIndex() == userId) {
                if (showCard) {
                    Paint paint = DrawUtils.getPaint();
                    applyStatePaint(actionState, paint);
                    drawRotatedBitmap(canvas, bitmap, rotation, x, y, paint);
                    if (LandOverlayPainter.openCardEnabled) {
                        if (maxCardTipBitmap != null && !maxCardTipBitmap.isRecycled()) {
                            drawRotatedBitmap(canvas, maxCardTipBitmap, rotation, x, y, paint);
                        } else {
                            maxCardTipBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(R.drawable.maxcard_tip,
                                    com.dorraro.config.land.LandConfig.landOffsetXt,
                                    com.dorraro.config.land.LandConfig.landOffsetXu);
                        }
                    }
                } else {
                    Paint paint = DrawUtils.getPaint();
                    ChipFormatter.applyColorFilter(paint);
                    drawRotatedBitmap(canvas, bitmap, rotation, x, y, paint);
                }
            } else {
                Paint paint = DrawUtils.getPaint();
                applyStatePaint(actionState, paint);
                drawRotatedBitmap(canvas, bitmap, rotation, x, y, paint);
            }
        } else {
            Paint paint = DrawUtils.getPaint();
            applyStatePaint(actionState, paint);
            drawRotatedBitmap(canvas, bitmap, rotation, x, y, paint);
        }
    }

    /**
     * Records this seat's VIP flag, then draws the matching badge at the stage position
     * resolveSeat returns for seatIdx. Flags 1, 2, 3, 5, 6 and 7 have badges; any other value
     * draws nothing. seatIdx must be 1 to 9, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public void drawVipBadge(Canvas canvas, SeatInfo seatInfo, int seatIdx) {
        // The flag is stored before the visibility test, so vipLevels stays current even while the
        // room is not visible.
        this.vipLevels[seatIdx - 1] = seatInfo.getFlag();
        if (!RoomState.getInstance().isVisible()) {
            return;
        }
        Bitmap vipBitmap = null;
        switch (this.vipLevels[seatIdx - 1]) {
            case 1:
                vipBitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.function_vip_blue,
                        com.dorraro.config.land.LandConfig.landPosDA, com.dorraro.config.land.LandConfig.landPosDB);
                break;
            case 2:
                vipBitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.function_vip_silver,
                        com.dorraro.config.land.LandConfig.landPosDA, com.dorraro.config.land.LandConfig.landPosDB);
                break;
            case 3:
                vipBitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.function_vip_gold,
                        com.dorraro.config.land.LandConfig.landPosDA, com.dorraro.config.land.LandConfig.landPosDB);
                break;
            case 5:
                vipBitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.function_vip_violet,
                        com.dorraro.config.land.LandConfig.landPosDA, com.dorraro.config.land.LandConfig.landPosDB);
                break;
            case 6:
                vipBitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.function_vip_whitegold,
                        com.dorraro.config.land.LandConfig.landPosDA, com.dorraro.config.land.LandConfig.landPosDB);
                break;
            case 7:
                vipBitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.function_vip_elite,
                        com.dorraro.config.land.LandConfig.landPosDA, com.dorraro.config.land.LandConfig.landPosDB);
                break;
        }
        // vipBitmap stays null for flags with no case, so this test also covers the no-badge
        // values.
        if (vipBitmap != null && !vipBitmap.isRecycled()) {
            canvas.drawBitmap(vipBitmap,
                    getStageScalePrimary(RoomState.getInstance().resolveSeat(seatIdx)),
                    getStageScaleSecondary(RoomState.getInstance().resolveSeat(seatIdx)), null);
        }
    }

    /**
     * Loads every cached bitmap; call it before the first drawTable. The card backs, dealer
     * marker, free-seat background and tip are later reloaded lazily by the draw methods, but the
     * two seat plates and the sit-down marker are only ever loaded here.
     */
    public void init() {
        this.matrix.reset();
        this.matrix.postRotate(-15.0F);
        this.cardBackLeftBitmap = BitmapLoader.getInstance().getMatrixBitmap(R.drawable.card_back,
                NumberUtil.scaledWidth(22),
                NumberUtil.scaledHeight(32),
                this.matrix);
        // The reset between the two rotations keeps the right back at 10 degrees rather than
        // adding it to the left back's -15.
        this.matrix.reset();
        this.matrix.postRotate(10.0F);
        this.cardBackRightBitmap = BitmapLoader.getInstance().getMatrixBitmap(R.drawable.card_back,
                NumberUtil.scaledWidth(22),
                NumberUtil.scaledHeight(32),
                this.matrix);
        this.userSeatBitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.userseat,
                com.dorraro.config.land.CardLayout.getDialogPadding(), com.dorraro.config.land.CardLayout.getDialogRadius());
        this.selfSeatBitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.selfseat,
                com.dorraro.config.land.CardLayout.getDialogPadding(), com.dorraro.config.land.CardLayout.getDialogRadius());

        dealerBitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.dealer,
                com.dorraro.config.land.LandConfig.landPosDx, com.dorraro.config.land.LandConfig.landPosDy);
        nullSeatBackgroundBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(R.drawable.nullseatbackground,
                com.dorraro.config.land.CardLayout.getCellWidth(), com.dorraro.config.land.CardLayout.getCellHeight());
        nullSeatDownBitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.nullseatdown,
                com.dorraro.config.land.CardLayout.getRightMargin(), com.dorraro.config.land.CardLayout.getBottomMargin());

        maxCardTipBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(R.drawable.maxcard_tip,
                com.dorraro.config.land.LandConfig.landOffsetXt,
                com.dorraro.config.land.LandConfig.landOffsetXu);
    }

    /**
     * Per-frame entry point that draws all nine seats in one of two modes. A countdown border is
     * rendered after its seat's plate and before that seat's badge and cards, so those cover it
     * where they overlap.
     */
    public void drawTable(Canvas canvas) {
        String chipText = null;
        // A finished countdown animation is removed from SeatManager before the loop, so it is
        // never rendered again.
        CountdownBorderAnimation animation = SeatManager.getInstance().getMainAnimation();
        if (animation != null && animation.finished) {
            SeatManager.getInstance().setMainAnimation(null);
            animation = null;
        }

        // First mode: room not enabled and turn at most 0. Seats map through convertSeat, and
        // empty seats go through the seat-state table. Second mode: room visible. Seats map
        // through resolveSeat, and empty seats draw nothing. When neither holds, nothing is drawn.
        if (!RoomState.getInstance().isEnabled() && MatchManager.getInstance().getTurn() <= 0) {
            for (int seatNo = 1; seatNo <= 9; seatNo++) {
                SeatInfo seatInfo = SeatManager.getInstance().getPlayer(seatNo);
                if (seatInfo != null) {
                    boolean showBorder;
                    int actionState;
                    long chips;
                    String name;
                    String goldText;
                    int userId;
                    Bitmap avatar;
                    int card1;
                    int card2;
                    boolean showCard1;
                    boolean showCard2;
                    boolean online;
                    // Every value is read inside one synchronized block, so a seat is drawn from a
                    // single snapshot taken under its lock. The drawing itself happens after the
                    // lock is released, which keeps the lock short.
                    synchronized (seatInfo) {
                        showBorder = SeatInfo.isCurrent(seatInfo);
                        actionState = seatInfo.getState();
                        chips = seatInfo.getExpireTime();
                        name = seatInfo.getName();
                        goldText = seatInfo.getCoinText();
                        if (chips > 0L) {
                            chipText = seatInfo.getDiamondText();
                        }
                        userId = seatInfo.getUserId();
                        avatar = seatInfo.getAvatarBitmap();
                        card1 = seatInfo.getHandCard1();
                        card2 = seatInfo.getHandCard2();
                        showCard1 = seatInfo.containsPosition(card1);
                        showCard2 = seatInfo.containsPosition(card2);
                        online = seatInfo.isOnline();
                    }
                    drawSeatInfo(canvas, RoomState.getInstance().convertSeat(seatNo),
                            showBorder, actionState, chips, name, goldText, chipText, avatar);
                    // The border is matched by resolved position on both sides, so it renders on
                    // the seat whose position matches the animation's seat id.
                    if (animation != null
                            && RoomState.getInstance().resolveSeat(animation.getSeatId())
                            == RoomState.getInstance().resolveSeat(seatNo)) {
                        animation.render(canvas);
                    }
                    {
                        drawVipBadge(canvas, seatInfo, seatNo);
                    }
                    // Seats in state 0 show no cards, though their plate, avatar and badge are
                    // still drawn.
                    if (actionState != 0) {
                        drawSeatCards(canvas, RoomState.getInstance().convertSeat(seatNo),
                                card1, card2, showCard1, showCard2, actionState, userId, online);
                    }
                } else if (RoomState.getInstance().getSeatState() == 5
                        && (seatNo < 3 || seatNo > 7)) {
                    // Seat state 5 sends seats 1, 2, 8 and 9 to drawEmptySeat at their converted
                    // position. Other states pass the raw seat number: state 0 every empty seat,
                    // state 2 all but 4 and 6, state 3 all but 2, 5 and 8, state 4 all but 1, 4, 6
                    // and 9, state 6 seats 2, 5 and 8, state 7 seats 1 and 9, state 8 seat 5.
                    drawEmptySeat(canvas, RoomState.getInstance().convertSeat(seatNo));
                } else if (RoomState.getInstance().getSeatState() == 0) {
                    drawEmptySeat(canvas, seatNo);
                } else if (RoomState.getInstance().getSeatState() == 2
                        && seatNo != 4 && seatNo != 6) {
                    drawEmptySeat(canvas, seatNo);
                } else if (RoomState.getInstance().getSeatState() == 3
                        && seatNo != 2 && seatNo != 5 && seatNo != 8) {
                    drawEmptySeat(canvas, seatNo);
                } else if (RoomState.getInstance().getSeatState() == 4
                        && seatNo != 1 && seatNo != 4 && seatNo != 6 && seatNo != 9) {
                    drawEmptySeat(canvas, seatNo);
                } else if (RoomState.getInstance().getSeatState() == 6
                        && (seatNo == 2 || seatNo == 5 || seatNo == 8)) {
                    drawEmptySeat(canvas, seatNo);
                } else if (RoomState.getInstance().getSeatState() == 7
                        && (seatNo == 1 || seatNo == 9)) {
                    drawEmptySeat(canvas, seatNo);
                } else if (RoomState.getInstance().getSeatState() == 8
                        && seatNo == 5) {
                    drawEmptySeat(canvas, seatNo);
                } else {
                    // Any empty seat not matched by the seat-state table becomes a takeable seat
                    // at its converted position.
                    drawSeat(canvas, RoomState.getInstance().convertSeat(seatNo));
                }
            }
        } else if (RoomState.getInstance().isVisible()) {
            // Second mode draws occupied seats in the same way as the first, but positioned
            // through resolveSeat; empty seats are left blank.
            for (int seatNo = 1; seatNo <= 9; seatNo++) {
                SeatInfo seatInfo = SeatManager.getInstance().getPlayer(seatNo);
                if (seatInfo != null) {
                    boolean showBorder;
                    int actionState;
                    long chips;
                    String name;
                    String goldText;
                    int userId;
                    Bitmap avatar;
                    int card1;
                    int card2;
                    boolean showCard1;
                    boolean showCard2;
                    boolean online;
                    synchronized (seatInfo) {
                        showBorder = SeatInfo.isCurrent(seatInfo);
                        actionState = seatInfo.getState();
                        chips = seatInfo.getExpireTime();
                        name = seatInfo.getName();
                        goldText = seatInfo.getCoinText();
                        if (chips > 0L) {
                            chipText = seatInfo.getDiamondText();
                        }
                        userId = seatInfo.getUserId();
                        avatar = seatInfo.getAvatarBitmap();
                        card1 = seatInfo.getHandCard1();
                        card2 = seatInfo.getHandCard2();
                        showCard1 = seatInfo.containsPosition(card1);
                        showCard2 = seatInfo.containsPosition(card2);
                        online = seatInfo.isOnline();
                    }
                    drawSeatInfo(canvas, RoomState.getInstance().resolveSeat(seatNo),
                            showBorder, actionState, chips, name, goldText, chipText, avatar);
                    if (animation != null
                            && RoomState.getInstance().resolveSeat(animation.getSeatId())
                            == RoomState.getInstance().resolveSeat(seatNo)) {
                        animation.render(canvas);
                    }
                    {
                        drawVipBadge(canvas, seatInfo, seatNo);
                    }
                    if (actionState != 0) {
                        drawSeatCards(canvas, RoomState.getInstance().resolveSeat(seatNo),
                                card1, card2, showCard1, showCard2, actionState, userId, online);
                    }
                }
            }
        }
    }
}
