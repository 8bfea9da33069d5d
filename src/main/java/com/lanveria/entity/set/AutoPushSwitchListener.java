/*
 * Reacts to the automatic push switch on the settings screen. It records the new state as 1 or 0
 * and the change time in whole seconds on UploadReporter session 100023, then stores the flag
 * under "autotuisong". A warning popup is shown only when the switch is turned off.
 */
package com.lanveria.entity.set;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BoolChangeListener;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.Prefs;

class AutoPushSwitchListener
    implements BoolChangeListener
{

    final SetActivity activity;

    AutoPushSwitchListener(SetActivity setactivity)
    {
        activity = setactivity;
    }

    public void onChanged(boolean flag)
    {
        UploadReporter.sessionFor(100023).recordParam(100023, "open_state", Integer.valueOf(flag ? 1 : 0), false, new int[0]);
        UploadReporter.sessionFor(100023).recordParam(100023, "change_state_time", Long.valueOf(System.currentTimeMillis() / 1000L), true, new int[0]);
        Prefs.putBoolean("autotuisong", flag);
        if(!flag)
            LanveriaApp.getInstance().showPopupMessage(activity.getString(R.string.tuosong_set_warn));
    }
}
