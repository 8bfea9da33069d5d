/*
 * Click listener for TabView tabs that drops rapid repeat clicks and reads the tab position from
 * the clicked view's tag.
 */
package com.lanveria.common.view;

import android.view.View;

import com.lanveria.common.AppLog;
import com.lanveria.common.BusyChecker;

class TabClickListener implements View.OnClickListener {

    final TabView tabView;

    TabClickListener(TabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View view) {
        if (BusyChecker.isRapidClick()) {
            AppLog.logInfoMessage(this, "multi click back");
            return;
        }

        // The tag must hold an Integer, because unboxing fails on null or on any other type.
        int index = (Integer) view.getTag();
        TabClickInterceptor tabclickListener = tabView.getListener();
        // With no interceptor set, clicks never change the current tab.
        if (tabclickListener != null) {
            if (tabclickListener.onTabClick(view, index)) {
                tabView.setCurrentIndex(index);
            }
        }
    }
}
