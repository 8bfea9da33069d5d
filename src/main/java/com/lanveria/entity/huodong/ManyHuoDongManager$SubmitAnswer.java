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
        TreeMap localTreeMap = new TreeMap();
        localTreeMap.put("actID", this.huodongId);
        localTreeMap.put("isGetAward", Integer.valueOf(1));
        localTreeMap.put("actVer", "2.1");
        Iterator localIterator = this.answers.keySet().iterator();
        TreeMap localTreeMap2 = new TreeMap();
        // Answers are sent zero-based
        while (localIterator.hasNext()) {
            String key = (String) localIterator.next();
            int i = ((Integer) this.answers.get(key)).intValue() - 1;
            localTreeMap2.put(key, Integer.valueOf(i));
        }
        localTreeMap.put("answer", localTreeMap2);
        if (!this.version.equals("")) {
            localTreeMap.put("aVersion", this.version);
        }
        this.submitPost.setMode(0);
        this.submitPost.request(this.submitResult, "Act.saveAnswer", localTreeMap, 10000);
        this.manager.explainhuodongGetRewardData(this.callback, this.submitResult, 0, 3);
        JSONObject localJSONObject = JsonUtil.getJSONObject(this.submitResult.json, "ret");
        this.result = JsonUtil.getInt(localJSONObject, "result", 0);
    }

    @Override
    public void onUIBackPressed() {
    }
}
