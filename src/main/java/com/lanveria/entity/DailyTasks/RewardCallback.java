/*
 * Receives the result of one reward claim started by RewardClickListener and updates the clicked
 * row and the player's state to match. onAbort, onFailed, onNetWorkError and onJsonError signal
 * rewardDialog if one is open and redraw the list without changing the row. The last three also
 * show a banner, and onFailed and onJsonError pick the dailyaward_first text when resultCode is 2.
 * onSucceed marks the row complete, shows the reward, and moves the row to the end of items under
 * syncLock.
 */
package com.lanveria.entity.DailyTasks;

import android.content.Context;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.solratro.CommonPopup;

import java.util.Map;

import org.json.JSONArray;

class RewardCallback implements TaskCallback {
    /**
     * Must be non-null before onSucceed runs for a non-login task with resultCode 0, because it is
     * compared with equals there.
     */
    public String rewardAmount;

    private CommonPopup rewardDialog;

    private int position;
    /**
     * The row map captured at construction; its reference locates the row after the list has been
     * reordered.
     */
    private Object rowData;
    private String type;
    private String rewardDesc;

    /**
     * errorCode selects the onUserDefineError branch, and dialogMessage and dialogItems fill the
     * CommonPopup that branch creates.
     */
    String dialogMessage;
    JSONArray dialogItems;
    int errorCode;

    final DailyTasksAdapter adapter;

    public RewardCallback(DailyTasksAdapter adapter, int position, String type, String rewardDesc) {
        this.adapter = adapter;
        this.position = position;
        this.rowData = adapter.items.get(position);
        this.type = type;
        this.rewardDesc = rewardDesc;
    }

    @Override
    public void onAbort(String msg) {
        if (null != rewardDialog) {
            rewardDialog.onSubmitError();
        }
        updateTaskStatus(false);
        AppLog.logInfoMessage(this, "onAbort");
    }

    @Override
    public void onFailed() {
        AppLog.logInfoMessage(this, "onFailed");
        if (null != rewardDialog) {
            rewardDialog.onSubmitError();
        }
        updateTaskStatus(false);

        if (adapter.taskManager.resultCode == 2) {
            LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.dailyaward_first));
        } else {
            LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.fail));
        }
    }

    @Override
    public void onNetWorkError(String content_server) {
        AppLog.logInfoMessage(this, "onNetWorkError");
        if (null != rewardDialog) {
            rewardDialog.onSubmitError();
        }
        updateTaskStatus(false);

        LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.network_err));
    }

    @Override
    public void onJsonError(String content_server) {
        AppLog.logInfoMessage(this, "onJsonError");
        if (null != rewardDialog) {
            rewardDialog.onSubmitError();
        }
        updateTaskStatus(false);

        if (adapter.taskManager.resultCode == 2) {
            LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.dailyaward_first));
        } else {
            LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.json_err));
        }
    }

    @Override
    public void onUserDefineError(int code, String content) {
        AppLog.logInfoMessage(this, "onUserDefineError");

        // Branches on the errorCode field. 2001 opens or reuses the dialog and attaches a new
        // DailyTasksVerifyCallback, and 2002 reshows an existing dialog marked failed. 2000 shows
        // content as a banner, and any other value fails the claim and zeroes the daily login
        // amount for type "1".
        if (errorCode == 2001) {
            if (rewardDialog == null) {
                rewardDialog = new CommonPopup(adapter.activity, dialogMessage, dialogItems);
            }
            rewardDialog.setCallback(new DailyTasksVerifyCallback(this));
            rewardDialog.show();
        } else if (errorCode == 2002) {
            if (null != rewardDialog) {
                rewardDialog.onSubmitFailed();
                rewardDialog.show();
            }
        } else if (errorCode == 2000) {
            LanveriaApp.getInstance().showBanner(content);
        } else {
            updateTaskStatus(false);
            if (type.equals("1")) {
                MessageManager.getInstance().setEveryDayAcca(0);
            }
            LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.fail));
        }
    }

    /**
     * Only a success with resultCode 0 changes the map, to status "2", no button image and the
     * complete label; every other call just redraws.
     */
    public void updateTaskStatus(boolean reward) {
        Context ctx = LanveriaApp.getInstance().getApplicationContext();
        // position is re-read from the row's current place, since other claims may reorder items.
        this.position = currentPosition();
        Map<String, Object> data = adapter.items.get(this.position);

        int rc = adapter.taskManager.resultCode;
        if (reward && rc == 0) {
            data.put("status", "2");
            data.put("buttonImage", 0);
            data.put("buttonText", ctx.getString(R.string.complete));
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Compares by reference, so two maps with equal contents are never confused; falls back to the
     * stored position if the row is no longer in the list.
     */
    private int currentPosition() {
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i) == rowData) {
                return i;
            }
        }
        return position;
    }

    @Override
    public void onSucceed() {

        String showWard = "";
        AppLog.logInfoMessage(this, "onSucceed");
        if (null != rewardDialog) {
            rewardDialog.hide();
            rewardDialog = null;
        }

        // Runs before the reorder below, so position is refreshed from rowData and the move takes
        // the right row.
        updateTaskStatus(true);

        int rc = adapter.taskManager.resultCode;

        // The login row is credited from MessageManager's daily amount rather than from
        // rewardAmount. That amount is zeroed after the toast, so a rebuilt login row is drawn as
        // done.
        if (type.equals("1")) {// 登录每日奖励
            if (rc == 0) {
                LanveriaApp.getInstance().showRewardToast(
                        "$" + MessageManager.getInstance().getEveryDayAcca() + " "
                                + adapter.activity.getString(R.string.tool_pay_yxb));
                MessageManager.getInstance().setEveryDayAcca(0);
                // Moves the claimed row to the end: claiming row 0 of [A,B,C] gives [B,C,A]. Any
                // other callback finds its own row again by identity in updateTaskStatus.
                synchronized (adapter.syncLock) {
                    Map<String, Object> data = adapter.items.get(position);
                    adapter.items.remove(position);
                    adapter.items.add(data);
                    adapter.notifyDataSetChanged();
                }
            } else {
                LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.fail));
            }
            return;
        }

        // The toast follows the row label's rules: amount "500" with desc "x2" gives "$500 " +
        // tool_pay_yxb + " x2".
        if (rc == 0) {
            if (!rewardDesc.equals("") && !rewardAmount.equals("")) {
                showWard = "$" + rewardAmount + " " + adapter.activity.getString(R.string.tool_pay_yxb) + " "
                        + rewardDesc;
            } else if (rewardDesc.equals("") && !rewardAmount.equals("")) {
                showWard = "$" + rewardAmount + " " + adapter.activity.getString(R.string.tool_pay_yxb);
            } else if (!rewardDesc.equals("") && rewardAmount.equals("")) {
                showWard = rewardDesc;
            }
            LanveriaApp.getInstance().showRewardToast(showWard);

            // Only a cash reward adds to MessageManager's money and moves the row to the end; a
            // props-only reward leaves the row in place.
            if (!rewardAmount.equals("")) {
                long mmoney = MessageManager.getInstance().getMmoney();
                MessageManager.getInstance().setMmoney(mmoney + NumberUtil.getLong(rewardAmount));
                synchronized (adapter.syncLock) {
                    Map<String, Object> data = adapter.items.get(position);
                    adapter.items.remove(position);
                    adapter.items.add(data);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            LanveriaApp.getInstance().showBanner(adapter.activity.getString(R.string.uncomplete));
        }
    }

}
