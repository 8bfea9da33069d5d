/*
 * A background task that calls the PHP method "Gifts.useInterProp" and, on success, updates the
 * shared prop map and sends an emoji. The constructor stores the gift type, count and price, and
 * onThreadRun does all the work: request, JSON parse, prop update, then sendEmoji with those
 * stored values. Both UI callbacks are empty, so nothing happens after the thread finishes or on
 * back press.
 */
package com.dorraro;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

class UseInterPropTask extends BackgroundTask
{

    final RoomActivity roomActivity;
    PhpResult phpResult;
    PhpRequest post;
    private final int giftCount;
    private final int giftPrice;
    private final int giftType;

    /**
     * The arguments are taken in the order type (i), count (j) and price (k), and they are passed
     * unchanged to sendEmoji.
     */
    UseInterPropTask(RoomActivity roomactivity, int i, int j, int k)
    {
        super();
        phpResult = new PhpResult();
        post = new PhpRequest();
        roomActivity = roomactivity;
        giftType = i;
        giftCount = j;
        giftPrice = k;
    }

    @Override
    public void onAfterUIRun()
    {
    }

    @Override
    public void onThreadRun()
    {
        // The request carries an empty parameter map.
        TreeMap treemap = new TreeMap();
        post.setMode(0);
        post.request(phpResult, "Gifts.useInterProp", treemap, 10000);
        int i = phpResult.resultCode;
        JSONObject jsonobject;
        // A non-zero request result code skips parsing entirely, so neither the prop map nor the
        // emoji is touched.
        if(i == 0)
            try
            {
                jsonobject = new JSONObject(phpResult.response);
                int j = jsonobject.getJSONObject("ret").getInt("result");
                if(j == 1)
                {
                    int k = jsonobject.getJSONObject("ret").getInt("iCount");
                    // Counts that are not positive are stored as 0 under key "64", so a returned
                    // iCount of -2 becomes 0.
                    if(k > 0)
                        MessageManager.getInstance().getPropMap().put("64", Integer.valueOf(k));
                    else
                        MessageManager.getInstance().getPropMap().put("64", Integer.valueOf(0));
                    // This runs inside onThreadRun, not onAfterUIRun, and only when ret.result is
                    // 1.
                    roomActivity.sendEmoji(giftType, giftCount, giftPrice, 0L);
                }
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
    }

    @Override
    public void onUIBackPressed()
    {
    }
}
