/*
 * Background task that queries the server about an order id with request type 23. It either stores
 * the returned order number or, when RET is -3, keeps the pid, ptype and goodDesc the server sent.
 * On the UI thread, a -3 reply with a description opens a PayAlertPopup whose ShowDialogCallback
 * starts payment for that pid and ptype. Every other outcome goes to the callback, and nothing
 * runs while the activity is finishing.
 */
package com.lanveria.pay;

import android.view.Gravity;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpResult;
import com.solratro.PayAlertPopup;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询订单任务
 */
class QueryOrderTask extends BackgroundTask {
    final PayRequestHelper helper;
    private final int orderId;
    private final TaskCallback callback;
    PhpResult result = new PhpResult();

    /**
     * Filled from PayRequestHelper's desc argument and sent with the request.
     */
    private final String token;
    /**
     * These stay at their start values unless RET is -3. onAfterUIRun needs goodDesc to be
     * non-empty to show the popup, and ShowDialogCallback reads ptype and pid.
     */
    String goodDesc = "";
    int ptype;
    int retCode;
    int pid;

    QueryOrderTask(PayRequestHelper helper, int orderId, String token, TaskCallback callback) {
        super();
        this.helper = helper;
        this.orderId = orderId;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void onAfterUIRun() {
        if (!helper.mActivity.isFinishing()) {
            // On this path the callback is not notified, e.g. RET -3 with goodDesc "Gold pack"
            // shows the popup while result stays at -2.
            if (retCode == -3 && !"".equals(goodDesc)) {
                helper.mActivity.openPopupWindow(887, new PayAlertPopup(
                        helper.mActivity, goodDesc, ptype, new ShowDialogCallback(this)), Gravity.CENTER);
            } else {
                result.notifyCallback(callback);
            }
        }

    }

    @Override
    public void onThreadRun() {
        org.json.JSONObject jsonObject;
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("sitemid", MessageManager.getInstance().getSitemid());
        params.put("id", orderId);
        jsonObject = PhpHelper.createPropertyOrderFull(
                23, orderId + "", "", "", params, null, token);
        if (result.resultCode != 0) {
            result.resultCode = -3;
        } else {
            // -2 is kept unless the data has RET 0 and a non-empty ORDER; RET 0 with an empty
            // ORDER still ends as -2.
            result.resultCode = -2;
            if (jsonObject != null) {
                try {
                    // A missing data object makes getJSONObject throw JSONException, which is only
                    // printed, leaving the code at -2.
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        retCode = JsonUtil.getInt(data, "RET", 0);
                        if (retCode == 0) {
                            String order = JsonUtil.getString(data, "ORDER", "");
                            if (!order.equals("")) {
                                MessageManager.getInstance().setOrderId(order);
                                result.resultCode = 0;
                            }

                        } else if (retCode == -3) {
                            // The defaults are 0, 0 and an empty string, so a -3 reply without
                            // goodDesc falls back to notifying the callback.
                            pid = JsonUtil.getInt(data, "pid", 0);
                            ptype = JsonUtil.getInt(data, "ptype", 0);
                            goodDesc = JsonUtil.getString(data, "goodDesc", "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onUIBackPressed() {

    }
}
