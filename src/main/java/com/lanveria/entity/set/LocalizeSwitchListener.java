/*
 * Handles the localization switch by calling com.umeng.analytics.b.n with one fixed pair of
 * strings when switched on and another when off, then storing the flag under "gamelocalzetip",
 * which SetActivity.loadSettings reads back.
 */
package com.lanveria.entity.set;

import com.lanveria.common.BoolChangeListener;
import com.lanveria.common.utils.Prefs;

class LocalizeSwitchListener
    implements BoolChangeListener
{

    final SetActivity activity;

    LocalizeSwitchListener(SetActivity setactivity)
    {
        activity = setactivity;
    }

    public void onChanged(boolean flag)
    {
        if(flag)
            com.umeng.analytics.b.n(activity, "btn_\u672C\u5730\u5316\u5F00\u542F", "\u672C\u5730\u5316\u5F00\u542F");
        else
            com.umeng.analytics.b.n(activity, "btn_\u672C\u5730\u5316\u5173\u95ED", "\u672C\u5730\u5316\u5173\u95ED");
        Prefs.putBoolean("gamelocalzetip", flag);
    }
}
