/*
 * Counts down to when a gold box can be claimed, writing the remaining time into RoomState's
 * shared gold box text on each tick. When it finishes, the text becomes the claim string and a
 * RoomRefreshHandler message is posted, which calls callPopRefresh on the activity.
 */
package com.dorraro;

import android.os.CountDownTimer;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.dorraro.message.RoomState;

/**
 * 金宝箱倒计时
 */
public class GoldBoxCountDownTimer extends CountDownTimer
{
    final RoomActivity activity;
    public GoldBoxCountDownTimer(RoomActivity activity, long millisInFuture,
            long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
    
    @Override
    public void onFinish()
    {
        RoomState.getInstance().setGoldBoxText(LanveriaApp.getInstance().getString(R.string.get_goldbox));
        
        new RoomRefreshHandler(this, 888, null).post();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        String format = "";
        // The text takes the form [h:]mm:ss, and hours are not zero-padded. For example, 3725000
        // ms gives 3725 s, which is hour 1 with 125 left, then minute 2 and seconds 5, so
        // "1:02:05". 45000 ms gives "00:45".
        long seconds = millisUntilFinished / 1000;
        if (seconds >= 60 * 60)
        {
            int hour = (int) (seconds / (60*60));
            seconds = (int) (seconds % (60*60));
            format += hour + ":";
        }
        if (seconds >= 60)
        {
            int minute = (int) (seconds / 60);
            seconds = seconds % 60;
            if(minute >= 10){
                format += minute + ":";
            }else{
                format += "0"+ minute + ":";
            }
        }
        else
        {
            format += "0" + "0" + ":";
        }
        
        if(seconds >= 10){
            format += seconds;
        }
        else
        {
            format += "0" + seconds;
        }
        RoomState.getInstance().setGoldBoxText(format);
    }

}
