package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.dorraro.message.RoomState;

/**
 * Bobs the pointer between scaleX(233) and scaleX(268), taking 600 ms per sweep, while extraFlag
 * holds.
 */
public class SitGuideAnimation extends RoomAnimation
{
  private boolean rising = true;
  private Bitmap pointerBitmap = null;

  private long time = 0L;

  private long phaseStart = System.currentTimeMillis();
  private int lowY = NumberUtil.scaleX(233);
  private int highY = NumberUtil.scaleX(268);
  private long currentTime;

  public SitGuideAnimation()
  {
    this.pointerBitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.pointer, 0, 0);

    // Counts constructions in prefs: an absent or 0 value becomes 1, otherwise it is incremented.
    if (Prefs.getInt("pointer_arrow", 0) != 0) {
      Prefs.putInt("pointer_arrow", Prefs.getInt("pointer_arrow", 0) + 1);
    }
    else
      Prefs.putInt("pointer_arrow", 1);
  }

  private void drawPointer(Canvas canvas)
  {
    long y = 0L;
    this.currentTime = System.currentTimeMillis();

    long delta = this.currentTime - this.phaseStart;

    // When extraFlag is false or the frames are used up, an unrecycled bitmap reference is
    // dropped.
    if ((RoomState.getInstance().extraFlag) && (this.time < 8000L)) {
      int span = this.highY - this.lowY;

      if (delta >= 0L) {
        if (this.rising)
        {
          y = NumberUtil.scaleX(233) + span * delta / 600L;
        }
        else {
          y = NumberUtil.scaleX(268) - span * delta / 600L;
        }

        if (y >= NumberUtil.scaleX(268)) {
          this.rising = false;
          // Each reversal restarts the sweep clock from the current time.
          this.phaseStart = System.currentTimeMillis();
        }
        else if (y <= NumberUtil.scaleX(233)) {
          this.rising = true;
          this.phaseStart = System.currentTimeMillis();
        }
        if (this.pointerBitmap != null) {
          canvas.drawBitmap(this.pointerBitmap, NumberUtil.scaleY(388), y, null);
        }
      }
      // Counts frames rather than time, so drawing stops after 160 calls (8000 / 50) however long
      // they take.
      this.time += 50L;
    }
    else if ((this.pointerBitmap != null) && (!this.pointerBitmap.isRecycled()))
      this.pointerBitmap = null;
  }

  @Override
  public void release()
  {
  }

  @Override
  public void render(Canvas canvas)
  {
    drawPointer(canvas);
  }
}
