/*
 * Countdown timer that writes the remaining time into the popup's timeView on each tick and closes
 * the popup when the time runs out.
 */
package com.solratro;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.lanveria.common.AppLog;

import java.text.SimpleDateFormat;

class CountdownTimer extends CountDownTimer{

    final TopGuidePopupWindow popup;

    /**
     * Formats the remaining millis as a date. TopGuidePopupWindow passes the pattern 00:ss, so the
     * text after the colon is the seconds.
     */
    private final SimpleDateFormat dateFormat;

    @SuppressWarnings("deprecation") CountdownTimer(TopGuidePopupWindow popup, long millisInFuture,
            long countDownInterval, SimpleDateFormat dateFormat)
    {
        super(millisInFuture, countDownInterval);

        this.popup = popup;
        this.dateFormat = dateFormat;
    }

    @Override
    public void onFinish()
    {
        popup.close();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Stays null if formatting or splitting throws, and the color check is then skipped.
        String seconds = null;
        try{
            seconds = dateFormat.format(millisUntilFinished).split(":")[1];
        }catch(Exception e){
            AppLog.logErrorException(this, e);
        }

        if (seconds != null){
            int sec = Integer.parseInt(seconds);
            // At 10 seconds or fewer the text takes a fixed color; for example, 8500 ms formats to
            // 00:08, which gives 8. Nothing resets the color afterwards.
            if (sec <= 10){
                popup.timeView.setTextColor(Color.rgb(0xCC, 0x99, 0x00));
            }
        }
        popup.timeView.setText(dateFormat.format(millisUntilFinished));
    }

}
