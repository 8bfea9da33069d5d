/*
 * Routes clicks on the window frame's tab, close and back buttons to its WindowFrameListener by
 * view id, ignoring rapid repeat clicks.
 */
package com.lanveria.common.view;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;

class WindowFrameClickListener implements View.OnClickListener {
    final WindowFrameView windowFrame;

    WindowFrameClickListener(WindowFrameView windowFrame) {
        this.windowFrame = windowFrame;
    }

    @Override
    public void onClick(View v) {
        if (BusyChecker.isRapidClick()) {
            return;
        }

        // The listener is read at click time, so one set later through setListener takes effect;
        // while none is set, clicks do nothing.
        if (windowFrame.listener != null) {
            switch (v.getId()) {
            case R.id.tab1:
                windowFrame.listener.onTab1Click();
                break;
            case R.id.tab2:
                windowFrame.listener.onTab2Click();
                break;
            case R.id.close:
                windowFrame.listener.onCloseClick();
                break;
            case R.id.back:
                windowFrame.listener.onBackClick();
                break;
            }
        }
    }

}
