/*
 * Drop-down menu in the hall with four entries: tutorial, settings, help and message center.
 * onCreatePopupWindow inflates a fixed-size, non-focusable window and shows a tip badge on entries
 * that have pending state. It routes all four entries' clicks to this popup's onClick. Each entry
 * starts its own activity and then finishes the hall activity. Any dismissal of the menu makes
 * HallFunMenuDismissListener call dismissCallback.refresh.
 */
package com.solratro;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.HallRefreshable;
import com.lanveria.entity.help.HelpTabActivity;
import com.lanveria.entity.message.MessageCenterActivity;
import com.lanveria.entity.set.SetActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.tutorial.TutorialActivity;

/**
 *大厅功能菜单
 * 
 */
public class HallFunMenuPopup extends BasePopupWindow<LanveriaActivity> {
    private HallActivity hallActivity;
    private ViewGroup teachView;
    private ViewGroup setView, helpView, msgView;
    private PopupWindow funPopup;
    private TouchFeedback touchListener = TouchFeedback.getInstance();
    private Button setTips;
    private Button helpTips;
    private Button msgTips;
    /**
     * Package-visible so that HallFunMenuDismissListener can call refresh on it when the menu
     * closes.
     */
    HallRefreshable dismissCallback;
    public HallFunMenuPopup(HallActivity activity,
            HallRefreshable dismissCallback) {
        super(activity, null);
        this.hallActivity = activity;
        this.dismissCallback = dismissCallback;
    }

    /**
     * Starts the help screen, closes this menu and then finishes the hall activity.
     */
    private void openHelp() {
        Intent intent = new Intent(hallActivity, HelpTabActivity.class);
        hallActivity.startActivity(intent);
        close();
        hallActivity.finish();
    }

    private void openMessageCenter() {
        Intent intent = new Intent(hallActivity, MessageCenterActivity.class);
        hallActivity.startActivity(intent);
        hallActivity.finish();
    }

    /**
     * Sets the settings entry to 1 and clears notify_setting before leaving. The settings entry
     * value is what onCreatePopupWindow checks when deciding whether to show the settings tip.
     */
    private void openSettings() {
        MessageManager.getInstance().setSettingEntry(1);
		BitmapCache.putBoolean("notify_setting", false); 
        Intent intent = new Intent(hallActivity, SetActivity.class);
        hallActivity.startActivity(intent);
        close();
        hallActivity.finish();
    }

    private void openTutorial() {
        Intent intent = new Intent(hallActivity, TutorialActivity.class);
        hallActivity.startActivity(intent);
        hallActivity.finish();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped, so one fast double tap cannot start two activities.
        if (BusyChecker.isRapidClick()) {
            return;
        }

        switch (v.getId()) {
        case R.id.fun_teach:
            openTutorial();
            break;
        case R.id.fun_set:
            // A timed stat is recorded only for the settings entry.
            StatUploader.addTimedRecord(13061, false, "大厅设置=1");
            openSettings();
            break;
        case R.id.fun_help:
            openHelp();
            break;
        case R.id.fun_msg:
            openMessageCenter();
            break;
        }
    }

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow window) {
        LayoutInflater inflater = (LayoutInflater) this.getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fun_menu_popuwindow, null, false);
        view.setFocusableInTouchMode(true);
        // The size comes from NumberUtil.scaleX(60) by scaleY(309), and the final false makes the
        // window non-focusable.
        funPopup = new PopupWindow(view, NumberUtil.scaleX(60),
                NumberUtil.scaleY(309), false);
        funPopup.setAnimationStyle(R.style.AnimationFun);
        funPopup.setBackgroundDrawable(new BitmapDrawable());
        teachView = (ViewGroup) view.findViewById(R.id.fun_teach);
        setView = (ViewGroup) view.findViewById(R.id.fun_set);
        helpView = (ViewGroup) view.findViewById(R.id.fun_help);
        msgView = (ViewGroup) view.findViewById(R.id.fun_msg);
        helpTips = (Button)view.findViewById(R.id.help_tips);
        setTips = (Button)view.findViewById(R.id.set_tips);
        msgTips = (Button)view.findViewById(R.id.msg_tips);
        // The help tip shows for any positive help state.
        if(MessageManager.getInstance().getHelpState() > 0)
		{helpTips.setVisibility(View.VISIBLE);}
        // The settings tip appears only when getSettingEntry is 1 and putUserBoolean for
        // notify_setting returns true.
        if(MessageManager.getInstance().getSettingEntry() == 1)
        {if(BitmapCache.putUserBoolean("notify_setting", Boolean.valueOf(true)))
        	setTips.setVisibility(View.VISIBLE);}
        // The message tip appears when user and system message counts add up to more than zero.
        // For example, 0 user and 2 system messages show it.
        if((MessageManager.getInstance().getUserMessageCount() +MessageManager.getInstance().getSystemMessageCount() )> 0)
        {msgTips.setVisibility(View.VISIBLE);}
        // Each entry gets TouchFeedback for touches and this popup for clicks, so onClick handles
        // navigation for all four entries.
        teachView.setOnTouchListener(touchListener);
        setView.setOnTouchListener(touchListener);
        helpView.setOnTouchListener(touchListener);
        msgView.setOnTouchListener(touchListener);
        teachView.setOnClickListener(this);
        setView.setOnClickListener(this);
        helpView.setOnClickListener(this);
        msgView.setOnClickListener(this);
        // Fires whenever the PopupWindow is dismissed, whatever the cause.
        funPopup.setOnDismissListener(new HallFunMenuDismissListener(this));
        return funPopup;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow window) {
        return window;
    }
}
