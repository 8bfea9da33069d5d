/*
 * Entry point for the pay screens' server requests. Each public method wraps one BackgroundTask
 * (CreateOrderByTypeTask, QueryOrderTask or LoadInitTask) and starts it through TipsTaskLauncher
 * on the held activity. The tasks reach back into this helper for mActivity, to skip work once it
 * is finishing. They also use applyLoadInit, which moves the loadInit reply into MessageManager.
 */
package com.lanveria.pay;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 支付相关的请求辅助类
 */
public class PayRequestHelper {

    /**
     * Read by the tasks in this package: CreateOrderByTypeTask and QueryOrderTask check
     * isFinishing on it, and QueryOrderTask opens its popup on it.
     */
    LanveriaActivity mActivity;


    public PayRequestHelper(LanveriaActivity activity) {
        mActivity = activity;
    }

    /**
     * 初始化数据
     */
    final void applyLoadInit(PhpResult d) {
        // Walks ret, then aUser, then mvars; any missing level sets resultCode to -2 and stores
        // nothing. mvars must be present, but only aUser is handed to updateUserInfo.
        JSONObject ret = JsonUtil.getJSONObject(d.json, "ret");
        if (ret != null) {
            JSONObject aUser = JsonUtil.getJSONObject(ret, "aUser");
            if (aUser != null) {
                JSONObject mvars = JsonUtil.getJSONObject(aUser, "mvars");
                if (mvars != null) {
                    MessageManager.getInstance().updateUserInfo(aUser);
                } else {
                    d.resultCode = -2;
                }
            } else {
                d.resultCode = -2;
            }
        } else {
            d.resultCode = -2;
        }
    }

    /**
     * 向服务器申请订单
     */
    public void requestOrder(int orderId, int payType, TreeMap<String, Object> params,
                             TaskCallback callback) {
        // Passing null as desc means the created task gets a null token.
        requestOrderWithDesc(orderId, payType, params, callback, null);
    }

    /**
     * 向服务器申请订单
     *
     * @param payType  支付类型
     * @param params   需要服务器处理的附加数据
     * @param callback 回调方法
     * @param desc     描述
     */
    public void requestOrderWithDesc(int orderId, int payType,
                                     TreeMap<String, Object> params, TaskCallback callback,
                                     String desc) {
        String tips = mActivity.getString(R.string.ordering);
        // desc travels into the task as its token argument, so the string a caller passes here is
        // sent with the server call.
        TipsTaskLauncher.executeWithTips(mActivity, tips, false,
                new CreateOrderByTypeTask(this, orderId, payType, params,
                        desc, callback));
    }

    /**
     * 向服务器申请订单
     *
     * @param callback 回调方法
     * @param desc     描述
     */
    public void requestOrderById(int orderId, TaskCallback callback,
                                 String desc) {
        String tips =  mActivity.getString(R.string.ordering);
        TipsTaskLauncher.executeWithTips(mActivity, tips, false,
                new QueryOrderTask(this, orderId, desc, callback));
    }

    /**
     * 加载商城
     *
     * @param showTips 指定加载界面时是否显示正在请求商城的提示,true表示显示,否则不显示
     */
    public void loadMarket(TaskCallback callback, boolean showTips) {
        // With showTips false the tips text is null; the task and its back-press abort still run.
        String tips = showTips ? (LanveriaApp.getApp().getString(R.string.php_loading_market)) : null;
        TipsTaskLauncher.executeWithTips(mActivity, tips, true,
                new LoadInitTask(this, callback));
    }

    /**
     * 获取指定订单号的订单数据
     */
    public void requestOrderPlain(int pid, TaskCallback callback) {
        // pid is used as the order id and no desc is sent.
        requestOrderById(pid, callback, null);
    }

}
