/*
 * When its message is handled, it builds a hand-cards text bubble from a background drawable and a
 * string resource, then queues it as a BubbleAnimation on SeatManager.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.dorraro.message.SeatManager;

/**
 * A message that shows the hand-cards bubble when delivered. DealAnimation posts it with a 500
 * ms delay.
 */
class DealTimeoutTask extends AppMessage {
    final DealAnimation obj;
    DealTimeoutTask(DealAnimation obj, int what, Object msg) {  
        super(what, msg);
        this.obj = obj;
    }
    @Override
    public void onMsg(int msgid, Object obj) {
        // The fixed base coordinates and sizes are passed through NumberUtil scaling, so the
        // bubble's place and size follow the screen.
        int bubbleX = NumberUtil.scaleX(470);
        int bubbleY = NumberUtil.scaleY(293);
        Bitmap openCardBubble=BitmapLoader.getInstance().getBitmapWithText(true,R.drawable.noitcebg,R.string.yourhandcards,NumberUtil.scaleX(125),NumberUtil.scaleX(45),LanveriaApp.getInstance().getString(R.string.yourhandcards), null);
        BubbleAnimation openCardBubbleAnimation = new BubbleAnimation(bubbleX, bubbleY,openCardBubble, 0xFF, NumberUtil.scaleX(16));
        SeatManager.getInstance().addAnimation(openCardBubbleAnimation);
    }
}
