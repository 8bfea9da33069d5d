/*
 * Wraps the inflated search header layout in a LinearLayout whose inner child's height is the
 * visible header height. It stores the inner view in HallListView.headerInnerView and mirrors each
 * height into the static HallListView.headerHeight.
 */
package com.lanveria.entity.halllist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lanveria.androidmarkettaiyuroyal.R;

class SearchHeaderView extends LinearLayout {
	final HallListView hallListView;

	public SearchHeaderView(HallListView hallListView, Context context) {
		super(context);
		this.hallListView = hallListView;
		initLayout(context);
	}

	public SearchHeaderView(HallListView hallListView, Context context,
			AttributeSet attrs) {
		super(context, attrs);
		this.hallListView = hallListView;
		initLayout(context);
	}

	private void initLayout(Context context) {
		// Full width (-1 is MATCH_PARENT) and height 0, so the header starts closed.
		LayoutParams lp = new LayoutParams(-1, 0);
		hallListView.headerInnerView = ((LinearLayout) LayoutInflater.from(
				context).inflate(R.layout.halllist_search_headerview, null));
		addView(hallListView.headerInnerView, lp);
		// 80 is Gravity.BOTTOM, which pins the inner content to the bottom edge as the height
		// grows.
		setGravity(80);
	}

	public void setHeaderHeight(int height) {
		// Negative heights, such as from dragging up past closed, clamp to 0.
		if (height < 0) {
			height = 0;
		}

		LayoutParams lp = (LayoutParams) hallListView.headerInnerView
				.getLayoutParams();
		lp.height = height;
		HallListView.headerHeight = height;
		hallListView.headerInnerView.setLayoutParams(lp);
	}

	public int getHeaderHeight() {
		// Returns the static value, not the layout's height, so it reflects the last
		// setHeaderHeight from any instance.
		return HallListView.headerHeight;
	}
}
