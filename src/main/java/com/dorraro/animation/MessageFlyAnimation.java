/*
 * Shows the same message bitmap above two seats at once, each rising 20 px over 800 ms, then sets
 * finished. The constructor takes both seats' positions from the portrait board layout or from
 * CardLayout, and render derives the offset from elapsed wall-clock time on every frame.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapLoader;
import com.dorraro.config.SignalLevelConfig;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.RoomState;

public class MessageFlyAnimation extends RoomAnimation
{
  private int startX1;
  private int startX2;
  private int startY1;
  private int startY2;
  private long currentTime;
  private long startTime;
  boolean started = false;

  /**
   * Positions are fixed here by the orientation at creation; a later orientation change does not
   * move them.
   */
  public MessageFlyAnimation(int sourceSeat, int targetSeat)
  {
    if (LanveriaApp.getInstance().isTestMode()) {
      AppLog.logDebugMessage(this, "进入AddFriendSuccess");
    }
    if (LanveriaApp.getInstance().isPortraitMode())
    {
      this.startX1 = PortConfig.getBoardLayout().getSeatX(
        RoomState.getInstance().resolveSeat(sourceSeat));
      this.startX2 = PortConfig.getBoardLayout().getSeatX(
        RoomState.getInstance().resolveSeat(targetSeat));
      this.startY1 = PortConfig.getBoardLayout().getSeatY(
        RoomState.getInstance().resolveSeat(sourceSeat));
      this.startY2 = PortConfig.getBoardLayout().getSeatY(
        RoomState.getInstance().resolveSeat(targetSeat));
    }
    else
    {
      this.startX1 = CardLayout.getStageXPrimary(RoomState.getInstance().resolveSeat(sourceSeat));
      this.startX2 = CardLayout.getStageXPrimary(RoomState.getInstance().resolveSeat(targetSeat));
      this.startY1 = CardLayout.getStageXSecondary(RoomState.getInstance().resolveSeat(sourceSeat));
      this.startY2 = CardLayout.getStageXSecondary(RoomState.getInstance().resolveSeat(targetSeat));
    }
    this.startTime = System.currentTimeMillis();
  }

  @Override
  public void release()
  {
  }

  @Override
  public void render(Canvas canvas)
  {
    if (LanveriaApp.getInstance().isTestMode()) {
      AppLog.logDebugMessage(this, "进入exec");
    }

    int x1 = 0;
    int x2 = 0;
    long y1 = 0L;
    long y2 = 0L;
    Bitmap bitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.message, SignalLevelConfig.panelWidth, SignalLevelConfig.panelHeight);
    this.currentTime = System.currentTimeMillis();
    // Frames before startTime (clock set back) or at 800 ms or later draw nothing.
    if ((this.currentTime - this.startTime >= 0L) && (this.currentTime - this.startTime < 800L)) {
      // Integer math on long: at 400 ms the offset is 20 * 400 / 800 = 10, so y is startY - 10; at
      // 799 ms it is 19.
      y1 = this.startY1 - 20 * (this.currentTime - this.startTime) / 800L;
      y2 = this.startY2 - 20 * (this.currentTime - this.startTime) / 800L;

      x1 = this.startX1;
      x2 = this.startX2;

      // A null bitmap skips drawing for this frame while timing continues.
      if (bitmap != null) {
        canvas.drawBitmap(bitmap, x1, y1, null);
        canvas.drawBitmap(bitmap, x2, y2, null);
      }
    }

    // Ending depends only on elapsed time, not on whether anything was drawn.
    if (this.currentTime - this.startTime >= 800L)
      this.finished = true;
  }
}
