/*
 * Forwards clicks on the settings screen's exit button to SetActivity.logout, which ignores rapid
 * repeat clicks.
 */
package com.lanveria.entity.set;

import android.view.View;

class LogoutClickListener
    implements android.view.View.OnClickListener
{

    final SetActivity activity;

    LogoutClickListener(SetActivity setactivity)
    {
        activity = setactivity;
    }

    public void onClick(View view)
    {
        activity.logout();
    }
}
