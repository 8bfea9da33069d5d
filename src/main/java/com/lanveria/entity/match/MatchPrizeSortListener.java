/*
 * Handles a tap on the prize column header of the knockout list. Rapid repeat taps are ignored.
 * Otherwise it flips the shared sort direction, selects sort type 2, shows this column's arrow and
 * redraws the list.
 */
package com.lanveria.entity.match;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.umeng.analytics.MobclickAgent;

/**
 * @see 此类为淘汰赛奖金监听器
 */
class MatchPrizeSortListener implements View.OnClickListener
{
    final MatchActivity activity;

    MatchPrizeSortListener(final MatchActivity _activity)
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
        MobclickAgent.onEvent(activity, "button-淘汰赛奖金", "淘汰赛奖金排序");
        // orderAsc is shared with the ID and status columns, so switching here from another column
        // also flips that column's direction.
        activity.orderAsc = !activity.orderAsc;
        activity.orderType = 2;
        activity.hideOrderIcons();
        if (activity.orderAsc)
        {
            // The icon is the opposite of the flag: true shows order_desc, false shows order_asc.
            activity.orderIcon2.setBackgroundResource(R.drawable.order_desc);
        } else
        {
            activity.orderIcon2.setBackgroundResource(R.drawable.order_asc);
        }
        activity.orderIcon2.setVisibility(View.VISIBLE);
        activity.displayData(activity.orderType, activity.orderAsc);
    }
}
