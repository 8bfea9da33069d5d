/*
 * Handles a tap on the knockout help button. It records an analytics event, then asks the match
 * screen to open a new help popup window built with a null second argument.
 */
package com.lanveria.entity.match;

import android.view.View;

import com.solratro.MatchHelpPopupWindow;
import com.umeng.analytics.MobclickAgent;

/**
 * @see 此类为淘汰赛帮助监听器
 */
class HelpClickListener implements View.OnClickListener
{
    final MatchActivity activity;

    HelpClickListener(final MatchActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onClick(View v)
    {
        MobclickAgent.onEvent(activity, "btn_match_help", "淘汰赛说明");
        activity.openPopupWindow(345,
                new MatchHelpPopupWindow(activity, null));
    }
}
