/*
 * Stores the card type switch under "opencardtype", but first, if the saved "volume" reads 0,
 * including when none is stored yet, raises it to 5.
 */
package com.lanveria.entity.set;

import com.lanveria.common.BoolChangeListener;
import com.lanveria.common.utils.Prefs;

class CardTypeSwitchListener
    implements BoolChangeListener
{

    final SetActivity activity;

    CardTypeSwitchListener(SetActivity setactivity)
    {
        activity = setactivity;
    }

    public void onChanged(boolean flag)
    {
        if(Prefs.getInt("volume", 0) == 0)
            Prefs.putInt("volume", 5);
        Prefs.putBoolean("opencardtype", flag);
    }
}
