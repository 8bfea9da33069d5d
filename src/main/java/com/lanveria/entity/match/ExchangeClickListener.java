/*
 * Handles a tap on the exchange-points button by recording an analytics event, opening the
 * exchange screen and finishing the match screen. Because the match screen finishes, Back from the
 * exchange screen does not return to it.
 */
package com.lanveria.entity.match;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * @see 此类为兑换积分按钮事件监听器
 */
class ExchangeClickListener implements View.OnClickListener
{
    final MatchActivity activity;

    ExchangeClickListener(final MatchActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onClick(View v)
    {
        // 进入兑换界面
        MobclickAgent.onEvent(activity, "button-进入淘汰赛荣誉", "进入兑换界面");
        Intent intent = new Intent(activity, ChangeIntegralActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
