/*
 * Submits quiz answers for an activity. onThreadRun shifts each answer to zero-based and posts
 * them as a nested map under Act.saveAnswer, adding the stored huodong_version when present. It
 * hands the result to the manager's reward interpretation with isLottery 0 and actType 3, then
 * records ret.result. onAfterUIRun disables the dialog's submit when that result is 1, then
 * notifies the callback.
 */
package com.lanveria.entity.huodong;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.Prefs;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.solratro.DialogWindow;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONObject;

class ManyHuoDongManager$SubmitAnswer extends BackgroundTask {
    /**
     * Keys must be Strings and values Integers, because the casts in onThreadRun throw
     * ClassCastException otherwise.
     */
    private final HashMap answers;
    private final String huodongId;
    final ManyHuoDongManager manager;
    private final DialogWindow dialog;
    private final TaskCallback callback;
    String version;
    PhpRequest submitPost;
    PhpResult submitResult;
    int result;

    ManyHuoDongManager$SubmitAnswer(ManyHuoDongManager manager, String huodongId, HashMap answers, TaskCallback callback, DialogWindow dialog) {
        this.submitResult = new PhpResult();
        this.submitPost = new PhpRequest();
        this.version = Prefs.getString("huodong_version", "");
        this.result = 0;
        this.manager = manager;
        this.huodongId = huodongId;
        this.answers = answers;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onAfterUIRun() {
        if (this.result == 1) {
            this.dialog.disableSubmit();
        }
        this.submitResult.notifyCallback(this.callback);
    }

    @Override
    public void onThreadRun() {
        TreeMap params = new TreeMap();
        params.put("actID", this.huodongId);
        params.put("isGetAward", Integer.valueOf(1));
        params.put("actVer", "2.1");
        Iterator keys = this.answers.keySet().iterator();
        TreeMap answerMap = new TreeMap();
        // Answers are sent zero-based
        while (keys.hasNext()) {
            String key = (String) keys.next();
            // For example {"q2": 3} becomes {"q2": 2}, and a value of 0 would become -1.
            int i = ((Integer) this.answers.get(key)).intValue() - 1;
            answerMap.put(key, Integer.valueOf(i));
        }
        params.put("answer", answerMap);
        if (!this.version.equals("")) {
            params.put("aVersion", this.version);
        }
        this.submitPost.setMode(0);
        this.submitPost.request(this.submitResult, "Act.saveAnswer", params, 10000);
        this.manager.explainhuodongGetRewardData(this.callback, this.submitResult, 0, 3);
        JSONObject ret = JsonUtil.getJSONObject(this.submitResult.json, "ret");
        // The default 0 applies when result is absent; only a value of 1 disables further
        // submitting.
        this.result = JsonUtil.getInt(ret, "result", 0);
    }

    @Override
    public void onUIBackPressed() {
    }
}
