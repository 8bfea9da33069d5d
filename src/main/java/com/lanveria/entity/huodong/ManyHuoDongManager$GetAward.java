/*
 * Background request that claims an activity award. onThreadRun sends Act.getAward with the
 * activity id, a fixed actVer and, when one is stored, the saved huodong_version. It then passes
 * the raw result to the manager's explainhuodongGetRewardData together with isLottery and actType.
 * onAfterUIRun notifies the caller's callback from the same PhpResult, so it relies on onThreadRun
 * having filled that result first.
 */
package com.lanveria.entity.huodong;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.Prefs;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class ManyHuoDongManager$GetAward extends BackgroundTask {
    private final int actType;
    private final TaskCallback callback;
    private final String huodongId;
    private final int isLottery;
    final ManyHuoDongManager manager;
    String version;
    PhpRequest huodongRewardPost;
    PhpResult huodongReward;

    ManyHuoDongManager$GetAward(ManyHuoDongManager manager, String huodongId, TaskCallback callback, int isLottery, int actType) {
        this.huodongReward = new PhpResult();
        this.huodongRewardPost = new PhpRequest();
        // Read once when the task is built; an empty value leaves aVersion out of the request, so
        // the server receives only actID, isGetAward and actVer.
        this.version = Prefs.getString("huodong_version", "");
        this.manager = manager;
        this.huodongId = huodongId;
        this.callback = callback;
        this.isLottery = isLottery;
        this.actType = actType;
    }

    @Override
    public void onAfterUIRun() {
        this.huodongReward.notifyCallback(this.callback);
    }

    @Override
    public void onThreadRun() {
        TreeMap params = new TreeMap();
        params.put("actID", this.huodongId);
        params.put("isGetAward", Integer.valueOf(1));
        params.put("actVer", "2.1");
        if (!this.version.equals("")) {
            params.put("aVersion", this.version);
        }
        this.huodongRewardPost.setMode(0);
        this.huodongRewardPost.request(this.huodongReward, "Act.getAward", params, 10000);
        this.manager.explainhuodongGetRewardData(this.callback, this.huodongReward, this.isLottery, this.actType);
    }

    @Override
    public void onUIBackPressed() {
    }
}
