package com.lanveria.common.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.utils.BitmapLoader;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Shows an animation by sliding one bitmap strip across a frame-sized view on a timer.
 */
public class SimilarGifView extends View
{
  public static final int CODE_FIRST = 1123;
  public static final int CODE_SECOND = 1235;
  private LanveriaActivity activity;
  private Bitmap frameBitmap;
  private int frameHeight;
  int frameCount;
  private int gifViewId;
  private Paint mPaint = new Paint();
  int left;
  private int resourceId;
  int pendingIndex;
  boolean repeat;
  private boolean showing = false;
  boolean stopRequested = false;
  int totalWidth;
  private final ArrayList<Timer> timers = new ArrayList<Timer>();

  public SimilarGifView(LanveriaActivity paramLanveriaActivity, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, boolean paramBoolean)
  {
    this(paramLanveriaActivity, paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramBoolean, 0);
  }

  public SimilarGifView(LanveriaActivity paramLanveriaActivity, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, boolean paramBoolean, int paramInt6)
  {
    super(paramLanveriaActivity);
    this.mPaint.setAntiAlias(true);
    this.activity = paramLanveriaActivity;
    // Sizing is deferred to a global layout listener, once the view has layout params.
    getViewTreeObserver().addOnGlobalLayoutListener(new SimilarGifLayoutListener(this, paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramBoolean, paramInt6));
  }

  // Sizes the view to one frame of a horizontal strip and loads the scaled strip.
  final void layoutGif(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // Width is rounded down to a multiple of paramInt4. Example: paramInt2 1000, paramInt4 3 gives
    // i 999 and j 333. paramInt4 0 throws ArithmeticException.
    int i = paramInt2 - paramInt2 % paramInt4;
    int j = i / paramInt4;
    // getLayoutParams is non-null only after the view has been added to a parent.
    ViewGroup.LayoutParams localLayoutParams = getLayoutParams();
    localLayoutParams.width = j;
    localLayoutParams.height = paramInt3;
    setLayoutParams(localLayoutParams);
    this.resourceId = paramInt1;
    this.totalWidth = i;
    this.frameHeight = paramInt3;
    this.frameCount = j;
    // The strip starts fully off the left edge.
    this.left = (-this.totalWidth);
    this.showing = true;
    this.frameBitmap = BitmapLoader.getInstance().getScaledBitmap(this.resourceId, this.totalWidth, this.frameHeight);
  }

  public boolean isShowing()
  {
    return this.showing;
  }

  protected void onDraw(Canvas paramCanvas)
  {
    if (this.showing)
    {
      super.onDraw(paramCanvas);
      if ((this.frameBitmap != null) && (!this.frameBitmap.isRecycled()))
        paramCanvas.drawBitmap(this.frameBitmap, this.left, 0.0F, this.mPaint);
      // A stop takes effect on the next draw: the view removes itself and its id from the
      // activity.
      if (this.stopRequested)
      {
        this.showing = false;
        for (Timer t : this.timers)
          t.cancel();
        this.timers.clear();
        this.activity.getActivityContentView().removeView(this);
        this.activity.removeGifViewId(this.gifViewId);
      }
    }
  }

  public void setGifViewId(int paramInt)
  {
    this.gifViewId = paramInt;
  }

  public void setRepeat(boolean paramBoolean)
  {
    this.repeat = paramBoolean;
  }

  public void startAnimation(int paramInt1, int paramInt2, boolean paramBoolean)
  {
    // Each call starts its own Timer, handed to the task; first run after 10 ms, period paramInt2
    // ms, which must be positive.
    Timer localTimer = new Timer();
    this.timers.add(localTimer);
    localTimer.schedule(new ScrollTimerTask(this, paramBoolean, paramInt1, localTimer), 10L, paramInt2);
  }
}
