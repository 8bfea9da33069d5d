/*
 * Handles a tap on the ID column header of the knockout list. Rapid repeat taps are ignored.
 * Otherwise it flips the screen's shared sort direction, selects sort type 1, shows this column's
 * arrow and redraws the list through displayData.
 */
package com.lanveria.entity.match;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.umeng.analytics.MobclickAgent;

/**
 * @see 此类为淘汰赛ID监听器
 */
class MatchIdSortListener implements View.OnClickListener
{
    final MatchActivity activity;

    MatchIdSortListener(final MatchActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onClick(View v)
    {
        if (BusyChecker.isRapidClick())
        {
            return;
        }
        MobclickAgent.onEvent(activity, "button-淘汰赛ID", "淘汰赛ID排序");
        // orderAsc is a single flag shared by every sort column, so a tap after sorting by another
        // column flips that column's direction too.
        activity.orderAsc = !activity.orderAsc;
        activity.orderType = 1;
        activity.hideOrderIcons();
        // The drawable is the opposite of the flag: true shows order_desc, false shows order_asc.
        if (activity.orderAsc)
        {
            activity.orderIcon1.setBackgroundResource(R.drawable.order_desc);
        } else
        {
            activity.orderIcon1.setBackgroundResource(R.drawable.order_asc);
        }
        activity.orderIcon1.setVisibility(View.VISIBLE);
        activity.displayData(activity.orderType, activity.orderAsc);
    }
}
