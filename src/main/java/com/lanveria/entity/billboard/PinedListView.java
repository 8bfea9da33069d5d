/*
 * An ExpandableListView that draws a pinned group header over its top edge and toggles groups when
 * the header is tapped. The adapter given to setAdapter must also implement PinnedHeaderAdapter,
 * which reports for the first visible group and child whether the header is hidden, shown or being
 * pushed up, and which draws the header content. onScroll and onLayout feed the first visible
 * position into updatePinnedHeader, which places the header view and sets headerVisible.
 * dispatchDraw paints the header after the list rows, and dispatchTouchEvent swallows touches
 * inside the header's bounds.
 */
package com.lanveria.entity.billboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.NumberUtil;

public class PinedListView extends ExpandableListView implements AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener{

	/**
	 * Header view and the size measured in onMeasure; touch hit tests use this rectangle at the
	 * top-left.
	 */
	private View headerView;
	private int headerWidth;
	private int headerHeight;
	
	private PinnedHeaderAdapter headerAdapter;
	/**
	 * Last header state seen in onLayout; the starting value -1 forces a header layout on the
	 * first pass.
	 */
	private int headerState = -1;

	/**
	 * Set by updatePinnedHeader and read by the drawing and touch code.
	 */
	private boolean headerVisible;
	/**
	 * Down point, compared on ACTION_UP to tell a tap from a drag.
	 */
	private float touchDownX;
	private float touchDownY;
	
	/**
	 * Used only for event reporting when a group expands; while null, no events are sent.
	 */
	private Activity activity = null;
	
	private static final int MAX_ALPHA = 255;
	
	public PinedListView(Context context) {
		super(context);
		
		initListeners();
	}

