/*
 * A list view whose header holds a search box that the user pulls down into view. Finger moves at
 * the top of the list resize the header by half the distance moved. On release, resetHeader
 * springs the header to full height or closes it, using a Scroller that computeScroll applies
 * frame by frame.
 */
package com.lanveria.entity.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.TouchFeedback;

public class MatchListView extends ListView {

	/**
	 * Full header height, the size resetHeader springs back to.
	 */
	int headerHeight;
	LinearLayout headerLayout;
	RelativeLayout headerContent;
	EditText searchEdit;

	private ImageView searchDelete;
	private Scroller mScroller;
	MatchActivity matchActivity;
	/**
	 * -1 means no gesture is in progress; onTouchEvent seeds it from the first event it sees.
	 */
	private float lastTouchY = -1;
	private SearchHeaderView header;
	int headerOffset;

	public MatchListView(final Context context) {
		super(context);
		init(context);
	}

	public MatchListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MatchListView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 向下滑动的时候逐渐使搜索框完全出现到屏幕上
	 * 
	 * @param deltaY
	 *            手指滑动的距离
	 */
	private void moveHeader(final float deltaY) {
		final int h = (int) deltaY + header.getHeaderHeight();
		header.setHeaderHeight(h);
		// Keeps the list pinned to its first row while the header grows or shrinks.
		setSelection(0);
	}

	private void init(final Context context) {
		// The cast throws ClassCastException unless this view is created with a MatchActivity
		// context.
		matchActivity = (MatchActivity) context;

		header = new SearchHeaderView(this, context);
		mScroller = new Scroller(context, new DecelerateInterpolator());

		headerContent = (RelativeLayout) header.findViewById(R.id.listview_header_content);
		searchEdit = (EditText) header.findViewById(R.id.edit_search);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchDelete = (ImageView) header.findViewById(R.id.search_delete);
		searchDelete.setOnClickListener(new SearchClearListener(this));
		searchDelete.setOnTouchListener(TouchFeedback.getInstance());
		addHeaderView(header);
		header.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
	}

	/**
	 * 手指抬起的时候判断需要展开还是收缩
	 */
	private void resetHeader() {
		final int headerVisibleHeight = header.getHeaderHeight();
		// A header that is fully closed or exactly at full height stays as left.
		if (headerVisibleHeight == 0 || headerVisibleHeight == headerHeight) {
			return;
		}
		// A header pulled past full height springs back to full size; a partly shown one closes.
		int finalHeight = headerVisibleHeight > headerHeight ? headerHeight : 0;
		// A 300 ms scroll from the current height to the final height, driven frame by frame by
		// computeScroll.
		mScroller.startScroll(0, headerVisibleHeight, 0, finalHeight - headerVisibleHeight, 300);
		// Example: a header at 30 of a full 80 closes, so the scroll runs from 30 by -30 over 300
		// ms.
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Returns true until the scroll ends; each frame sets the header to the current value and
		// asks for another redraw.
		if (mScroller.computeScrollOffset()) {
			header.setHeaderHeight(mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (lastTouchY == -1) {
			lastTouchY = event.getRawY();
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: a finger moving 40 px down grows the header by 20 px. With the header
			// closed, an upward move is left to the list.
			final float deltaY = event.getRawY() - lastTouchY;
			lastTouchY = event.getRawY();
			if (getFirstVisiblePosition() == 0 && (header.getHeaderHeight() > 0 || deltaY > 0)) {
				moveHeader(deltaY / 2);
			}
			break;
		default:
			// Any action other than down or move, such as up or cancel, ends the gesture. The
			// anchor is cleared, and the header settles if the list is at its top.
			lastTouchY = -1;
			if (getFirstVisiblePosition() == 0) {
				resetHeader();
			}
			break;
		}
		return super.onTouchEvent(event);
	}
}
