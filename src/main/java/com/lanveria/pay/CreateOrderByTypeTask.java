/*
 * Background task that asks the server to create an order for a given order id and pay type, and
 * stores the returned order number. onThreadRun builds the sitemid and id parameters, sends them
 * through PhpHelper and sets result.resultCode. When payType is 3 it uses the blind variant, which
 * also carries the caller's params. onAfterUIRun then reports that code to the callback unless the
 * activity is finishing.
 */
package com.lanveria.pay;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 创建订单类型任务
 */
class CreateOrderByTypeTask extends BackgroundTask {
    final PayRequestHelper helper;
    private final int orderId;
    private final int payType;
    private final TreeMap params;
    private final String token;
    private final TaskCallback callback;
    PhpResult result = new PhpResult();

    /**
     * The String argument is kept as token and passed to the server call; PayRequestHelper hands
     * its desc value in here.
     */
    CreateOrderByTypeTask(PayRequestHelper payrequesthelper, int orderId, int payType, TreeMap treemap, String s, TaskCallback taskcallback) {
        helper = payrequesthelper;
        this.orderId = orderId;
        this.payType = payType;
        params = treemap;
        token = s;
        callback = taskcallback;
    }

    @Override
    public void onAfterUIRun() {
        // While the activity is finishing the callback is skipped, so it never runs against a
        // closing screen.
        if (!helper.mActivity.isFinishing()) {
            result.notifyCallback(callback);
        }
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> treemap = new TreeMap<String, Object>();
        treemap.put("sitemid", MessageManager.getInstance().getSitemid());
        treemap.put("id", orderId);

        String orderJson;
        // Only pay type 3 sends the caller's extra params; every other type sends just sitemid and
        // id.
        if(payType == 3){
            orderJson = PhpHelper.createPayOrderWithBlind(treemap, params, orderId + "", payType, token);
        }else {
            orderJson = PhpHelper.createPayOrder(treemap, orderId + "", payType, token);
        }

        if (result.resultCode != 0) {
            result.resultCode = -1;
        } else {
            // -2 is the default failure and stays unless the reply has RET 0 and a non-empty
            // ORDER, e.g. {"RET":0,"ORDER":""} still ends as -2.
            result.resultCode = -2;
            if (orderJson != null) {
                JSONObject jsonObject = JsonUtil.parse(orderJson);
                int retCode = JsonUtil.getInt(jsonObject, "RET", 0);
                // A missing RET reads as 0 through the default, so then ORDER alone decides.
                if (retCode == 0) {
                    // 订单号不为空时保存
                    String order = JsonUtil.getString(jsonObject, "ORDER", "");
                    if (!order.equals("")) {
                        MessageManager.getInstance().setOrderId(order);
                        result.resultCode = 0;
                    }
                }
            }
        }
    }

    @Override
    public void onUIBackPressed() {

    }
}