	public PinedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initListeners();
	}

	public PinedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initListeners();
	}
	
	/**
	 * The view listens to itself, so a later setOnScrollListener or setOnGroupClickListener call
	 * replaces it and stops header updates.
	 */
	private void initListeners() {
		this.setOnScrollListener(this);
		this.setOnGroupClickListener(this);
	}
	
	/**
	 * 单纯让header view做了触摸相应事件
	 */
	private void toggleGroupAtHeader() {
		if (headerAdapter != null) {
			// Acts on the group at the first visible position. The adapter's group state is kept
			// in step with each expand or collapse, and setSelectedGroup brings the group back to
			// the top.
			long pos = getExpandableListPosition(getFirstVisiblePosition());
			int group = ExpandableListView.getPackedPositionGroup(pos);
			if (headerAdapter.getGroupState(group) == PinnedHeaderAdapter.STATE_VISIBLE) {
				this.collapseGroup(group);
				headerAdapter.setGroupState(group, PinnedHeaderAdapter.STATE_HIDDEN);
			} else{
				this.expandGroup(group);
				headerAdapter.setGroupState(group, PinnedHeaderAdapter.STATE_VISIBLE);
			}
			this.setSelectedGroup(group);
		}
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The header is drawn after the rows so it sits on top of them.
		super.dispatchDraw(canvas);
		
		if (headerVisible) {
			drawChild(canvas, headerView, getDrawingTime());
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean consume = true;
		if (headerVisible) {
			switch (ev.getAction()) {
			// A down inside the header falls through to the move check, so both are consumed and
			// the list never sees them.
			case MotionEvent.ACTION_DOWN:
				touchDownX = ev.getX();
				touchDownY = ev.getY();
				// fall through
			case MotionEvent.ACTION_MOVE:
				if (ev.getX() <= headerWidth && ev.getY() <= headerHeight) {
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				float x = ev.getX();
				float y = ev.getY();
				float offsetX = Math.abs(x - touchDownX);
				float offsetY = Math.abs(y - touchDownY);
				// Counts as a tap only when the up point is inside the header and moved no more
				// than the header's size. For example, with a 480x60 header, a down at (100,20)
				// and an up at (110,30) toggle the group.
				if (x <= headerWidth && y <= headerHeight && offsetX <= headerWidth && offsetY <= headerHeight) {
					if (headerView != null) {
						toggleGroupAtHeader();
					}
					return true;
				}
				break;
			}
		}
		consume = super.dispatchTouchEvent(ev);
		return consume;
	}
	
	public void setPinnedHeader(View header) {
		headerView = header;
		// The header spans the width and wraps its height; requestLayout makes onMeasure measure
		// it.
		headerView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		if (headerView != null) {
			this.setFadingEdgeLength(0);
		}
		requestLayout();
	}
	
	/**
	 * Always returns true, so the default expand and collapse are skipped and the adapter's group
	 * state drives them. A state other than HIDDEN or VISIBLE changes nothing but is still
	 * consumed.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		boolean flg = true;
		if (headerAdapter.getGroupState(groupPosition) 
				== PinnedHeaderAdapter.STATE_HIDDEN) {
			headerAdapter.setGroupState(groupPosition, PinnedHeaderAdapter.STATE_VISIBLE);
			parent.expandGroup(groupPosition);
			parent.setSelectedGroup(groupPosition);
			if(activity != null) {
				switch (groupPosition) {
				case 0:
					com.umeng.analytics.b.n(activity, "btn_paixing_achievement", "展开牌型成就");
					break;
				case 1:
					com.umeng.analytics.b.n(activity, "btn_property_achievement", "展开资产成就");
					break;
				case 2:
					com.umeng.analytics.b.n(activity, "btn_zonghe_achievement", "展开综合成就");
					break;
				default:
					break;
				}
			}
			
		} else if (headerAdapter.getGroupState(groupPosition) 
				== PinnedHeaderAdapter.STATE_VISIBLE) {
			headerAdapter.setGroupState(groupPosition, PinnedHeaderAdapter.STATE_HIDDEN);
			parent.collapseGroup(groupPosition);
		}
		return flg;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (headerAdapter == null) {
			return;
		}
		
		// Runs only when the first visible position is at least 1; at the very top, the header
		// keeps the state it last had.
		if (this.getFirstVisiblePosition() >= 1) {
			long firstPos = getExpandableListPosition(getFirstVisiblePosition());
			int group = ExpandableListView.getPackedPositionGroup(firstPos);
			int child = ExpandableListView.getPackedPositionChild(firstPos);
			if (headerView != null && headerAdapter != null) {
				int state = headerAdapter.getHeaderState(group, child);
				if (headerState != state) {
					headerState = state;
					// The header is moved back to the top only when the state has changed since
					// the last layout.
					headerView.layout(0, 0, headerWidth, headerHeight);
				}
			}
			updatePinnedHeader(group, child);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		if (headerView != null) {
			// The header is measured with the list's own specs.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (headerAdapter == null || totalItemCount < 1) {
	            return;  
	        }
		long pos = getExpandableListPosition(firstVisibleItem);
		int group = ExpandableListView.getPackedPositionGroup(pos);
		int child = ExpandableListView.getPackedPositionChild(pos);
		updatePinnedHeader(group, child);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		// An adapter that does not implement PinnedHeaderAdapter throws ClassCastException here.
		headerAdapter = (PinnedHeaderAdapter) adapter;
	}
	
	public void updatePinnedHeader(int group, int child) {
		// With no groups, headerVisible keeps its previous value.
		if (headerView != null && headerAdapter != null && ((ExpandableListAdapter) headerAdapter).getGroupCount() != 0) {
			int state = headerAdapter.getHeaderState(group, child);
			switch (state) {
			case PinnedHeaderAdapter.STATE_HIDDEN:
				headerVisible = false;
				break;
			case PinnedHeaderAdapter.STATE_VISIBLE:
				headerAdapter.drawHeader(headerView, group, child, MAX_ALPHA);
				if (headerView.getTop() != 0) {
					headerView.layout(0, 0, headerWidth, headerHeight);
				}
				TextView tv = (TextView) this.headerView.findViewById(R.id.achievement_head_title);
				NumberUtil.scaleTextSize(tv);
				headerVisible = true;
				break;
			case PinnedHeaderAdapter.STATE_PUSHED_UP:
				// The bottom of the first visible row is where the next header begins.
				int nextHeaderTop = getChildAt(0).getBottom();//index 0
				
				// This local shadows the field and reads the laid-out height.
				int headerHeight = headerView.getHeight();
				int alpha = MAX_ALPHA;
				int y;
				// For a 60-pixel header and a row bottom of 45, y is -15 and alpha is
				// 255*45/60=191, so the header is placed from -15 to 45. A bottom of 60 or more
				// keeps it at the top at full alpha.
				if (nextHeaderTop < headerHeight) {
					y = (nextHeaderTop - headerHeight);
					alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
				} else {
					y = 0;
				}
				headerAdapter.drawHeader(headerView, group, child, alpha);
				if (headerView.getTop() != y) {
					headerView.layout(0, y, headerWidth, headerHeight + y);
				}
				headerVisible = true;
				break;
			}
		}
	}
}
