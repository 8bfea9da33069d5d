/*
 * Shows a questionnaire popup: a list of multiple-choice questions, an exit button and a submit
 * button. The constructors index the question map into position-keyed maps and an answer map, read
 * labels and popup flags from an optional JSON config, and create the QuestionnaireAdapter. When
 * the window is created, buildView inflates the layout and measures the option area, setValues
 * binds the adapter and sets the submit state, and setListens wires the buttons. Option listeners
 * write into selectedAnswers, which onClick checks before passing it to the manager; the exit
 * button and the back key both go through tryClose.
 */
package com.solratro;

import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.entity.huodong.ManyGameHuoDongActivity;
import com.lanveria.entity.huodong.ManyHuoDongManager;
import com.lanveria.php.JsonUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class DialogWindow extends BasePopupWindow<LanveriaActivity>{
    /**
     * Question ID to question text, in insertion order. Each value is the question followed by its
     * options, separated by "|", so "Q|A|B" is question Q with option 1 = A and option 2 = B.
     */
    LinkedHashMap<String,String> questionnaireMap;
    String huodongId;
    private TaskCallback submitCallback;
    private QuestionnaireAdapter adapter;
    /**用于测量选项文字宽度*/
    Paint paint;

    /**问题数据 */
    HashMap<Integer, String> questionTexts;//问题索引-问题
    /** 保存用户的答案  ID-选项*/
    HashMap<String, Integer> selectedAnswers;//当前问题的ID -选择的选项索引
    /**
     * questionKeys and questionTexts share the list position assigned in initMaps. Row p therefore
     * maps to ID questionKeys.get(p) and text questionTexts.get(p). selectedAnswers holds -1 for a
     * question until one of its options, counted from 1, is picked.
     */
    HashMap<Integer, String> questionKeys;//问题的ID
    /** 答案选项列表的宽度 */
    int optionAreaWidth;

    /**
     * Also read by GuessResultListener, which requests the reward through it.
     */
    ManyHuoDongManager huodongManager;
    private ListView listView;
    private Button exitButton;
    private Button submitButton;
    /**
     * Only the second constructor can set this. While it is false, setValues greys out and
     * disables submit, and tryClose then closes without asking.
     */
    private boolean submitEnabled = false;
    private String statTag;
    private String title;
    private String closeTip;
    private String quitTip;
    private boolean rewardPopEnabled;
    private boolean resultPopEnabled;
    private String rewardTitle;
    private String rewardTips;
    LanveriaActivity context;
    Resources resources;

    /**
     * This form leaves submitEnabled false and statTag null, so submit starts disabled and no stat
     * message is shown.
     */
    public DialogWindow(LanveriaActivity hostActivity,
                        ManyHuoDongManager manager,
                        LinkedHashMap<String, String> questions,
                        String actId, TaskCallback callback,
                        JSONObject config) {
        super(hostActivity, null);
        context = hostActivity;
        questionnaireMap = questions;
        huodongId = (actId);
        submitCallback = callback;
        huodongManager = manager;
        // Borrows the default text paint of a throwaway TextView; the adapter measures option
        // strings with it to choose a row layout.
        paint = new TextView(hostActivity).getPaint();
        resources = LanveriaApp.getInstance().getApplicationContext().getResources();
        // initMaps must run before the adapter is used, because every adapter lookup reads the
        // maps it fills.
        initMaps();
        createAdapter();
        loadConfig(config);
    }

    /**是否所有问题都已作答*/
    private boolean allAnswered() {
        // initMaps stores every ID with -1, so in practice the -1 check decides the result. For
        // example, answers {2, 1, -1} return false. An empty questionnaire returns true.
        boolean bool1 = true;
        boolean bool2;
        if (((this.questionKeys.size() != this.selectedAnswers.size()) || (this.selectedAnswers
                .containsValue(-1)))) {
            bool2 = false;
        } else {
            bool2 = bool1;
        }
        return bool2;
    }

    public DialogWindow(LanveriaActivity hostActivity,
                        ManyHuoDongManager manager,
                        LinkedHashMap<String, String> questions,
                        String actId, TaskCallback callback,
                        boolean canSubmit, String tag,
                        JSONObject config) {
        // Same setup as the first constructor, plus the initial submit state and a stat message
        // shown in setValues.
        super(hostActivity, null);
        context = hostActivity;
        questionnaireMap = questions;
        huodongId = (actId);
        submitCallback = callback;
        huodongManager = manager;
        paint = new TextView(hostActivity).getPaint();
        resources = LanveriaApp.getInstance().getApplicationContext().getResources();
        initMaps();
        createAdapter();
        submitEnabled = canSubmit;
        statTag = tag;
        loadConfig(config);
    }

    /**
     * An enabled submit button means answers can still be sent, so leaving goes through a
     * confirmation popup. Its LeaveConfirmListener closes this window only when the second
     * callback argument is 0. With submit disabled, the window closes at once.
     */
    final void tryClose() {
        if (submitButton.isEnabled()){
            context.openPopupWindow(3333,
                    new StandardSmallPopup(context,
                            3, "",
                            closeTip, resources
                            .getString(R.string.questionnaire_leave),
                            resources
                            .getString(R.string.questionnaire_continue),
                            new LeaveConfirmListener(this)));
        } else {
            close();
        }
    }

    /**
     * Walks the LinkedHashMap in insertion order. The first question gets position 0, the second
     * position 1, and so on, which matches the ListView row order.
     */
    private void initMaps() {
        this.questionTexts = new HashMap<Integer, String>();
        this.selectedAnswers = new HashMap<String, Integer>();
        this.questionKeys = new HashMap<Integer, String>();
        int i = 0;//在Question列表中的索引顺序
        for (String str : this.questionnaireMap.keySet()) {
            this.questionKeys.put(i, str);
            this.selectedAnswers.put(str, -1);
            this.questionTexts.put(i, this.questionnaireMap.get(str));
            i++;
        }
    }

    /**
     * With a config, missing keys fall back to "" and the two flags are true only when the value
     * is exactly 1. Without one, the tips and reward texts come from string resources, title stays
     * null so the layout's banner text is kept, and both flags stay false.
     */
    private void loadConfig(JSONObject jObject) {
        if (jObject != null) {
            title = (JsonUtil.getString(jObject, "StatTitle", ""));
            closeTip = (JsonUtil.getString(jObject, "StatClose", ""));
            quitTip = (JsonUtil.getString(jObject, "StatQuit", ""));
            rewardTitle = (JsonUtil.getString(jObject, "ProfTitle", ""));
            rewardTips = (JsonUtil.getString(jObject, "ProfTips", ""));
            rewardPopEnabled = JsonUtil.getInt(jObject, "showRewardPop", 0)==1;
            resultPopEnabled = JsonUtil.getInt(jObject, "showResultPop", 0)==1;
            // Copies the flags onto the host when it is a ManyGameHuoDongActivity, so the host can
            // act on them after this popup.
            if (context instanceof ManyGameHuoDongActivity) {
                ((ManyGameHuoDongActivity) context).needPopWordCupResult = this.resultPopEnabled;
                ((ManyGameHuoDongActivity) context).needPopRewardPop = this.rewardPopEnabled;
            }
            return;
        }
        quitTip = resources.getString(R.string.questionnaire_notfinish_tip);
        closeTip = quitTip;
        rewardTitle = resources.getString(R.string.submit_for_reward);
        rewardTips = resources.getString(R.string.hint_for_reward);
    }

    public void createAdapter() {
        adapter = new QuestionnaireAdapter(this, context);
    }

    /**
     * Greys the button with the same saturation filter as setValues and disables it. After this,
     * tryClose closes without confirmation.
     */
    public void disableSubmit() {
        this.submitButton.getBackground().setColorFilter(
                DrawUtils.getSaturationFilter());
        this.submitButton.setEnabled(false);
    }

    /**
     * Must run before the adapter lays out rows, because optionAreaWidth is only set here and
     * getItemViewType and getView divide it among the options.
     */
    public PopupWindow buildView(PopupWindow paramPopupWindow) {
        View contentView = ((LayoutInflater) context
                .getSystemService("layout_inflater")).inflate(
                R.layout.questionnaire, null, false);
        listView = ((ListView) contentView.findViewById(R.id.listview));
        exitButton = ((Button) contentView.findViewById(R.id.exit));
        // Lets the exit button take focus from touch, so QuestionnaireKeyListener can receive the
        // back key on it.
        exitButton.setFocusableInTouchMode(true);
        submitButton = ((Button) contentView.findViewById(R.id.submit));
        if ((this.title != null) && (!"".equals(this.title))) {
            ((TextView) contentView.findViewById(R.id.banner))
                    .setText(this.title);
        }
        // With exactly one question, the list loses its divider, its height shrinks by
        // scaleHeight(120) and it gains a top margin of scaleHeight(60). This assumes the list's
        // layout params are RelativeLayout params.
        if (this.questionnaireMap.size() != 1) {
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listView
                    .getLayoutParams();
            listView.setDivider(null);
            params.height -= NumberUtil.scaleHeight(120);
            params.setMargins(0, NumberUtil.scaleHeight(60), 0, 0);
            listView.setLayoutParams(params);
        }
        View bgView = contentView.findViewById(R.id.bg);
        // The bg view's layout width is both the option area width and the window width; its
        // height is the window height.
        int i = bgView.getLayoutParams().width;
        optionAreaWidth = i;
        int j = bgView.getLayoutParams().height;
        // The final false creates the window without focus.
        return new PopupWindow(contentView, i, j, false);
    }

    @Override
    public void onClick(View v) {
       // Clicks flagged by isRapidClick are dropped entirely.
       if(!BusyChecker.isRapidClick()){
           switch (v.getId()){
                   case R.id.exit:
                       tryClose();
                       break;
                   case R.id.submit:
                       // The manager receives the selectedAnswers map itself, with option indices
                       // counted from 1.
                       if(allAnswered()){
                           huodongManager.submitQuestionnaire(submitCallback, huodongId,
                                   selectedAnswers, this);
                           // When the config enables it, the reward popup opens right after the
                           // submit request. Its GuessResultListener sends the entered data back
                           // through the manager.
                           if(rewardPopEnabled)
                               context.openPopupWindow(1234, new IntegralPopupWindow(context,
                                       new GuessResultListener(this),
                                       rewardTitle, rewardTips));

                           break;
                       }else{
                           // If any question still holds -1, nothing is sent and quitTip is shown
                           // instead.
                           context.openPopupWindow(2121,
                                   new PopupMessage(context, quitTip, null));
                           break;
                       }
           }
       }
    }

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow paramPopupWindow) {
        // The order matters: buildView finds the views and sets optionAreaWidth, which setValues
        // and setListens then use.
        PopupWindow localPopupWindow = buildView(paramPopupWindow);
        setValues();
        setListens();
        return localPopupWindow;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow paramPopupWindow) {
        return paramPopupWindow;
    }

    public void setListens() {
        TouchFeedback touchListener = TouchFeedback.getInstance();
        exitButton.setOnTouchListener(touchListener);
        exitButton.setOnClickListener(this);
        exitButton.setOnKeyListener(new QuestionnaireKeyListener(this));
        submitButton.setOnTouchListener(touchListener);
        submitButton.setOnClickListener(this);
    }

    public void setValues() {
        listView.setAdapter(adapter);
        // A non-empty tag is shown as an app-level popup message each time the window is created.
        if ((this.statTag != null) && (!"".equals(this.statTag))) {
            LanveriaApp.getInstance().showPopupMessage(statTag);
        }
        if (this.submitEnabled != true){
            this.submitButton.getBackground().setColorFilter(
                    DrawUtils.getSaturationFilter());
        }
        // Applies the state on every creation, so a window built with canSubmit false starts
        // greyed and disabled.
        this.submitButton.setEnabled(this.submitEnabled);
    }

}
