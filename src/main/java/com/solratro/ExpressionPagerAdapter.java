/*
 * Pages the expression grids in a ViewPager from a fixed list of views, one per page. Pages inside
 * the list are added to and removed from the pager, and isViewFromObject matches a page by
 * identity with the object instantiateItem returned.
 */
package com.solratro;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import java.util.List;

class ExpressionPagerAdapter extends PagerAdapter {

	private List<View> views;

	final ChatPopupWindow popupWindow;

	public ExpressionPagerAdapter(ChatPopupWindow chatPopupWindow,
			List<View> views) {
		this.popupWindow = chatPopupWindow;
		this.views = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// Positions past the list fall back to removing the object the pager handed back.
		if (position < views.size()) {
			((ViewPager) container).removeView(views.get(position));
		} else if (object != null) {
			((ViewPager) container).removeView((GridView) object);
		}
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return views != null ? views.size() : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// A position past the list adds nothing and returns the container itself.
		if (position < views.size()) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		} else {
			return container;
		}

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}
}
