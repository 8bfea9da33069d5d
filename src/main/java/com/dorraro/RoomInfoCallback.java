/*
 * Receives the outcome of a room info request. Its setters write the room id and the daily task
 * text and counts straight into the activity, and keep the JSON info here. On success with info
 * present, a RoomMenuHandler message opens the daily-task popup from it. Failure, network and JSON
 * errors show a network-error toast; user-defined errors and aborts are silent.
 */
package com.dorraro;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

import org.json.JSONObject;

/**
 * 房间信息请求处理 
 */
public class RoomInfoCallback implements TaskCallback {
    final RoomActivity activity;
    /**
     * This must be set through setInfo before onSucceed runs, or no popup opens.
     */
    JSONObject info;

    public RoomInfoCallback(RoomActivity activity) {
        this.activity = activity;
    }

    public void setRoomId(long id) {
        this.activity.roomId = id;
    }

    public void setInfo(JSONObject info) {
        this.info = info;
    }

    public void setInfoText(String msg) {
        this.activity.dailyTaskText = msg;
    }

    public void setInfoFlag(int value) {
        this.activity.dailyTaskCount = value;
    }

    public void setInfoIndex(int value) {
        this.activity.dailyTaskTipCount = value;
    }

    @Override
    public void onAbort(String extra) {
    }

    @Override
    public void onFailed() {
        LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.network_err));
    }

    @Override
    public void onJsonError(String msg) {
        LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.network_err));
    }

    @Override
    public void onNetWorkError(String msg) {
        LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.network_err));
    }

    @Override
    public void onUserDefineError(int code, String msg) {
    }

    @Override
    public void onSucceed() {
        if (info != null) {
            // The popup is opened by posting message 1103, not directly from this callback.
            new RoomMenuHandler(this, 1103, null).post();
        }
    }
}
