/*
 * Message center screen that shows user messages or system messages in one list, switched by two
 * tab buttons. onCreate sets the layout, creates a loader from this package's MessageManager,
 * looks up the views and wires the listeners. It then opens the system tab if the global store
 * counts unread system messages, and otherwise the user tab. Each load runs with a callback that
 * fills the list or shows a one-row placeholder. The fields are package-visible because the
 * listener, adapter and callbacks read and write them directly.
 */
package com.lanveria.entity.message;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.AppLog;
import com.lanveria.common.utils.ScreenUtils;
import com.lanveria.entity.hall.HallActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 消息中心 处理用户，系统消息
 */
public class MessageCenterActivity extends LanveriaActivity
{
    Button userButton = null;

    Button systemButton = null;

    ListView listView = null;

    ImageView closeButton = null;

    MessageManager messageManager = null;

    /**
     * Set by the callbacks: the loader's list on success, and null on any failure.
     */
    List<String> messages = null;

    /**
     * A one-item array holding the no-message text, shown through an ArrayAdapter whenever there
     * is nothing to list.
     */
    String[] noMessageArray = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_message);
        MobclickAgent.onEvent(this, "hall_messages", "大厅-进入消息中心");
        MobclickAgent.onEvent(MessageCenterActivity.this, "btn_message_user",
                "个人动态");
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The loader must exist before listeners are wired and before the first load below, since
        // both use it.
        messageManager = new MessageManager(this);
        initViews();
        setListeners();
        // Fully qualified because this package has its own MessageManager; this one is the global
        // singleton holding unread counts and the user id.
        if (com.lanveria.message.MessageManager.getInstance().getSystemMessageCount() > 0)
        {
            // switchTab takes the other tab first and the tab being opened second, the same order
            // MessageClickListener uses.
            ScreenUtils.switchTab(userButton, systemButton);
            AppLog.logDebugTag("DEBUG", "系统消息");
            messageManager.loadSystemMessages(new SystemMessageCallback(this));
        } else
        {
            ScreenUtils.switchTab(systemButton, userButton);
            messageManager.loadUserMessages(new UserMessageCallback(this));
        }
    }

    /**
     * @see 初始化控件
     */
    private void initViews()
    {
        noMessageArray = new String[1];
        noMessageArray[0] = getString(R.string.no_message);
        userButton = (Button) findViewById(R.id.msg_user);
        systemButton = (Button) findViewById(R.id.messages_system);
        listView = (ListView) findViewById(R.id.message_list);
        closeButton = (ImageView) findViewById(R.id.close);
    }

    /**
     * 设置事件监听
     */
    private void setListeners()
    {
        View.OnClickListener clickListener = new MessageClickListener(this);
        userButton.setOnClickListener(clickListener);
        systemButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        closeButton.setOnTouchListener(TouchFeedback.getInstance());
    }

    /** The hall finished itself when it opened this screen: closing goes back to it. */
    @Override
    public void back()
    {
        backTo(HallActivity.class);
    }
}
