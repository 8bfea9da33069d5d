/*
 * Plays a frame animation from one horizontal bitmap strip inside a view that is one frame wide,
 * drawing the whole strip at x = left so only the part under the view shows. The constructor
 * stores no sizes itself: every argument goes to a global layout listener. Each startAnimation
 * call schedules a ScrollTimerTask on its own Timer. Once stopRequested is set, the next onDraw
 * tears everything down.
 */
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

public class SimilarGifView extends View
{
  public static final int CODE_FIRST = 1123;
  public static final int CODE_SECOND = 1235;
  private LanveriaActivity activity;
  private Bitmap frameBitmap;
  private int frameHeight;
  int frameWidth;
  private int gifViewId;
  private Paint mPaint = new Paint();
  int left;
  private int resourceId;
  int pendingIndex;
  boolean stopOnNextStep;
  /**
   * Set by layoutGif and cleared on teardown; onDraw draws nothing while it is false.
   */
  private boolean showing = false;
  /**
   * Read in onDraw; once true, the next draw pass ends the animation.
   */
  boolean stopRequested = false;
  int totalWidth;
  private final ArrayList<Timer> timers = new ArrayList<Timer>();

  public SimilarGifView(LanveriaActivity activity, int resourceId, int stripWidth, int frameHeight, int frameCount, int period, boolean stopAfterCount)
  {
    // Delegates with a finishDelay of 0.
    this(activity, resourceId, stripWidth, frameHeight, frameCount, period, stopAfterCount, 0);
  }

  public SimilarGifView(LanveriaActivity activity, int resourceId, int stripWidth, int frameHeight, int frameCount, int period, boolean stopAfterCount, int finishDelay)
  {
    super(activity);
    this.mPaint.setAntiAlias(true);
    this.activity = activity;
    // The arguments reach the view only through this listener, which is registered for the layout
    // pass.
    getViewTreeObserver().addOnGlobalLayoutListener(new SimilarGifLayoutListener(this, resourceId, stripWidth, frameHeight, frameCount, period, stopAfterCount, finishDelay));
  }

  // Sizes the view to one frame of a horizontal strip and loads the scaled strip.
  final void layoutGif(int resourceId, int stripWidth, int height, int frameCount)
  {
    // Width is rounded down to a multiple of frameCount. Example: stripWidth 1000, frameCount 3 gives
    // width 999 and frameWidth 333. frameCount 0 throws ArithmeticException.
    int width = stripWidth - stripWidth % frameCount;
    int frameWidth = width / frameCount;
    // The view must already have layout params, or setting width throws NullPointerException.
    ViewGroup.LayoutParams params = getLayoutParams();
    params.width = frameWidth;
    params.height = height;
    setLayoutParams(params);
    this.resourceId = resourceId;
    this.totalWidth = width;
    this.frameHeight = height;
    this.frameWidth = frameWidth;
    // Starts with the strip fully off to the left, so nothing is visible yet. Example: with
    // totalWidth 999, left is -999 and the strip covers x from -999 to 0.
    this.left = (-this.totalWidth);
    this.showing = true;
    // The strip is requested at totalWidth by frameHeight, so each frame spans frameWidth pixels
    // of it.
    this.frameBitmap = BitmapLoader.getInstance().getScaledBitmap(this.resourceId, this.totalWidth, this.frameHeight);
  }

  public boolean isShowing()
  {
    return this.showing;
  }

  protected void onDraw(Canvas canvas)
  {
    if (this.showing)
    {
      super.onDraw(canvas);
      // A missing or recycled strip is skipped, since drawing a recycled bitmap throws.
      if ((this.frameBitmap != null) && (!this.frameBitmap.isRecycled()))
        canvas.drawBitmap(this.frameBitmap, this.left, 0.0F, this.mPaint);
      // Teardown happens inside a draw pass. The frame above is drawn once more, then showing is
      // cleared, every timer is cancelled and the list emptied, and the view is removed from the
      // content view and its gifViewId from the activity.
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

  public void setGifViewId(int id)
  {
    // onDraw passes this id to removeGifViewId on teardown; it stays 0 if it is never set.
    this.gifViewId = id;
  }

  public void setStopOnNextStep(boolean stopOnNextStep)
  {
    this.stopOnNextStep = stopOnNextStep;
  }

  public void startAnimation(int repeatCount, int period, boolean stopAfterCount)
  {
    // Each call starts its own Timer, handed to the task; first run after 10 ms, period
    // ms, which must be positive.
    Timer timer = new Timer();
    // Kept so teardown in onDraw can cancel it.
    this.timers.add(timer);
    timer.schedule(new ScrollTimerTask(this, stopAfterCount, repeatCount, timer), 10L, period);
  }
}
