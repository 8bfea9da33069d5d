/*
 * Handles a tap on the status column header of the knockout list. Rapid repeat taps are ignored.
 * Otherwise it flips the shared sort direction, selects sort type 4, shows this column's arrow and
 * redraws the list.
 */
package com.lanveria.entity.match;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.umeng.analytics.MobclickAgent;

/**
 * @see 此类为淘汰赛状态排序监听器
 */
class MatchStatusSortListener implements View.OnClickListener
{
    final MatchActivity activity;

    MatchStatusSortListener(final MatchActivity _activity)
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
        MobclickAgent.onEvent(activity, "button-淘汰赛状态", "淘汰赛状态排序");
        // orderAsc is shared with the ID and prize columns, so coming here from another column
        // continues from that column's direction.
        activity.orderAsc = !activity.orderAsc;
        activity.orderType = 4;
        activity.hideOrderIcons();
        if (activity.orderAsc)
        {
            // The icon is the opposite of the flag: true shows order_desc, false shows order_asc.
            activity.orderIcon4.setBackgroundResource(R.drawable.order_desc);
        } else
        {
            activity.orderIcon4.setBackgroundResource(R.drawable.order_asc);
        }
        activity.orderIcon4.setVisibility(View.VISIBLE);
        activity.displayData(activity.orderType, activity.orderAsc);
    }
}
