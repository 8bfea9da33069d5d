/*
 * Background task that fetches the activity's reward state, then opens either a zhuanpan popup or
 * a questionnaire dialog. onThreadRun sends the same Act.getAward request as HuodongButtonTask and
 * lets huodongManager parse it. onAfterUIRun enables the green immediate-get button and then reads
 * the parsed getIscangetreward value. With isZhuanpan set, it sets MessageManager's canLottery
 * flag and opens ZhuanpanPop as popup 110. Otherwise, if questionnaire data and an activity id are
 * present, it opens DialogWindow as popup 120 and passes in a SubmitQuestionnaireCallBack.
 */
package com.lanveria.entity.huodong;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.solratro.ZhuanpanPop;
import com.solratro.DialogWindow;

import java.util.TreeMap;

class ZhuanpanButtonTask extends BackgroundTask {

    final ManyGameHuoDongActivity activity;
    private final String huodongId;
    private final boolean isZhuanpan;
    private final int isLottery;
    PhpResult huodongRewardGet = new PhpResult();
    PhpRequest huodongrewardpost = new PhpRequest();
    String version;

    ZhuanpanButtonTask(ManyGameHuoDongActivity activity, String huodongId,
            boolean isZhuanpan, int isLottery) {
        this.activity = activity;
        this.huodongId = huodongId;
        this.isZhuanpan = isZhuanpan;
        this.isLottery = isLottery;
        this.version = Prefs.getString(
                "huodong_version", "");
    }

    @Override
    public void onAfterUIRun() {
        // Unlike HuodongButtonTask, the button is always shown enabled and green here, whatever
        // the reward state.
        activity.immediateGet.setVisibility(View.VISIBLE);
        activity.immediateGet.setEnabled(true);
        activity.immediateGet.setBackgroundResource(R.drawable.green_button_9);
        AppLog.logDebugMessage(this, "setZhuanpanButton huodongManager.getIscangetreward():"+activity.huodongManager.getIscangetreward());
        if (isZhuanpan) {
            // Only state 1 allows a lottery. States 0 and 2 clear canLottery, and any other value
            // leaves the flag as it was.
            if(activity.huodongManager.getIscangetreward() == 0){
                MessageManager.getInstance().canLottery = false;
            }
            else if(activity.huodongManager.getIscangetreward() == 1){
                MessageManager.getInstance().canLottery = true;
            }
            else if(activity.huodongManager.getIscangetreward() == 2){
                MessageManager.getInstance().canLottery = false;
            }
            ZhuanpanPop dial = new ZhuanpanPop(
                    activity, activity.zhuanpanImg, activity.huodongId,isLottery, 
                    activity.actType, activity.huodongManager.getDec());
            activity.openPopupWindow(110, dial);
        } else if (activity.questionnaireMap != null && activity.huodongId != null) {
            // The boolean argument is true only when the reward state is 1. The dialog also
            // receives the manager's description and questionnaireExtra.
            DialogWindow dial = new DialogWindow(
                    activity, activity.huodongManager, activity.questionnaireMap,
                    activity.huodongId, new SubmitQuestionnaireCallBack(activity), 
                    activity.huodongManager.getIscangetreward() == 1,
                    activity.huodongManager.getDec(), activity.questionnaireExtra);
            activity.openPopupWindow(120, dial);
        }
    }

    @Override
    public void onThreadRun() {
        AppLog.logDebugMessage(this, "setHuodongButton huodongid:"+huodongId);
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("actID", huodongId);
        map.put("isGetAward", 0);
        map.put("actVer", "2.1");
        // An empty stored version leaves aVersion out of the request.
        if (!version.equals("")) {
            map.put("aVersion", version);
        }
        huodongrewardpost.setMode(0);
        huodongrewardpost.request(huodongRewardGet, "Act.getAward", map, 10000);
        activity.huodongManager.explainhuodongRewardData(huodongRewardGet);
    }

    @Override
    public void onUIBackPressed() {

    }

}
