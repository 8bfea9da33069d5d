/*
 * Click handler that opens the zxing CaptureActivity for a result with request code 1 and then
 * dismisses the activity's open dialog.
 */
package com.lanveria.common;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

class TestUrlClickListener implements android.view.View.OnClickListener
{
    final LanveriaActivity activity;
    
    TestUrlClickListener(LanveriaActivity boyaaactivity)
    {
        activity = boyaaactivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, 1);
        activity.dialog.dismiss();
    }
}
