/*
 * Opens the filter popup on a tap, unless the screen already holds a popup that is showing. This
 * keeps a second tap from stacking another popup.
 */
package com.lanveria.entity.match;

import android.view.View;

/**
 * @see 此类为弹窗事件监听器
 */
class PopupClickListener implements View.OnClickListener
{
    final MatchActivity activity;

    PopupClickListener(final MatchActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.filterPopup != null && activity.filterPopup.isShowing())
        {
            return;
        }
        activity.showFilterPopup();
    }
}
