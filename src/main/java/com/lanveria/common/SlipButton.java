/*
 * A two-state slide switch drawn from three bitmaps: an on track, an off track and a thumb. The
 * view measures itself to the on bitmap's size. Touch events update dragging and currentX, and on
 * release the side of the midpoint where the finger lifted sets checked, calling the listener only
 * when the value changed. onDraw follows the finger while dragging and otherwise rests the thumb
 * at onRect or offRect.
 */
package com.lanveria.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;

public class SlipButton extends View implements View.OnTouchListener {
	private Bitmap onBitmap;  // 开关打开时的背景
	private Bitmap offBitmap; // 开关关闭时的背景
	private Bitmap thumbBitmap; // 滑块背景色
	private boolean checked = false; // 记录此按钮是否被选择
	private boolean hasListener = false;
	private BoolChangeListener listener; // 监听按钮时否点击;
	private boolean previousChecked = checked; // 初始按钮为关闭状态
	private boolean dragging = false; // 记录用户是否在拖动的变量
	/**
	 * Only the left edges of these rects are read, as the resting thumb x for each state.
	 */
	private Rect onRect;   //onRect和offRect用于控制滑块的位置
	private Rect offRect;
	private float downX, currentX; //downX 用户按下时的x坐标
	public SlipButton(Context context) {
		super(context);
		init();
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		onBitmap = BitmapFactory.decodeResource(getResources(),
		                R.drawable.setting_on);
		offBitmap = BitmapFactory.decodeResource(getResources(),
		                R.drawable.setting_off);
		thumbBitmap = BitmapFactory.decodeResource(getResources(),
			           R.drawable.slip_btn);
		offRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
		onRect = new Rect(offBitmap.getWidth() - thumbBitmap.getWidth(), 0,//onRect的起始x坐标为背景宽度减去滑块宽度
			offBitmap.getWidth(), thumbBitmap.getHeight());
		setOnTouchListener(this);
	}

	public void setListener(BoolChangeListener listener) {
		hasListener = true;
		this.listener = listener;
	}

	public boolean isChecked() {
		return checked;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure specs are ignored; the view always takes the on bitmap's size, so a layout
		// cannot stretch it.
		setMeasuredDimension(onBitmap.getWidth(), onBitmap.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float x = 0;

		if (dragging) {
			// While dragging, the thumb is centred on the finger. With a 100px track and a 40px
			// thumb, a finger at 90 gives x=70, which the clamp below reduces to 60.
			if (currentX >= onBitmap.getWidth()) {
				x = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
			} else {
				x = currentX - thumbBitmap.getWidth() / 2;
			}
			// The track image flips at the midpoint, the same rule ACTION_UP uses to set checked.
			if (currentX < (onBitmap.getWidth() / 2)) {
				canvas.drawBitmap(offBitmap, 0, 0, null);
			} else {
				canvas.drawBitmap(onBitmap, 0, 0, null);
			}
			
		} else {
			if (checked) {
				x = onRect.left;
				canvas.drawBitmap(onBitmap, 0, 0, null);
			} else {
				x = offRect.left;
				canvas.drawBitmap(offBitmap, 0, 0, null);
			}
		}
		// The clamp keeps the thumb fully inside the track.
		if (x < 0) {
			x = 0;
		} else if (x > onBitmap.getWidth() - thumbBitmap.getWidth()) {
			x = onBitmap.getWidth() - thumbBitmap.getWidth();
		}
		canvas.drawBitmap(thumbBitmap, x, 0, null);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch that starts outside the bitmap area is declined with false, and no drag
			// starts.
			if (event.getX() > onBitmap.getWidth() || event.getY() > onBitmap.getHeight())
				return false;
			dragging = true;
			downX = event.getX();
			currentX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture ends the drag and leaves checked unchanged.
			dragging = false;
			break;
		case MotionEvent.ACTION_UP:
			dragging = false;
			previousChecked = checked;
			// The lift position, not the distance from downX, decides the state: with a 100px
			// track, lifting at x of 50 or more turns it on.
			if (event.getX() >= (onBitmap.getWidth() / 2)) {
				checked = true;
			} else {
				checked = false;
			}
			if (hasListener && previousChecked != checked) {
				listener.onChanged(checked);
			}
			break;
		}
		invalidate();
		return true;
	}

	public void useLockedThumb() {
		// The new thumb is used from the next draw onward.
		thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lock_slip_btn);
	}
	public void setChecked(boolean checked) {
		// A programmatic change notifies the listener just as a touch does, but only if the value
		// actually changes.
		previousChecked = this.checked;
		this.checked = checked;
		if (hasListener && previousChecked != this.checked) {
			listener.onChanged(this.checked);
		}
		invalidate();
	}
}
