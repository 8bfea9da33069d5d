/*
 * Shows the activity's list of room ListViews as ViewPager pages. instantiateItem adds the list
 * view at the given position and returns that same view as the page key, which is why
 * isViewFromObject can compare by identity. destroyItem removes the view again, falling back to
 * the key object when the position lies past the current list.
 */
package com.lanveria.entity.halllist;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

/**
 * 中间View 适配器
 */
class HallPagerAdapter extends PagerAdapter {
	final HallListActivity hallActivity;
	
	HallPagerAdapter(HallListActivity hallList){
		hallActivity=hallList;
	}
	@Override
	public void destroyItem(View view, int position, Object object) {
		if(position < hallActivity.roomListViews.size()){
			((ViewPager) view).removeView(hallActivity.roomListViews.get(position));
		}
		else{
			if(object != null)
				((ViewPager) view).removeView((ListView) object);
		}

	}

	@Override
	public int getCount() {
		return (hallActivity.roomListViews != null) ? hallActivity.roomListViews.size() : 0;
	}

	@Override
	public Object instantiateItem(View view, int position) {
		
		// If the position is out of range, the pager view itself is returned as the key.
		Object object = view;
		if(position < hallActivity.roomListViews.size()){
			((ViewPager) view).addView(hallActivity.roomListViews.get(position),0);
			object = hallActivity.roomListViews.get(position);
		}
		return object;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
