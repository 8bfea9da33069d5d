/*
 * Draws a countdown for one seat: either a rounded border that is used up segment by segment,
 * clockwise from the top edge to the top-left corner, or, when isPortraitCountdown holds, a bar
 * along the screen bottom. updateBounds splits the total time read from RoomState over the eight
 * segments by pixel length. Each render subtracts the wall-clock time since the previous frame,
 * resolveState maps what is left onto one segment, and draw strokes that segment partly and every
 * later one fully. Near the end the border turns red, a repeating vibration and a sound start, and
 * the getStateB seat's hand cards wobble.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.ScreenMetrics;
import com.dorraro.config.CardResourceConfig;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

public class CountdownBorderAnimation extends RoomAnimation
{
  /**
   * Seconds of countdown given to one quarter-circle corner; with horizontalLength and
   * verticalLength it adds up to totalDuration, as set by updateBounds.
   */
  private double cornerLength;
  private double horizontalLength;
  /**
   * Seconds left; each frame subtracts the elapsed milliseconds divided by 1000, so it can dip
   * below zero before resolveState reports time up.
   */
  private double remainingTime;

  private double totalDuration;
  private double verticalLength;
  /**
   * Wall-clock times of the latest two frames; their difference is taken off remainingTime and
   * also drives the card wobble.
   */
  private long frameTime;
  private long lastFrameTime;
  private RectF arcRect;
  private float bottom;
  /**
   * Corner arc sweeps in degrees; -90 draws a full quarter arc, and advanceState shrinks only the
   * arc of the active corner.
   */
  private float bottomLeftSweep;
  private float bottomRightSweep;
  private Matrix cardMatrix;
  private int cardOneId;
  private int cardTwoId;
  private float horizontalSpan;
  private float left;
  /**
   * Moving ends of the straight edges, reset each frame to the full inset edge before the active
   * edge's end is pulled in.
   */
  private float lineEndX;
  private float lineEndY;
  private float lineStartX;
  private float lineStartY;
  /**
   * Outline length 2 * (width + height) in pixels; each span divided by it gives that span's share
   * of totalDuration.
   */
  private float perimeter;
  /**
   * Wobble value bounced between -31 and 31 by updatePulse; a fifth of it is added to each card's
   * rotation in degrees.
   */
  private float pulseOffset;
  /**
   * remainingTime / totalDuration as last computed by colorForRatio; read afterwards for the
   * vibration threshold and the portrait bar length.
   */
  private float remainingRatio;
  private float right;
  private int seatId;
  /**
   * Layout slot fixed at construction; setSeatId changes seatId but not this, so the bounds stay
   * on the original slot.
   */
  private final int seatIndex;
  private float top;
  private float topLeftSweep;
  private float topRightSweep;
  private float verticalSpan;
  private final int initialAngle = -90;
  private final int cornerSize = 20;
  private final int inset = 10;
  /**
   * Set once both hand-card ids are positive; until then render calls loadSeatCards again every
   * frame.
   */
  private boolean hasCardBitmaps;
  /**
   * Cleared after the first vibration attempt, so the repeating pattern is started at most once
   * per instance.
   */
  private boolean vibratePending = true;
  private boolean pulseDirectionDown = false;
  /**
   * Toggled every portrait frame in the last stretch so the wait banner alternates between gray
   * and bright paint.
   */
  private boolean portraitBlinkOn = true;
  /**
   * True until the countdown sound has played; the portrait and landscape paths share it, so the
   * sound plays once.
   */
  private boolean countdownStarted = true;

  public CountdownBorderAnimation(int seatId)
  {
    // Priority 1 sorts after default-priority animations, since compareByPriority orders
    // ascending.
    this.priority = 1;
    this.seatId = seatId;
    this.seatIndex = RoomState.getInstance().resolveSeat(seatId);
    // Must be set before updateBounds, which divides this total among the border segments.
    this.totalDuration = this.remainingTime = (float) RoomState.getInstance().getLevelA();
    // Starting the clock here makes the first frame subtract the time since construction.
    this.frameTime = System.currentTimeMillis();
    this.arcRect = new RectF();
    this.cardMatrix = new Matrix();
    this.pulseDirectionDown = true;
    updateBounds();
    loadSeatCards();
  }

  // Maps the remaining time onto the border segment that is currently being used up.
  private CountdownState resolveState()
  {
    // Time above the total yields STATE_ERROR, which advanceState's default branch treats like
    // time up.
    if (this.remainingTime > this.totalDuration)
      return CountdownState.STATE_ERROR;

    // Segments are peeled off in border order, each threshold being when that segment is used up.
    // With total 20, horizontalLength 5, verticalLength 3 and cornerLength 1, remainingTime 17
    // falls on the top line (past 15, 2 left) and 14.5 on the top-right corner (past 14, 0.5
    // left).
    double topLineEnd = this.totalDuration - this.horizontalLength;
    if (this.remainingTime > topLineEnd) {
      // The value is stored on the shared enum constant, so it holds whatever the last caller on
      // any instance set.
      CountdownState.STATE_TOP_LINE.setRemaining(this.remainingTime - topLineEnd);
      return CountdownState.STATE_TOP_LINE;
    }

    double topRightEnd = topLineEnd - this.cornerLength;
    if (this.remainingTime > topRightEnd) {
      CountdownState.STATE_RIGHT_TOP_CORNER.setRemaining(this.remainingTime - topRightEnd);
      return CountdownState.STATE_RIGHT_TOP_CORNER;
    }

    double rightLineEnd = topRightEnd - this.verticalLength;
    if (this.remainingTime > rightLineEnd) {
      CountdownState.STATE_RIGHT_LINE.setRemaining(this.remainingTime - rightLineEnd);
      return CountdownState.STATE_RIGHT_LINE;
    }

    double rightBottomEnd = rightLineEnd - this.cornerLength;
    if (this.remainingTime > rightBottomEnd) {
      CountdownState.STATE_RIGHT_BOTTOM_CORNER.setRemaining(this.remainingTime - rightBottomEnd);
      return CountdownState.STATE_RIGHT_BOTTOM_CORNER;
    }

    double bottomLineEnd = rightBottomEnd - this.horizontalLength;
    if (this.remainingTime > bottomLineEnd) {
      CountdownState.STATE_BOTTOM_LINE.setRemaining(this.remainingTime - bottomLineEnd);
      return CountdownState.STATE_BOTTOM_LINE;
    }

    double leftBottomEnd = bottomLineEnd - this.cornerLength;
    if (this.remainingTime > leftBottomEnd) {
      CountdownState.STATE_LEFT_BOTTOM_CORNER.setRemaining(this.remainingTime - leftBottomEnd);
      return CountdownState.STATE_LEFT_BOTTOM_CORNER;
    }

    double leftLineEnd = leftBottomEnd - this.verticalLength;
    if (this.remainingTime > leftLineEnd) {
      CountdownState.STATE_LEFT_LINE.setRemaining(this.remainingTime - leftLineEnd);
      return CountdownState.STATE_LEFT_LINE;
    }

    double leftTopEnd = leftLineEnd - this.cornerLength;
    if (this.remainingTime > leftTopEnd) {
      CountdownState.STATE_LEFT_TOP_CORNER.setRemaining(this.remainingTime - leftTopEnd);
      return CountdownState.STATE_LEFT_TOP_CORNER;
    }
    // Reached when remainingTime is at or below leftTopEnd, which is about zero because the
    // segments sum to totalDuration.
    return CountdownState.STATE_TIME_UP;
  }

  private void loadSeatCards()
  {
    // Hand cards are read only for the seat equal to RoomState.getStateB; for other seats the ids
    // stay 0 and no cards are drawn.
    if (this.seatId == RoomState.getInstance().getStateB()) {
      SeatInfo seatInfo = SeatManager.getInstance().getPlayer(this.seatId);
      if (seatInfo != null)
        synchronized (seatInfo) {
          this.cardOneId = seatInfo.getHandCard1();
          this.cardTwoId = seatInfo.getHandCard2();
        }
    }
    // Card drawing is enabled only when both ids are positive.
    if ((this.cardOneId > 0) && (this.cardTwoId > 0))
      this.hasCardBitmaps = true;
  }

  private int colorForRatio()
  {
    // Also stores the ratio in remainingRatio, a side effect updateTimerColor and the portrait bar
    // rely on.
    double ratio = this.remainingTime / this.totalDuration;
    this.remainingRatio = ((float)ratio);

    // Green to yellow: ratio 0.9 gives red (int)(0.1 * 4 * 255) = 102, so rgb(102, 255, 0).
    if ((ratio >= 0.75D) && (ratio <= 1.0D)) {
      int red = (int)((1.0D - ratio) * 4.0D * 255.0D);
      return Color.rgb(red, 255, 0);
    }if ((ratio >= 0.5D) && (ratio < 0.75D)) {
      int red = 255;
      int green = 170 + (int)(85.0D * ((ratio - 0.5D) * 4.0D));
      return Color.rgb(red, green, 0);
    }if ((ratio >= 0.25D) && (ratio < 0.5D)) {
      int red = 255;
      int green = 85 + (int)(85.0D * ((ratio - 0.25D) * 4.0D));
      return Color.rgb(red, green, 0);
    }if ((ratio >= 0.0D) && (ratio < 0.25D)) {
      int red = 255;
      int green = 0 + (int)(85.0D * (4.0D * ratio));
      return Color.rgb(red, green, 0);
    }
    // -65536 is Color.RED (0xFFFF0000), returned for a ratio above 1 or below 0.
    return -65536;
  }

  private int updateTimerColor()
  {
    // Advances the clock the same way advanceState does.
    this.lastFrameTime = this.frameTime;
    this.frameTime = System.currentTimeMillis();
    long delta = this.frameTime - this.lastFrameTime;
    this.remainingTime -= delta / 1000.0D;

    int color = colorForRatio();
    // In the last quarter, vibration starts once for the getStateB seat and only if
    // Prefs.putBooleanObject for "zdms" returns true; the 100/100/100/1000 ms pattern repeats from
    // index 0 until vibrator.cancel().
    if (this.remainingRatio < 0.25F) {
      boolean shouldVibrate = Prefs.putBooleanObject("zdms", Boolean.valueOf(false));
      if ((this.seatId == RoomState.getInstance().getStateB()) && (this.vibratePending) && (shouldVibrate)) {
        LanveriaApp.getInstance().vibrator.vibrate(new long[]{ 100L, 100L, 100L, 1000L }, 0);
        if (LanveriaApp.getInstance().isTestMode()) {
          AppLog.logInfoMessage(this, "do vibrator");
        }
        this.vibratePending = false;
        // isSwitching stays true until the vibration is cancelled in advanceState, render or
        // release.
        LanveriaApp.getInstance().isSwitching = true;
      }
    }
    return color;
  }

  private CountdownState advanceState() {
    this.lastFrameTime = this.frameTime;
    this.frameTime = System.currentTimeMillis();
    long delta = this.frameTime - this.lastFrameTime;
    this.remainingTime -= delta / 1000.0D;

    // Every frame starts from a fully drawn border; only the active segment is then shortened, and
    // draw skips the segments before it.
    this.topLeftSweep = (this.topRightSweep = this.bottomRightSweep = this.bottomLeftSweep = -90.0F);

    // Straight edges stop 10 px short of each corner, where the 20 px corner arcs take over.
    this.lineStartX = (this.left + 10.0F);
    this.lineStartY = (this.top + 10.0F);
    this.lineEndX = (this.right - 10.0F);
    this.lineEndY = (this.bottom - 10.0F);

    int color = colorForRatio();
    CountdownState state = resolveState();

    switch (state) {
    case STATE_LEFT_TOP_CORNER:
      // A progress of half of cornerLength gives -45 degrees, half a quarter arc.
      this.topLeftSweep = (float)(state.getProgress() / this.cornerLength * -90.0D);
      // The last two segments are forced to red whatever the ratio.
      color = -65536;
      break;
    case STATE_LEFT_LINE:
      // lineEndY runs from bottom - 10 at full progress up to top + 10 as progress reaches 0.
      this.lineEndY = (this.top + 10.0F + 
        (float)(state.getProgress() / this.verticalLength * this.verticalSpan));

      // Here vibratePending is cleared even when the Prefs check blocks the vibration, so only one
      // attempt is made.
      if ((this.vibratePending) && (this.seatId == RoomState.getInstance().getStateB())) {
        boolean shouldVibrate = Prefs.putBooleanObject("zdms", Boolean.valueOf(false));
        if (shouldVibrate) {
          LanveriaApp.getInstance().vibrator.vibrate(new long[]{ 100L, 100L, 100L, 1000L }, 0);
          if (LanveriaApp.getInstance().isTestMode()) {
            AppLog.logInfoMessage(this, "do vibrator");
          }
        }
        this.vibratePending = false;
        LanveriaApp.getInstance().isSwitching = true;
      }
      color = -65536;
      break;
    case STATE_LEFT_BOTTOM_CORNER:
      this.bottomLeftSweep = (float)(state.getProgress() / this.cornerLength * -90.0D);
      break;
    case STATE_BOTTOM_LINE:
      // lineEndX runs from right - 10 at full progress back to left + 10.
      this.lineEndX = (this.left + 10.0F + 
        (float)(state.getProgress() / this.horizontalLength * this.horizontalSpan));
      break;
    case STATE_RIGHT_BOTTOM_CORNER:
      this.bottomRightSweep = (float)(state.getProgress() / this.cornerLength * -90.0D);
      break;
    case STATE_RIGHT_LINE:
      // lineStartY runs from top + 10 at full progress down to bottom - 10.
      this.lineStartY = (this.bottom - 10.0F - 
        (float)(state.getProgress() / this.verticalLength * this.verticalSpan));
      break;
    case STATE_RIGHT_TOP_CORNER:
      this.topRightSweep = (float)(state.getProgress() / this.cornerLength * -90.0D);
      break;
    case STATE_TOP_LINE:
      // With horizontalSpan 100 and 2 of 5 seconds left, lineStartX is right - 10 - 40, so 40 px
      // of the top edge remain.
      this.lineStartX = (this.right - 10.0F - 
        (float)(state.getProgress() / this.horizontalLength * this.horizontalSpan));
      break;
    default:
      // STATE_ERROR and STATE_TIME_UP land here: the repeating vibration stops and the animation
      // ends.
      LanveriaApp.getInstance().vibrator.cancel();
      LanveriaApp.getInstance().isSwitching = false;
      this.finished = true;
    }

    // draw reads the color back from the shared enum constant.
    state.setColor(color);
    return state;
  }

  private void updatePulse() {
    // Moves 2 units per millisecond of the last frame gap; a 16 ms frame adds 32, so from 0 the
    // value passes 30 at once, is clamped to 31 and turns back.
    if (this.pulseDirectionDown)
      this.pulseOffset += (float)(2L * (this.frameTime - this.lastFrameTime));
    else {
      this.pulseOffset -= (float)(2L * (this.frameTime - this.lastFrameTime));
    }
    if (this.pulseOffset >= 30.0F) {
      this.pulseOffset = 31.0F;
      this.pulseDirectionDown = false;
    } else if (this.pulseOffset <= -30.0F) {
      this.pulseOffset = -31.0F;
      this.pulseDirectionDown = true;
    }
  }

  private void applyCardTransform(Bitmap bitmap, int x, int y, int anglePn) {
    // Builds the whole transform in cardMatrix for the next drawBitmap: scale to 80%, shift by
    // half the bitmap size, rotate by the base angle plus pulseOffset / 5 (about 6.2 degrees
    // either way at most), then move to x, y plus half the size.
    this.cardMatrix.reset();
    this.cardMatrix.setScale(0.8F, 0.8F);
    this.cardMatrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
    this.cardMatrix.postRotate(this.pulseOffset / 5.0F + anglePn);
    this.cardMatrix.postTranslate(bitmap.getWidth() / 2 + x, bitmap.getHeight() / 2 + y);
  }

  private void draw(Canvas canvas)
  {
    // advanceState advances the clock and fills in the sweeps, endpoints and color used below.
    CountdownState state = advanceState();
    Paint paint = DrawUtils.getPaint();
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(LandConfig.landPosDa);
    paint.setAntiAlias(true);
    paint.setColor(state.getColor());

    Path path = DrawUtils.getPath();

    // Each state draws its own segment and falls through to draw every segment after it.
    switch (state) {
    case STATE_TOP_LINE:
      // Straight edges are drawn at once; corner arcs only collect in path and are stroked
      // together by the single drawPath under STATE_LEFT_TOP_CORNER.
      canvas.drawLine(this.lineStartX, this.top, this.right - 10.0F, this.top, paint);
    case STATE_RIGHT_TOP_CORNER:
      this.arcRect.setEmpty();
      // Each arc sits in a 20 x 20 box in the outer corner, so its 10 px radius meets the edges
      // that end 10 px in.
      this.arcRect.set(this.right - 20.0F, this.top, this.right, this.top + 20.0F);
      path.addArc(this.arcRect, 0.0F, this.topRightSweep);
    case STATE_RIGHT_LINE:
      canvas.drawLine(this.right, this.lineStartY, this.right, this.bottom - 10.0F, paint);
    case STATE_RIGHT_BOTTOM_CORNER:
      this.arcRect.setEmpty();
      this.arcRect.set(this.right - 20.0F, this.bottom - 20.0F, this.right, this.bottom);
      path.addArc(this.arcRect, 90.0F, this.bottomRightSweep);
    case STATE_BOTTOM_LINE:
      canvas.drawLine(this.lineEndX, this.bottom, this.left + 10.0F, this.bottom, paint);
    case STATE_LEFT_BOTTOM_CORNER:
      this.arcRect.setEmpty();
      this.arcRect.set(this.left, this.bottom - 20.0F, this.left + 20.0F, this.bottom);
      path.addArc(this.arcRect, 180.0F, this.bottomLeftSweep);
    case STATE_LEFT_LINE:
      canvas.drawLine(this.left, this.lineEndY, this.left, this.top + 10.0F, paint);
    case STATE_LEFT_TOP_CORNER:
      this.arcRect.setEmpty();
      this.arcRect.set(this.left, this.top, this.left + 20.0F, this.top + 20.0F);
      path.addArc(this.arcRect, -90.0F, this.topLeftSweep);
      canvas.drawPath(path, paint);
      // Cards wobble only while the left edge is being used up.
      if (state.equals(CountdownState.STATE_LEFT_LINE))
        drawLandscapeCards(canvas);
      break;
    // Error and time-up states draw nothing.
    default:
      break;
    }
  }

  private void drawPortraitCountdown(Canvas canvas)
  {
    int color = updateTimerColor();

    float strokeWidth = PortConfig.getTableLayout().borderWidth;
    Paint paint = DrawUtils.getPaint();
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
    paint.setAntiAlias(true);
    paint.setColor(color);
    // Bar length follows the ratio: 0.5 on a 1080 px wide screen draws 540 px.
    int lineLength = (int)(this.remainingRatio * ScreenMetrics.getWidth());
    // Raised by half the stroke width so the whole stroke stays on screen.
    float lineY = ScreenMetrics.getHeight() - strokeWidth / 2.0F;
    canvas.drawLine(0.0F, lineY, lineLength, lineY, paint);

    // In the left-edge stretch the sound plays once and the wait banner blinks by switching paint
    // every frame.
    if (advanceState().equals(CountdownState.STATE_LEFT_LINE)) {
      if (this.countdownStarted) {
        this.countdownStarted = false;
        LanveriaApp.getInstance().playEffect("time_countdown");
      }
      Bitmap border = BitmapLoader.getInstance().getSizedResourceBitmap(R.drawable.portrait_wait, NumberUtil.scaleX(410), NumberUtil.scaleY(77));
      if (this.portraitBlinkOn) {
        canvas.drawBitmap(border, NumberUtil.scaleX(73), PortConfig.getChipAreaLayout().getEndX() - NumberUtil.scaleX(8), DrawUtils.getGrayPaint());
        this.portraitBlinkOn = false;
      } else {
        canvas.drawBitmap(border, NumberUtil.scaleX(73), PortConfig.getChipAreaLayout().getEndX() - NumberUtil.scaleX(8), DrawUtils.getBrightPaint());
        this.portraitBlinkOn = true;
      }
    }
  }

  private void drawLandscapeCards(Canvas canvas) {
    if (this.countdownStarted) {
      this.countdownStarted = false;
      LanveriaApp.getInstance().playEffect("time_countdown");
    }

    Bitmap backCard = null;
    Bitmap faceCard = null;
    if (this.hasCardBitmaps) {
      // Bitmaps are fetched only when both card ids were loaded; if either lookup returns null
      // nothing is drawn this frame.
      backCard = BitmapLoader.getInstance().getScaledBitmap(CardResourceConfig.cardDrawable(this.cardOneId), LandConfig.landPosBY, LandConfig.landPosBZ);
      faceCard = BitmapLoader.getInstance().getScaledBitmap(CardResourceConfig.cardDrawable(this.cardTwoId), LandConfig.landPosBY, LandConfig.landPosBZ);
    }
    if ((backCard == null) || (faceCard == null))
      return;
    // The wobble advances only on frames that got both bitmaps.
    updatePulse();

    int offset = RoomState.getInstance().resolveSeat(this.seatId);
    if (!LanveriaApp.getInstance().isPortraitMode()) {
      // The two cards fan out at base angles -10 and +10 degrees with small pixel offsets from the
      // seat's stage position, and only outside portrait mode.
      applyCardTransform(backCard, CardLayout.getStageXPrimary(offset) + CardLayout.getChipWidth() + 3, 
        CardLayout.getStageXSecondary(offset) + CardLayout.getChipHeight() - 3, -10);
      canvas.drawBitmap(backCard, this.cardMatrix, null);

      applyCardTransform(faceCard, CardLayout.getStageXPrimary(offset) + CardLayout.getChipSpacing() - 3, 
        CardLayout.getStageXSecondary(offset) + CardLayout.getTabWidth() + 3, 10);
      canvas.drawBitmap(faceCard, this.cardMatrix, null);
    }
  }

  public int getSeatId()
  {
    return this.seatId;
  }

  /**
   * Stops the repeating vibration pattern, which otherwise keeps running after this animation goes
   * away.
   */
  @Override
  public void release()
  {
    LanveriaApp.getInstance().vibrator.cancel();
    LanveriaApp.getInstance().isSwitching = false;
  }

  /**
   * Left empty so an outside stop does not set finished; this countdown ends only through time up,
   * the error state or a missing player.
   */
  @Override
  public void stopAnimation()
  {
  }

  public void updateBounds()
  {
    // Portrait bounds come from the board layout around the seat, landscape bounds from
    // CardLayout, each padded by a few scaled pixels.
    if (LanveriaApp.getInstance().isPortraitMode()) {
      int boardW = PortConfig.getBoardLayout().boardWidth;
      int boardH = PortConfig.getBoardLayout().boardHeight;

      this.left = (PortConfig.getBoardLayout().getSeatX(this.seatIndex) - NumberUtil.scaleX(2));
      this.top = (PortConfig.getBoardLayout().getSeatY(this.seatIndex) - NumberUtil.scaleY(3));
      this.right = (boardW + this.left + NumberUtil.scaleX(5));
      this.bottom = (this.top + boardH + NumberUtil.scaleY(5));

    }
    else
    {
      int dialogW = CardLayout.getDialogPadding();
      int dialogH = CardLayout.getDialogRadius();

      this.left = (CardLayout.getStageXPrimary(this.seatIndex) - NumberUtil.scaleY(1));
      this.top = (CardLayout.getStageXSecondary(this.seatIndex) - NumberUtil.scaleX(2));
      this.right = (dialogW + this.left - CardLayout.getDialogGap() + NumberUtil.scaleY(8));
      this.bottom = (this.top + dialogH + NumberUtil.scaleX(2));

    }

    // The two spans per axis plus four 20 px corners equal the perimeter, so the time shares sum
    // to totalDuration. A 120 x 80 box with 20 s gives perimeter 400, horizontalLength 100 / 400 *
    // 20 = 5, verticalLength 3, cornerLength 1, and 5+1+3+1+5+1+3+1 = 20.
    this.perimeter = ((this.right - this.left + this.bottom - this.top) * 2.0F);
    this.horizontalSpan = (this.right - this.left - 20.0F);
    this.verticalSpan = (this.bottom - this.top - 20.0F);
    this.horizontalLength = (this.horizontalSpan / this.perimeter * this.totalDuration);
    this.verticalLength = (this.verticalSpan / this.perimeter * this.totalDuration);
    this.cornerLength = (20.0F / this.perimeter * this.totalDuration);
  }

  public boolean isCountdownSeat()
  {
    // True only for layout slot 5 while RoomState.isEnabled returns true.
    return (this.seatIndex == 5) && (RoomState.getInstance().isEnabled());
  }

  public boolean isPortraitCountdown() {
    return (isCountdownSeat()) && (LanveriaApp.getInstance().isPortraitMode());
  }

  @Override
  public void render(Canvas canvas) {
    // A seat with no player stops the vibration and ends the countdown.
    if (SeatManager.getInstance().getPlayer(this.seatId) == null) {
      LanveriaApp.getInstance().vibrator.cancel();
      LanveriaApp.getInstance().isSwitching = false;
      this.finished = true;
    }
    else if (RoomState.getInstance().isVisible()) {
      if (isPortraitCountdown())
        drawPortraitCountdown(canvas);
      else {
        draw(canvas);
      }
    }
    // Retried every frame until both card ids are positive, even after finished is set.
    if (!this.hasCardBitmaps) {
      loadSeatCards();
    }
  }

  public void setSeatId(int seatId)
  {
    this.seatId = seatId;
  }

  /** Resumes the clock after the room was paused, so the pause is not drawn as used-up time. */
  public void restart()
  {
    this.lastFrameTime = this.frameTime = System.currentTimeMillis();
  }
}
