/*
 * Handles the game result tip switch by calling com.umeng.analytics.b.n with one fixed pair of
 * strings when switched on and another when off, then storing the flag under "gameresulttip", the
 * key SetActivity.loadSettings reads back.
 */
package com.lanveria.entity.set;

import com.lanveria.common.BoolChangeListener;
import com.lanveria.common.utils.Prefs;

class GameResultTipListener
    implements BoolChangeListener
{

    final SetActivity activity;

    GameResultTipListener(SetActivity setactivity)
    {
        activity = setactivity;
    }

    public void onChanged(boolean flag)
    {
        if(flag)
            com.umeng.analytics.b.n(activity, "button-\u6E38\u620F\u5E01\u7ED3\u7B97\u5F00\u542F", "\u63D0\u9192\u5F00\u542F");
        else
            com.umeng.analytics.b.n(activity, "button-\u6E38\u620F\u5E01\u7ED3\u7B97\u5173\u95ED", "\u63D0\u9192\u5173\u95ED");
        Prefs.putBoolean("gameresulttip", flag);
    }
}
