/*
 * Opens SetActivity's policy page 2, whose address depends on the login method and, for FANTI
 * logins, on the language type.
 */
package com.lanveria.entity.set;

import android.view.View;

class TermsOfServiceClickListener
    implements android.view.View.OnClickListener
{

    final SetActivity activity;

    TermsOfServiceClickListener(SetActivity setactivity)
    {
        activity = setactivity;
    }

    public void onClick(View view)
    {
        activity.openPolicyPage(2);
    }
}
