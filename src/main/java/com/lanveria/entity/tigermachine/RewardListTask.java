/*
 * Fetches the reward list for one bet in the background for the owning TigerMachineData.
 * onThreadRun posts "Slots.getRewardList" with the bet and parses the "ret" object into the owner,
 * then onAfterUIRun reports the PhpResult to the callback.
 */
package com.lanveria.entity.tigermachine;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class RewardListTask extends BackgroundTask {

    final TigerMachineData owner;
    private final int bet;

    private final TaskCallback callback;

    PhpResult phpResult = new PhpResult();
    PhpRequest post = new PhpRequest();

    RewardListTask(TigerMachineData data, int bet1, TaskCallback taskCallback) {
        super();
        owner = data;
        bet = bet1;
        callback = taskCallback;
    }

    @Override
    public void onAfterUIRun() {
        // A null callback or a finishing activity means no result is delivered.
        if (!owner.activity.isFinishing() && callback != null) {
            phpResult.notifyCallback(callback);
        }
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> treemap = new TreeMap<String, Object>();
        post.setRequestMode(0);
        treemap.put("bet", bet);
        post.request(phpResult, "Slots.getRewardList", treemap, 15000);
        if (phpResult.resultCode == 0) {
            JSONObject jsonobject = JsonUtil.getJSONObject(phpResult.response, "ret");
            if (jsonobject != null) {
                owner.parseRewards(jsonobject);
                return;
            }
            // A success reply without a "ret" object is marked -2, so the callback sees a failure,
            // not success.
            phpResult.resultCode = -2;
            return;
        } else {
            return;
        }
    }

    /**
     * Back press neither aborts the request nor notifies the callback.
     */
    @Override
    public void onUIBackPressed() {

    }
}
