/*
 * Pages the guide views held by a GuidePagerView: each position adds or removes that same view in
 * the ViewPager, and the view itself serves as the page key.
 */
package com.lanveria.entity.help;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter {
    final GuidePagerView pagerView;

    GuidePagerAdapter(GuidePagerView view) {
        pagerView = view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pagerView.pages.get(position));

    }

    @Override
    public int getCount() {
        return pagerView.pages.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pagerView.pages.get(position));
        return pagerView.pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A plain identity check is enough because instantiateItem returns the page view itself.
        return view == object;
    }

}
