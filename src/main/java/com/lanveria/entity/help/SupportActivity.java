/*
 * Runs the help screen as a full activity with an FAQ list, a feedback history list, and a
 * feedback form with four question categories and an optional screenshot. onCreate sets the layout
 * and makes the FaqRepository. It then finds the views in initViews, wires SupportClickListener
 * and InputLimitWatcher in bindListeners, and fills twelve FAQ titles. handleAction switches tabs
 * by disabling the selected tab's button and sliding the badge, and it checks the input on send.
 * Screenshots go through an ImagePicker made in startRequest, which receives activity results and
 * reports back through needSavePhoto.
 */
package com.lanveria.entity.help;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.view.TabIndicatorAnimator;
import com.lanveria.entity.hall.HallDataLoader;
import com.lanveria.entity.hall.ImagePicker;
import com.lanveria.message.MessageManager;
import com.solratro.StandardSmallPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助  options  activity
 */
public class SupportActivity extends LanveriaActivity {
    /**
     * 输入框的编辑器
     */
    public EditText inputEdit;
    /**
     * 发送按钮
     */
    Button sendButton;
    /**
     * 历史反馈的adapter
     */
    HistoryAdapter historyAdapter;
    /**
     * 历史反馈
     */
    ListView historyList;
    FaqRepository helper;
    /**
     * 支付问题 按钮
     */
    TextView paymentQuestion;
    /**
     * 账户问题
     */
    TextView accountQuestion;
    /**
     * 玩法or活动
     */
    TextView playQuestion;
    /**
     * 反馈建议
     */
    TextView adviceQuestion;
    /**
     * 选中支付左边的小标
     */
    ImageView paymentPoint;
    /**
     * 账户左边的小标
     */
    ImageView accountPoint;
    /**
     * 玩法活动左边的小标
     */
    ImageView playPoint;
    /**
     * 建议反馈 左边的小标
     */
    ImageView advicePoint;
    /**
     * 上传截图
     */
    ImageView uploadScreen;
    /**
     * 点击该按钮或者上传截图上传截图
     */
    private TextView uploadPhoto;
    /**
     * 用户头像id
     */
    private String userImagePath;
    /**
     * 输入的问题id
     */
    String questionType;
    /**
     * 用户输入框下的线条
     */
    public View lineOne;
    /**
     * 第三个线条
     */
    View lineThree;
    /**
     * faq按钮用来 请求faq界面
     */
    Button faqButton;
    /**
     * 历史按钮
     */
    Button historyButton;
    /**
     * 监听器
     */
    private SupportClickListener listener;
    /**
     * faq上面的提示图片
     */
    private ImageView faqBadge;
    /**
     * faq列表的适配器
     */
    FaqAdapter faqAdapter;
    /**
     * faq列表
     */
    ListView faqList;
    /**
     * faq列表中选项名称存储在集合中
     */
    private List<String> faqItems = null;
    /**
     * 限制字数标示
     */
    boolean inputOverflowed = true;
    /**
     * 选取照片成功码
     */
    public final int pickOkCode = 1;

    /**
     * 选取照片失败码
     */
    public final int pickErrCode = 2;
    /**
     * faq按钮上提示图的滑动动画
     */
    private TabIndicatorAnimator badgeView = null;
    /**
     * 怕拍照片状态 0 为未拍照1 为已拍照
     */
    int pickState = 0;
    /**
     * 图片
     */
    BitmapDrawable uploadDrawable = null;
    /**
     * 图片选择器
     */
    private ImagePicker uploadTask;

