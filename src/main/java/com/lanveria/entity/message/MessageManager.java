/*
 * Loads message lists for the message center, using a local cache when it is valid and otherwise a
 * background task shown with a loading tip. Both kinds end up in messageList as strings of the
 * form date#text, which callbacks read through getMessageList after onSucceed. The parse*Result
 * methods read a server reply and cache its raw array; the parse*List methods rebuild messageList
 * from that cached text. A cache counts as valid only when the saved usermid equals the current
 * user id and the global store counts no unread messages of that kind.
 */
package com.lanveria.entity.message;

import android.app.Activity;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.TaskCallback;
import com.lanveria.common.AppInitializer;
import com.lanveria.common.AppLog;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.Prefs;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageManager
{
    /**
     * Default read when no user-message cache exists; it is also written to replace the user cache
     * when the user id changes.
     */
    private final static String USER_MESSAGE_TEXT = "";

    /**
     * Default read when no system-message cache exists.
     */
    private final static String SYS_MESSAGE_TEXT = "";

    // 消息内容
    private List<String> messageList = null;

    /**
     * Used for string resources and as the host of the loading tip.
     */
    private Activity activity = null;

    public MessageManager(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Parses a user-message reply found at ret.list into messageList. resultCode becomes 0 on
     * success, or -2 when the JSON, the ret object or a non-empty list is missing. Each failure
     * also sets messageList to null.
     */
    final void parseUserMessageResult(PhpResult result)
    {
        JSONObject phpResult = result.json;
        if (phpResult != null)
        {
            JSONObject retObject = JsonUtil.getJSONObject(phpResult, "ret");
            if (retObject != null)
            {
                JSONArray msgArray = JsonUtil.getJSONArray(retObject, "list");

                AppLog.logDebugTag("llll", "length=" + (msgArray != null ? msgArray.length() : 0));
                if (msgArray != null && msgArray.length() > 0)
                {
                    messageList = new ArrayList<String>();
                    for (int i = 0; i < msgArray.length(); i++)
                    {

                        // Each entry is read by index with fallback "error". The first '-' becomes
                        // '#', so "day-text" turns into "day#text", which MessageAdapter splits
                        // into a date and a description.
                        String message = JsonUtil.getString(msgArray, i, "error");
                        message = message.replaceFirst("-", "#");
                        messageList.add(message);
                    }

                    // 将已经请求到的消息设置到预存在本地
                    Prefs.putInt("usermid", com.lanveria.message.MessageManager.getInstance().getUserMid());
                    // 将已经请求到的消息设置到预存在本地
                    BitmapCache.putString("user_message", msgArray.toString());
                    // Reached only after the raw array and the current user id were saved, which
                    // lets a later loadUserMessages for the same user take the cache path.
                    result.resultCode = 0;
                } else
                {
                    messageList = null;
                    // The same -2 code covers a missing reply, a missing ret and an empty list.
                    result.resultCode = -2;
                }
            } else
            {
                messageList = null;
                result.resultCode = -2;
            }
        } else
        {
            messageList = null;
            result.resultCode = -2;
        }
    }

    /**
     * 系统消息解析结果
     */
    void parseSystemMessageResult(PhpResult result)
    {
        // Parses a system-message reply. ret.result must be 1, and then each object in
        // ret.noticeList becomes "time#title:content" in messageList. resultCode is 0 on success,
        // 1 with an error message when result is not 1, and -2 when the JSON or ret is missing. An
        // empty notice list sets messageList to null but leaves resultCode untouched.
        JSONObject phpResult = result.json;
        if (phpResult != null)
        {
            JSONObject retObject = JsonUtil.getJSONObject(phpResult, "ret");
            if (retObject != null)
            {
                // A missing result field reads as 0 and so takes the error branch.
                int resultCode = JsonUtil.getInt(retObject, "result", 0);
                if (resultCode == 1)
                {
                    JSONArray systemMessage = JsonUtil.getJSONArray(retObject, "noticeList");
                    // 将请求到的消息显示
                    if (systemMessage != null && systemMessage.length() > 0)
                    {
                        messageList = new ArrayList<String>();
                        int len = systemMessage.length();
                        for (int i = 0; i < len; i++)
                        {
                            JSONObject noticeObject = JsonUtil.getJSONObject(systemMessage, i);
                            // Entries that are not objects are skipped, so messageList can be
                            // shorter than the array.
                            if (noticeObject != null)
                            {
                                // A notice without a time uses the current date's text. For
                                // example, time "10:00", title "A" and content "B" give
                                // "10:00#A:B".
                                String time = JsonUtil.getString(noticeObject, "time", new Date().toString());
                                String title = JsonUtil.getString(noticeObject, "title", "");
                                String content = JsonUtil.getString(noticeObject, "content", "");
                                String message = time + "#" + title + ":" + content;
                                AppLog.logDebugTag("DEBUG", message);
                                messageList.add(message);
                            }
                        }
                        // 将已经请求到的消息设置到预存在本地
                        if (Prefs.getInt("usermid", -1) != com.lanveria.message.MessageManager.getInstance().getUserMid())
                        {
                            // If the saved usermid differs from the current user, the cached user
                            // messages belong to someone else, so they are overwritten with the
                            // default before the id is updated.
                            BitmapCache.putString("user_message", USER_MESSAGE_TEXT);
                        }
                        // A single usermid key vouches for both caches, so it is written together
                        // with the system cache.
                        Prefs.putInt("usermid", com.lanveria.message.MessageManager.getInstance().getUserMid());
                        // System messages are cached in Prefs, while user messages go to
                        // BitmapCache; loadSystemMessages reads this same key.
                        Prefs.putString("sys_message", systemMessage.toString());
                        result.resultCode = 0;
                    } else
                    {
                        messageList = null;
                    }
                } else
                {
                    result.resultCode = 1;
                    result.setErrorMessage(AppInitializer.getCallerLocation() + "result != 1");
                }
            } else
            {
                messageList = null;
                result.resultCode = -2;
            }

        } else
        {
            messageList = null;
            result.resultCode = -2;
        }

    }

    /**
     * 解析缓存数据
     */
    private boolean parseUserMessageList(String messageString)
    {
        // Rebuilds messageList from cached array text, using the same '-' to '#' rule as a live
        // reply. It returns false and sets the list to null when parsing yields null or an empty
        // array.
        boolean parseSucc = false;
        JSONArray msgArray = JsonUtil.parseArray(messageString);
        if (msgArray != null && msgArray.length() > 0)
        {
            messageList = new ArrayList<String>();
            for (int i = 0; i < msgArray.length(); i++)
            {

                String message = JsonUtil.getString(msgArray, i, "error");
                message = message.replaceFirst("-", "#");
                messageList.add(message);
            }
            parseSucc = true;
        } else
        {
            messageList = null;
        }

        return parseSucc;
    }

    /**
     * 解析系统消息缓存
     */
    private boolean parseSystemMessageList(String systemMessageString)
    {
        // Cache counterpart of parseSystemMessageResult, using the same "time#title:content"
        // format and skipping non-object entries. It returns true for any non-empty array, even if
        // every entry was skipped.
        boolean parseSucc = false;
        JSONArray msgArray = JsonUtil.parseArray(systemMessageString);
        if (msgArray != null && msgArray.length() > 0)
        {
            messageList = new ArrayList<String>();
            int len = msgArray.length();
            for (int i = 0; i < len; i++)
            {
                JSONObject noticeObject = JsonUtil.getJSONObject(msgArray, i);
                if (noticeObject != null)
                {
                    String time = JsonUtil.getString(noticeObject, "time", new Date().toString());
                    String title = JsonUtil.getString(noticeObject, "title", "");
                    String content = JsonUtil.getString(noticeObject, "content", "");
                    String message = time + "#" + title + ":" + content;
                    AppLog.logDebugTag("DEBUG", message);
                    messageList.add(message);
                }
            }
            parseSucc = true;
        } else
        {
            messageList = null;
        }
        return parseSucc;
    }

    /**
     * 设置消息列表
     */
    public void setMessageList(List<String> messageList)
    {
        // Stores the given list reference; the next load replaces it.
        this.messageList = messageList;
    }

    /**
     * 获取消息列表
     */
    public List<String> getMessageList()
    {
        // Returns the current list, which is null after a failed or empty parse; the callbacks
        // read it in onSucceed.
        return messageList;
    }

    /**
     * 获取用户动态
     */
    public void loadUserMessages(TaskCallback pUserCallback)
    {

        // storehouse is the global singleton holding the current user id and the unread counts.
        final com.lanveria.message.MessageManager storehouse = com.lanveria.message.MessageManager.getInstance();
        boolean correctMessage = false;
        String response = BitmapCache.getString("user_message", USER_MESSAGE_TEXT);
        // The cache is used only for the same user and when no unread user messages are counted;
        // any unread message forces a network load so the new items appear.
        if (Prefs.getInt("usermid", -1) == storehouse.getUserMid() && storehouse.getUserMessageCount() <= 0)
        {
            correctMessage = true;
        }
        // 缓存可用时直接使用，否则加载网络数据
        if (correctMessage && parseUserMessageList(response))
        {
            // The cache is parsed only when valid, because of short-circuit evaluation. On success
            // the callback runs at once on the calling thread, with messageList already filled.
            pUserCallback.onSucceed();
        } else
        {
            // Otherwise a WinMessageTask is started with a loading tip; it receives this manager
            // and the callback.
            TipsTaskLauncher.executeWithTips(activity,
                    activity.getResources().getString(R.string.user_msg_load), true,
                    new WinMessageTask(this, pUserCallback));
        }

    }

    /**
     * 获取系统消息
     */
    public void loadSystemMessages(TaskCallback pSystemCallback)
    {
        boolean correctMessage = false;
        final com.lanveria.message.MessageManager storehouse = com.lanveria.message.MessageManager.getInstance();
        // Read from Prefs under the key written by parseSystemMessageResult, not from BitmapCache.
        final String systemMsg = Prefs.getString("sys_message", SYS_MESSAGE_TEXT);
        // Same validity rule as the user cache, but checked against the unread system count.
        if (Prefs.getInt("usermid", -1) == storehouse.getUserMid() && storehouse.getSystemMessageCount() <= 0)
        {
            correctMessage = true;
        }
        if (correctMessage && parseSystemMessageList(systemMsg))
        {
            // On a valid cache the callback runs synchronously, with messageList rebuilt from the
            // cached text.
            pSystemCallback.onSucceed();
        } else
        {
            // 请求中显示加载框
            TipsTaskLauncher.executeWithTips(activity,
                    activity.getResources().getString(R.string.sys_msg_load), true, new SysMessageTask(this,
                            pSystemCallback));
        }
    }
}
