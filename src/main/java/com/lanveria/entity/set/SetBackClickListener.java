package com.lanveria.entity.set;

import android.view.View;

class SetBackClickListener
    implements android.view.View.OnClickListener
{

    final SetActivity activity;

    SetBackClickListener(SetActivity setactivity)
    {
        activity = setactivity;
    }

    public void onClick(View view)
    {
        // Leaves settings for the login screen or the hall, whichever opened it.
        activity.back();
    }
}
