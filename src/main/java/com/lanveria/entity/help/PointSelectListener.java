/*
 * Keeps the guide's indicator dots in step with the ViewPager: on each page selection the dot at
 * that index is highlighted and all the others are reset.
 */
package com.lanveria.entity.help;

import android.support.v4.view.ViewPager;

import com.lanveria.androidmarkettaiyuroyal.R;

/**
 * 页数选择监听器 用来移动界面直接切换当前的页数
 */

class PointSelectListener implements ViewPager.OnPageChangeListener {
    final GuidePagerView pagerView;

    PointSelectListener(GuidePagerView view) {
        pagerView = view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int selectedItem) {
        // Resetting every dot, not just the previous one, keeps exactly one dot highlighted
        // however far the pager jumps.
        for (int i = 0; i < pagerView.pointImages.length; i++) {
            if (i != selectedItem) {
                pagerView.pointImages[i]
                        .setBackgroundResource(R.drawable.questionnaire_chose);
            } else {
                pagerView.pointImages[i]
                        .setBackgroundResource(R.drawable.radio_hall_blue);
            }
        }
    }
}
