/*
 * Plays a door-opening effect over the view's background. startOpenAnimation cuts the
 * BitmapDrawable background into left and right halves, clears the background and sets scale
 * factors that stretch the image to the screen; updateMatrices swings the halves about the Y axis
 * in opposite directions, and dispatchDraw paints them with those matrices. Until the animation
 * starts both halves are null and only the normal content is drawn.
 */
package com.lanveria.entity.hall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

public class OpenDoorImageView extends ImageView {
    private float scaleX;
    private float scaleY;
    private Bitmap frontBitmap;
    private Bitmap backBitmap;

    private Matrix frontMatrix;
    private Matrix backMatrix;
    private Camera camera;

    /**
     * Rotation in degrees; updateMatrices uses it and then adds 2, so after n calls it is 2n.
     */
    private int angle = 0;
    private final int step = 2;

    private Paint mPaint;
    private boolean notStarted;

    private Context mContext;
    OpenDoorListener listener;
    Handler mHandler;

    /**
     * Created with the field initializers but started only once, behind the notStarted guard,
     * since a Thread cannot be started twice.
     */
    Thread animThread = new OpenDoorAnimThread(this);

    public OpenDoorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        notStarted = true;
        mPaint = new Paint();
        frontMatrix = new Matrix();
        backMatrix = new Matrix();
        mContext = context;
        init();
    }

    private void init() {
        camera = new Camera();
        mPaint.setAntiAlias(true);
        mHandler = new OpenDoorHandler(this);
    }

    // Rotates the two door halves in opposite directions around the Y axis and advances the angle
    final void updateMatrices() {
        camera.save();
        camera.rotateY((float) angle);
        camera.getMatrix(frontMatrix);
        // The pre and post translates put the front half's pivot at its left edge, x 0, and y 200
        // in bitmap units.
        frontMatrix.preTranslate(0.0f, -200.0f);
        frontMatrix.postTranslate(0.0f, 200.0f);
        frontMatrix.postScale(scaleX, scaleY);
        camera.restore();
        camera.save();
        camera.rotateY((float) (-angle));
        camera.getMatrix(backMatrix);
        // The back half pivots on its own right edge, x = w, then moves to x 2w+2; at angle 0 it
        // spans w+2 to 2w+2, two units right of the front half.
        backMatrix.preTranslate((float) (-frontBitmap.getWidth()), -200.0f);
        backMatrix.postTranslate((float) ((frontBitmap.getWidth() * 2) + 2), 200.0f);
        backMatrix.postScale(scaleX, scaleY);
        camera.restore();
        angle += 2;
    }

    public void setListener(OpenDoorListener listener) {
        this.listener = listener;
    }

    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (frontBitmap != null) {
            canvas.drawBitmap(frontBitmap, frontMatrix, mPaint);
        }
        if (backBitmap != null) {
            canvas.drawBitmap(backBitmap, backMatrix, mPaint);
        }
    }

    public void startOpenAnimation() {
        if (notStarted) {
            notStarted = false;
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            Drawable dw = getBackground();
            BitmapDrawable bd = (BitmapDrawable) dw;
            Bitmap bitmap = bd.getBitmap();
            int halfWidth = bitmap.getWidth() / 2;
            frontBitmap = Bitmap.createBitmap(bitmap, 0, 0, halfWidth, bitmap.getHeight());
            backBitmap = Bitmap.createBitmap(bitmap, halfWidth, 0, halfWidth, bitmap.getHeight());
            // Example: a 540 by 960 bitmap on a 1080 by 1920 screen gives scaleX and scaleY of
            // 2.0, with halves 270 wide.
            scaleX = (1.0f * ((float) screenWidth)) / ((float) bitmap.getWidth());
            scaleY = (1.0f * ((float) screenHeight)) / ((float) bitmap.getHeight());
            setBackgroundResource(0);
            dw.setCallback(null);
            // Both halves are cut before the source is recycled; recycling first would leave
            // nothing valid to cut from.
            bitmap.recycle();
            // Must run after the halves exist, since it reads frontBitmap's width, and before the
            // thread starts.
            updateMatrices();
            animThread.start();
        }
    }
}
