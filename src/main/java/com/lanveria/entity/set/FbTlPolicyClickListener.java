/*
 * Opens SetActivity's policy page 3, which only carries a page address when the login method is
 * FB_TL.
 */
package com.lanveria.entity.set;

import android.view.View;

class FbTlPolicyClickListener
        implements android.view.View.OnClickListener
{

    final SetActivity activity;

    FbTlPolicyClickListener(SetActivity setactivity)
    {
        activity = setactivity;
    }

    public void onClick(View view)
    {
        activity.openPolicyPage(3);
    }
}
