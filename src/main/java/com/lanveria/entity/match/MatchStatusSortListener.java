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
        // The order matters: the direction is flipped before the type is set, so every sort column
        // shares one direction flag and a first click on a new column reverses whatever the last
        // column used.
        MobclickAgent.onEvent(activity, "button-淘汰赛状态", "淘汰赛状态排序");
        activity.sortDesc = !activity.sortDesc;
        activity.sortType = 4;
        activity.hideSortArrows();
        if (activity.sortDesc)
        {
            activity.statusSortArrow.setBackgroundResource(R.drawable.order_desc);
        } else
        {
            activity.statusSortArrow.setBackgroundResource(R.drawable.order_asc);
        }
        activity.statusSortArrow.setVisibility(View.VISIBLE);
        // The list is fetched again from the server with the new sort settings.
        activity.requestCommonMatchList(activity.sortType, activity.sortDesc);
    }
}
