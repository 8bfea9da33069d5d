/*
 * Opens HelpSecretActivity from the settings screen and finishes SetActivity, so settings is not
 * left underneath it on the back stack.
 */
package com.lanveria.entity.set;

import android.content.Intent;
import android.view.View;

import com.lanveria.entity.help.HelpSecretActivity;

class HelpSecretClickListener
    implements android.view.View.OnClickListener
{

    final SetActivity activity;

    HelpSecretClickListener(SetActivity setactivity)
    {
        activity = setactivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, HelpSecretActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
