/*
 * Background task that asks the server for an activity's reward state and then redraws the
 * activity's immediate-get button. onThreadRun builds a request map with actID, isGetAward 0 and
 * actVer "2.1", calls Act.getAward and hands the result to the activity's huodongManager for
 * parsing. onAfterUIRun reads the parsed state through getIscangetreward, sets the button's
 * visibility, enabled flag and background, and then passes values and divideScreenWith back to the
 * activity.
 */
package com.lanveria.entity.huodong;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.Prefs;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class HuodongButtonTask extends BackgroundTask {

    final ManyGameHuoDongActivity activity;
    private final String huodongId;
    private final int isLottery;
    private final int values;
    private final float divideScreenWith;
    PhpResult huodongRewardGet = new PhpResult();
    PhpRequest huodongrewardpost = new PhpRequest();
    String version;

    HuodongButtonTask(ManyGameHuoDongActivity activity, String huodongId,
            int isLottery, int values, float divideScreenWith) {
        this.activity = activity;
        this.huodongId = huodongId;
        this.isLottery = isLottery;
        this.values = values;
        this.divideScreenWith = divideScreenWith;
        // Read once at construction; an empty string means the aVersion key is left out of the
        // request.
        this.version = Prefs.getString(
                "huodong_version", "");
    }

    @Override
    public void onAfterUIRun() {
        // Lottery activities (isLottery 1) always get an enabled green button, whatever the reward
        // state.
        if (isLottery == 1) {
            activity.immediateGet.setVisibility(View.VISIBLE);
            activity.immediateGet.setEnabled(true);
            activity.immediateGet.setBackgroundResource(R.drawable.green_button_9);
        } else {
            activity.immediateGet.setVisibility(View.VISIBLE);
            // Reward state 0 shows a disabled gray button, 2 hides it, and 1 shows an enabled
            // green one. Any other value leaves the button visible with its previous enabled flag
            // and background.
            if (activity.huodongManager.getIscangetreward() == 0) {
                activity.immediateGet.setEnabled(false);
                activity.immediateGet.setBackgroundResource(R.drawable.gray_button_9);
            } else if (activity.huodongManager.getIscangetreward() == 2) {
                activity.immediateGet.setVisibility(View.GONE);
            } else if (activity.huodongManager.getIscangetreward() == 1) {
                activity.immediateGet.setVisibility(View.VISIBLE);
                activity.immediateGet.setEnabled(true);
                activity.immediateGet.setBackgroundResource(R.drawable.green_button_9);
            }
        }
        activity.setValues(values);
        activity.romveAnimation(divideScreenWith);
    }

    @Override
    public void onThreadRun() {
        // TreeMap keeps the request parameters sorted by key.
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("actID", huodongId);
        map.put("isGetAward", 0);
        map.put("actVer", "2.1");
        if (!version.equals("")) {
            map.put("aVersion", version);
        }
        huodongrewardpost.setMode(0);
        huodongrewardpost.request(huodongRewardGet, "Act.getAward", map, 10000);
        // Stores the parsed reward state in huodongManager, which is where onAfterUIRun reads it.
        activity.huodongManager.explainhuodongRewardData(huodongRewardGet);
    }

    @Override
    public void onUIBackPressed() {

    }

}