    /**
     * 处理selectors 点击事件逻辑
     *
     * @param action
     */
    final void handleAction(int action, int resultCode) {
        // Both divider lines are hidden on every action; only the empty-send case shows lineOne
        // again.
        lineOne.setVisibility(View.GONE);
        lineThree.setVisibility(View.GONE);
        switch (action) {
            // Action 0 selects the FAQ tab: its button is disabled to mark it as selected, the
            // badge slides to slot 0 and history becomes clickable.
            case 0:
                faqButton.setEnabled(false);
                badgeView.slideTo(0);
                historyButton.setEnabled(true);
                break;
            // Action 2 selects the history tab and mirrors action 0, with the badge at slot 1;
            // resultCode 1 also resets the screenshot area to its empty look.
            case 2:
                if (resultCode == 1) {
                    uploadScreen.setBackgroundResource(R.drawable.chatitem_bg);
                    uploadPhoto.setText(getString(R.string.upload_pic));
                }

                historyButton.setEnabled(false);
                badgeView.slideTo(1);
                faqButton.setEnabled(true);
                break;
            // Action 3 checks the input when send is pressed. Whitespace-only text counts as
            // empty: it shows a banner, re-enables the send button and shows lineOne.
            case 3:
                if (!inputEdit.getText().toString().trim().equals("")) {
                    if (isUiAvailable()) {
                    }
                } else {
                    showToast(getString(R.string.help_inputemp), Toast.LENGTH_LONG);
                    sendButton.setEnabled(true);
                    lineOne.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    /**
     * 创建图片选择器
     *
     * @param userid
     */
    final void startRequest(int userid) {
        // onActivityResult forwards results only to this picker, so they are dropped until it
        // exists; a later call replaces it.
        uploadTask = new ImagePicker(userid, 1, SupportActivity.this);
    }

    /**
     * 回收上传截图的bitmap
     */
    final void recycleUploadBitmap() {
        // uploadDrawable is set to null only when its bitmap is recycled here.
        if (uploadDrawable != null && uploadDrawable.getBitmap() != null && !uploadDrawable.getBitmap().isRecycled()) {
            uploadDrawable.getBitmap().recycle();
            uploadDrawable = null;
        }
    }

    /**
     * @param msg    显示的string
     * @param length Toast长短时间
     */
    public void showToast(String msg, int length) {
        // Shown as an app banner, and only while the UI is available.
        if (isUiAvailable()) {
            LanveriaApp.getInstance().showBanner(msg);
        }
    }

    @Override
    public void callStartActivityForResult(Intent intent, int requestCode) {
        // Starts the activity so that its result returns to this activity's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 删除键按下时手动删掉输入框光标前的字符或选中的内容
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean f = true;
        // Only DEL key-down is intercepted, and it is consumed by returning true. It removes the
        // selected text, or else the character before the cursor.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A DEL key-down is consumed even when the box is empty, and it edits inputEdit
            // whichever view has focus.
            if (inputEdit.length() > 0) {
                Editable text = inputEdit.getText();
                // The selection ends can come in either order, so they are sorted first. Example:
                // a selection from 5 to 2 gives start 2 and end 5 and deletes characters 2 to 4. A
                // bare cursor at 3 deletes character 2, and a cursor at 0 deletes nothing.
                int start = Math.min(inputEdit.getSelectionStart(), inputEdit.getSelectionEnd());
                int end = Math.max(inputEdit.getSelectionStart(), inputEdit.getSelectionEnd());
                if (start < end) {
                    text.delete(start, end);
                } else if (start > 0) {
                    text.delete(start - 1, start);
                }
            }
        } else {
            // Every other key, and DEL key-up, takes the normal dispatch path.
            f = super.dispatchKeyEvent(event);
        }
        return f;
    }

    @Override
    public void needSavePhoto(int code, Bitmap bitmap) {
        // Success shows the bitmap if it is usable and sets pickState to 1, which makes
        // onBackPressed ask before leaving.
        if (pickOkCode == code) {
            if (bitmap != null && !bitmap.isRecycled()) {
                uploadPhoto.setText("");
                uploadDrawable = new BitmapDrawable(getResources(), bitmap);
                uploadScreen.setBackgroundDrawable(uploadDrawable);
                pickState = 1;
            }
            String userImageKey = "UserImage";
            // The path is read under the UserImage key even when the bitmap was unusable.
            userImagePath = BitmapCache.getUserStringPlain(userImageKey);
            if (null == userImagePath) {
            }
        } else if (pickErrCode == code) {
            // An error still shows a usable bitmap, but pickState and userImagePath stay as they
            // were. This banner is shown without the isUiAvailable check.
            LanveriaApp.getInstance().showBanner(getString(R.string.photo_pick_err));
            if (bitmap != null && !bitmap.isRecycled()) {
                uploadPhoto.setText("");
                uploadDrawable = new BitmapDrawable(getResources(), bitmap);
                uploadScreen.setBackgroundDrawable(uploadDrawable);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code and result goes to the picker; super.onActivityResult is not called.
        if (uploadTask != null) {
            uploadTask.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Cleared on every back press, whether or not the page is actually left.
        HallDataLoader.hasMails = false;
        // The page is left at once only when no photo was picked successfully and the input is
        // exactly empty; even a single space brings up the confirm popup.
        if (pickState == 0 && "".equals(inputEdit.getText().toString())) {
            recycleUploadBitmap();
            back();
        } else {
            /**
             * 已选截图或已输入内容时弹窗确认离开
             */
            StandardSmallPopup dlg =
                    new StandardSmallPopup(this, 3, "", this.getString(R.string.Leave_page),
                            getString(R.string.cancel), this.getString(R.string.go_away),
                            new SupportDialogListener(this));
            // 101 is the id under which this popup is opened.
            this.openPopupWindow(101, dlg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the views.
        setContentView(R.layout.help_abet_feedback);
        com.umeng.analytics.b.n(this, "ac_faq", "进去FAQ");
        helper = new FaqRepository(this);
        // initViews must come before bindListeners, which attaches listeners to the views it
        // finds.
        initViews();
        bindListeners();
        /**
         * 初始化faq列表集合存储内容
         */
        faqItems = new ArrayList<String>();
        initFaqItems();
    }

    /**
     * 按钮以及文本改变监听
     */
    public void bindListeners() {
        // One SupportClickListener serves all eight clickable views.
        listener = new SupportClickListener(this);
        inputEdit.addTextChangedListener(new InputLimitWatcher(this));
        sendButton.setOnClickListener(listener);
        faqButton.setOnClickListener(listener);
        historyButton.setOnClickListener(listener);
        paymentQuestion.setOnClickListener(listener);
        accountQuestion.setOnClickListener(listener);
        playQuestion.setOnClickListener(listener);
        adviceQuestion.setOnClickListener(listener);
        uploadScreen.setOnClickListener(listener);
    }

    /**
     * 初始化faq列表
     */
    public void initFaqItems() {
        // Twelve fixed FAQ titles are appended in display order on each call, so a second call
        // would add them again.
        faqItems.add(getString(R.string.help_faqinfo_1));
        faqItems.add(getString(R.string.help_faqinfo_2));
        faqItems.add(getString(R.string.help_faqinfo_3));
        faqItems.add(getString(R.string.help_faqinfo_4));
        faqItems.add(getString(R.string.help_faqinfo_5));
        faqItems.add(getString(R.string.help_faqinfo_6));
        faqItems.add(getString(R.string.help_faqinfo_7));
        faqItems.add(getString(R.string.help_faqinfo_8));
        faqItems.add(getString(R.string.help_faqinfo_9));
        faqItems.add(getString(R.string.help_faqinfo_10));
        faqItems.add(getString(R.string.help_faqinfo_11));
        faqItems.add(getString(R.string.help_faqinfo_12));
    }

    /**
     * 初始化界面组件
     */
    public void initViews() {
        /**
         * 得到选择按钮
         */
        faqButton = (Button) findViewById(R.id.faq_btn);
        historyButton = (Button) findViewById(R.id.history_info_btn);

        /**
         * 界面的线
         */
        lineOne = (View) findViewById(R.id.line_one);

        /**
         * 右边的线
         */

        lineThree = (View) findViewById(R.id.line_three);

        /**
         * 发送按钮
         */
        sendButton = (Button) findViewById(R.id.simit_info_btn);
        /**
         * 用户昵称
         */
        TextView nick = (TextView) findViewById(R.id.name);
        nick.setText(getString(R.string.help_feedbackname)
                + MessageManager.getInstance().getMnick());

        paymentQuestion = (TextView) findViewById(R.id.payment_question);
        accountQuestion = (TextView) findViewById(R.id.account_question);
        playQuestion = (TextView) findViewById(R.id.playorhuodong_question);
        adviceQuestion = (TextView) findViewById(R.id.play_advice);

        /**
         * 选项的四个小标点
         */
        paymentPoint = (ImageView) findViewById(R.id.payment_point);
        // The payment dot starts visible to match the default questionType set at the end of this
        // method.
        paymentPoint.setVisibility(View.VISIBLE);
        accountPoint = (ImageView) findViewById(R.id.account_point);
        playPoint = (ImageView) findViewById(R.id.playorhuodong_point);
        advicePoint = (ImageView) findViewById(R.id.play_advice_point);

        /**
         * 上传截图图片按钮
         */
        uploadScreen = (ImageView) findViewById(R.id.uploadScreen);
        uploadPhoto = (TextView) findViewById(R.id.uploadPhoto);

        /***
         * faq列表
         */
        faqList = (ListView) findViewById(R.id.faqlist);
        faqList.setCacheColorHint(0);
        // Turning off focus for the list and its rows keeps them out of focus navigation.
        faqList.setFocusable(false);
        faqList.setItemsCanFocus(false);
        faqAdapter = new FaqAdapter(this);
        faqList.setAdapter(faqAdapter);
        /**
         *历史反馈列表
         */
        historyList = (ListView) findViewById(R.id.historylist);
        historyList.setCacheColorHint(0);
        historyList.setFocusable(false);
        historyList.setItemsCanFocus(false);
        historyAdapter = new HistoryAdapter(this);
        historyList.setAdapter(historyAdapter);
        /**
         * 反馈输入框
         */
        inputEdit = (EditText) findViewById(R.id.editinfo);
        /**
         * faq按钮上面的图文
         */
        faqBadge = (ImageView) findViewById(R.id.faq_btn_budge);
        // slideTo(0) and slideTo(1) in handleAction move the badge between the two tabs; it is
        // sized with 154 before the first slide.
        badgeView = new TabIndicatorAnimator(faqBadge);
        badgeView.setWidthDp(154);
        /**
         * 默认情况只要有用户历史反馈进去就是历史
         */
        if (HallDataLoader.hasMails) {
            handleAction(2, 0);
        } else {
            handleAction(0, 0);
        }
        /**
         * 取消提示邮件
         */
        HallDataLoader.hasMails = false;
        /**
         * 默认选择支付问题
         */
        questionType = getString(R.string.payment_question1);
    }

}
