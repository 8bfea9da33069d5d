/*
 * Click handler for AboutActivity's back button; it calls back() only when the clicked view is
 * that activity's backButton and ignores any other view.
 */
package com.lanveria.entity.set;

import android.view.View;

class AboutBackClickListener
    implements android.view.View.OnClickListener
{

    final AboutActivity activity;

    AboutBackClickListener(AboutActivity aboutactivity)
    {
        activity = aboutactivity;
    }

    public void onClick(View view)
    {
        if(view.equals(activity.backButton))
            activity.back();
    }
}
