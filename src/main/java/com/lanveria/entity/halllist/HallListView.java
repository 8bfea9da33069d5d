/*
 * Adds a pull-down search header to the room list, and its height follows the finger at the top of
 * the list. Moves resize the header through SearchHeaderView. On release it either stays or is
 * animated back by a Scroller that computeScroll applies each frame. Header heights live in static
 * fields that all instances share.
 */
package com.lanveria.entity.halllist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.TouchFeedback;

public class HallListView extends ListView {
	/**
	 * Height restored when the search text is cleared; it is capped at headerContentHeight on
	 * release and zeroed when released away from the top.
	 */
	private static int savedHeaderOffset;
	static int headerHeight;
	int headerContentHeight;
	private GestureDetector gestureDetector;
	private SearchHeaderView headerView;
	LinearLayout headerInnerView;
	RelativeLayout headerContent;
	private ImageView searchDeleteButton;
	EditText searchEdit;
	/**
	 * -1 means no touch is being tracked.
	 */
	private float lastTouchY = -1.0F;
	private Scroller mScroller;
	View.OnTouchListener touchListener;
	HallListActivity listActivity;

	public HallListView(Context context) {
		super(context);
		init(context);
	}

	public HallListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public HallListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void scrollHeaderBy(float delta) {
		// The cast truncates, so 2.7 adds 2 pixels; setSelection(0) keeps the header in view.
		headerView.setHeaderHeight((int) delta
				+ headerView.getHeaderHeight());
		setSelection(0);
	}

	private void init(Context context) {
		// Throws unless a HallListActivity hosts this view.
		listActivity = (HallListActivity) context;
		headerView = new SearchHeaderView(this, context);
		gestureDetector = new GestureDetector(new VerticalScrollGestureListener());
		gestureDetector.setIsLongpressEnabled(false);
		mScroller = new Scroller(context, new DecelerateInterpolator());
		headerContent = ((RelativeLayout) headerView
				.findViewById(R.id.listview_header_content));
		searchEdit = (EditText) headerView.findViewById(R.id.edit_search);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchDeleteButton = ((ImageView) headerView
				.findViewById(R.id.search_delete));
		searchDeleteButton
				.setOnClickListener(new SearchClearClickListener(this));
		searchDeleteButton.setOnTouchListener(TouchFeedback.getInstance());
		addHeaderView(headerView);
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderLayoutListener(this));
	}

	private void restoreHeaderHeight() {
		int curHeaderOffset = headerView.getHeaderHeight();
		if (curHeaderOffset != 0) {
			// Example: released at 180 with content 120 saves 120 and animates back; released at
			// 80 saves 80 and stays.
			savedHeaderOffset = (curHeaderOffset > headerContentHeight ? headerContentHeight : curHeaderOffset);
			if (curHeaderOffset > headerContentHeight) {
				final int startOffset = curHeaderOffset;
				final int targetOffset = curHeaderOffset > headerContentHeight ? headerContentHeight : 0;
				mScroller.startScroll(0, startOffset, 0, targetOffset - startOffset, 300);
				invalidate();
			}

		}
	}

	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// Applies the scroller's current y until the animation completes.
			headerView.setHeaderHeight(mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	public void setSearchText(String text) {
		if (text == null) {
			text = "";
		}

		// Any text opens the header fully; empty or null text restores the saved height.
		if (!"".equals(text)) {
			headerView.setHeaderHeight(headerContentHeight);
		} else {
			headerView.setHeaderHeight(savedHeaderOffset);
		}

		searchEdit.setText(text);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			// With &&, the detector sees only events the list would intercept; an
			// IllegalArgumentException means no interception.
			return super.onInterceptTouchEvent(ev)&& gestureDetector.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean onTouchEvent(MotionEvent ev) {
		if (lastTouchY == -1.0F) {
			lastTouchY = ev.getRawY();
		}

		switch (ev.getAction()) {
		// 0 and 2 are ACTION_DOWN and ACTION_MOVE; up, cancel and other actions reach default.
		case 0:
			lastTouchY = ev.getRawY();
			break;
		case 2:
			float deltaY = ev.getRawY() - lastTouchY;
			lastTouchY = ev.getRawY();
			// Resizes only with the first row visible and the header open or the finger moving
			// down; 40 px down adds 20.
			if ((getFirstVisiblePosition() == 0)&& ((headerView.getHeaderHeight() > 0) || (deltaY > 0.0F))) {
				scrollHeaderBy(deltaY / 2.0F);
			}
			break;
		default:
			lastTouchY = -1.0F;
			if (getFirstVisiblePosition() == 0) {
				restoreHeaderHeight();
			} else {
				savedHeaderOffset = 0;
			}
		}
		return super.onTouchEvent(ev);
	}

}
