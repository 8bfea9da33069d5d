/*
 * Handles the result of submitting a questionnaire. On success it asks huodongManager for reward
 * data through a new huodongRewardCallBack, and it may then show the World Cup guess result. Every
 * failure except abort opens the same small popup, id 444, with the manager's tip text and leave
 * and rewrite buttons. Leave closes the questionnaire popup; rewrite closes it and shows the
 * questionnaire again. setData stores the title and answers on the activity under its lock before
 * submission.
 */
package com.lanveria.entity.huodong;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.ClickCallback;
import com.solratro.StandardSmallPopup;

import java.util.LinkedHashMap;

/**
 * 问卷提交完成后的回调
 */
public class SubmitQuestionnaireCallBack implements TaskCallback {
    final ManyGameHuoDongActivity activity;

    public SubmitQuestionnaireCallBack(ManyGameHuoDongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAbort(String err_msg) {

    }

    @Override
    public void onFailed() {
        // Popup type 3 with an empty title. The body is whatever tip text huodongManager holds at
        // this moment, and the two button labels come from the leave and rewrite string resources.
        activity.openPopupWindow(444, new StandardSmallPopup(activity, 3
                , "", activity.huodongManager.getTipscontent(),
                activity.getString(R.string.questionnaire_leave),
                activity.getString(R.string.questionnaire_rewrite),
                new ClickCallback() {

                    @Override
                    public void onClick(int which, int id) {
                        // The second argument picks the button: 0 leaves, 1 rewrites, and any
                        // other value does nothing. QuestionPop may be null, so it is checked
                        // before closing.
                        if (id == 0) {
                            // 关闭
                            if (activity.QuestionPop != null)
                                activity.QuestionPop.close();
                        } else if (id == 1) {
                            // 关闭
                            if (activity.QuestionPop != null)
                                activity.QuestionPop.close();
                            // Reopens the questionnaire after the old popup is closed, so the user
                            // can answer again.
                            activity.ShowQuestionnaire();
                        }
                    }
                }));
    }

    @Override
    public void onJsonError(String json_error_msg) {
        // Same popup and button handling as onFailed.
        activity.openPopupWindow(444, new StandardSmallPopup(activity, 3
                , "", activity.huodongManager.getTipscontent(),
                activity.getString(R.string.questionnaire_leave),
                activity.getString(R.string.questionnaire_rewrite),
                new ClickCallback() {

                    @Override
                    public void onClick(int which, int id) {
                        if (id == 0) {
                            // 关闭
                            if (activity.QuestionPop != null)
                                activity.QuestionPop.close();
                        } else if (id == 1) {
                            // 关闭
                            if (activity.QuestionPop != null)
                                activity.QuestionPop.close();
                            activity.ShowQuestionnaire();
                        }
                    }
                }));

    }

    @Override
    public void onNetWorkError(String net_error_msg) {
        // Same popup and button handling as onFailed.
        activity.openPopupWindow(444, new StandardSmallPopup(activity, 3
                , "", activity.huodongManager.getTipscontent(),
                activity.getString(R.string.questionnaire_leave),
                activity.getString(R.string.questionnaire_rewrite),
                new ClickCallback() {

                    @Override
                    public void onClick(int which, int id) {
                        if (id == 0) {
                            // 关闭
                            if (activity.QuestionPop != null)
                                activity.QuestionPop.close();
                        } else if (id == 1) {
                            // 关闭
                            if (activity.QuestionPop != null)
                                activity.QuestionPop.close();
                            activity.ShowQuestionnaire();
                        }
                    }
                }));

    }

    @Override
    public void onSucceed() {
        // Uses the activity's current huodongId, isLottery and actType, and builds the callback as
        // an inner-class instance bound to this activity.
        activity.huodongManager.gethuodongReWardData(
                activity.new huodongRewardCallBack(activity),
                activity.huodongId, activity.isLottery, activity.actType);
        
        // The World Cup guess popup opens only if one is pending and no reward popup is.
        // needPopRewardPop is read as it stands right after gethuodongReWardData returns.
        if (activity.needPopWordCupResult && !activity.needPopRewardPop) {
            activity.showWordCupGuessResultPop();
        }
    }

    @Override
    public void onUserDefineError(int errorcode, String err_msg) {
        // Same popup and button handling as onFailed.
        activity.openPopupWindow(444, new StandardSmallPopup(activity, 3
                , "", activity.huodongManager.getTipscontent(),
                activity.getString(R.string.questionnaire_leave),
                activity.getString(R.string.questionnaire_rewrite),
                new ClickCallback() {

                    @Override
                    public void onClick(int which, int id) {
                        if (id == 0) {
                            // 关闭
                            if (activity.QuestionPop != null)
                                activity.QuestionPop.close();
                        } else if (id == 1) {
                            // 关闭
                            if (activity.QuestionPop != null)
                                activity.QuestionPop.close();
                            activity.ShowQuestionnaire();
                        }
                    }
                }));

    }
    
    /**
    * @Description: 提交问卷前的数据
    * @param title
    * @param map
     */
    public void setData(String title, LinkedHashMap<String, String> map){
        // Synchronizing on activity.lock means any reader holding the same lock sees resultTitle
        // and resultMap set together. The map is stored by reference, not copied.
        synchronized (activity.lock) {
            activity.resultTitle = title;
            activity.resultMap = map;
        }  
    }

}
