/*
 * Sends an add-friend request for one member id, then shows whether it worked. onThreadRun fills
 * the shared phpResult, and onAfterUIRun reads the resultCode left there. So the UI step depends
 * on the thread step having run before it. On success the friend is also recorded in RoomState.
 */
package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.dorraro.message.RoomState;

import java.util.TreeMap;

class FriendAddTask extends BackgroundTask {
    private final int friendId;
    PhpResult phpResult = new PhpResult();
    PhpRequest post = new PhpRequest();
    final FriendRequestAcceptHandler handler;

    FriendAddTask(FriendRequestAcceptHandler friendrequestacceptHandler, int i) {
        super();
        handler = friendrequestacceptHandler;
        friendId = i;
    }

    @Override
    public void onAfterUIRun() {
        // Zero here means the request went through and the reply's ret.result was "1"; every other
        // code, -2 included, takes the failure branch.
        if(phpResult.resultCode == 0) {
            RoomState.getInstance().addFriend(friendId, 0, true);
            LanveriaApp.getInstance().showPopupMessage(LanveriaApp.getInstance().getString(R.string.friend_addsuccess));
            if(LanveriaApp.getInstance().isTestMode())
                AppLog.logDebugTag("Friend", "\u6DFB\u52A0\u597D\u53CB\u6210\u529F");
        } else {
            LanveriaApp.getInstance().showPopupMessage(LanveriaApp.getInstance().getString(R.string.friend_addfail));
            if(LanveriaApp.getInstance().isTestMode())
                AppLog.logDebugTag("Friend", "\u6DFB\u52A0\u724C\u53CB\u5931\u8D25");
        }
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> treemap = new TreeMap<>();
        treemap.put("ftoid", Integer.valueOf(friendId));
        post.setMode(0);
        // The resultCode, response and json read below all come from this call.
        post.send(phpResult, "Members.addFriend", treemap, 5000, false);
        AppLog.logDebugTag("Friend", (new StringBuilder("json=")).append(phpResult.response).toString());
        // A request-level zero is kept only when ret.result equals "1"; any other value, including
        // the "" default, is rewritten to -2 so the UI reports failure.
        if(phpResult.resultCode == 0)
            if(JsonUtil.getString(JsonUtil.getJSONObject(phpResult.json, "ret"), "result", "").equals("1"))
                phpResult.resultCode = 0;
            else
                phpResult.resultCode = -2;
    }

    /**
     * Back presses are ignored while this task runs.
     */
    @Override
    public void onUIBackPressed() {
    }
}
