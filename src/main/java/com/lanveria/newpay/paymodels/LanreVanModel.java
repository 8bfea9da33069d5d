/*
 * Server-created orders are charged through the com.lanrevan SDK. The constructor registers a
 * LanreVanCallback and calls J(true). requestOrder posts pid to create_order.php. parseResult
 * keeps data.ORDER as orderNo. onOrderResult maps the price to a product type, shows a progress
 * dialog, posts a three-minute TimeoutTask and starts the SDK charge. LanreVanHandler receives the
 * outcome.
 */
package com.lanveria.newpay.paymodels;

import android.os.Handler;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;

import org.json.JSONObject;

/**
 * Pay model for the com.lanrevan SDK: the server creates the order, then the SDK charges it and
 * reports back through LanreVanHandler.
 */
public class LanreVanModel extends BasePayModel {

    /**
     * Built when the model is constructed, so it uses the constructing thread's Looper, and the
     * SDK result is delivered there.
     */
    private final Handler handler = new LanreVanHandler(this);
    private String orderNo;

    public LanreVanModel(LanveriaActivity activity, PayItem data, PayResultCallback callback) {
        super(activity, data, callback);
        com.lanrevan.pay.b.a(activity, new LanreVanCallback(this));//註冊回調
        com.lanrevan.pay.a.J(true);
    }


    @Override
    public JSONObject requestOrder() {
        return PayOrderApi.createOrder(pid + "", "create_order.php", buildBaseParams());
    }


    @Override public int onOrderResult(int result) {
        // orderNo is set only by a successful parseResult; OrderTask ignores the RET_ERROR
        // returned here.
        if (orderNo == null || orderNo.equals("")) {
            return RET_ERROR;
        }

        // The cast truncates, so 49.99 becomes 49. That gives product type 2 when pcard is 0 and 6
        // otherwise. Prices other than 9, 49, 99 and 149 leave the type at 0.
        int amountInt = (int) amount;
        int productType = 0;

        if (getData().pcard == 0) {
            switch (amountInt) {
                case 9:
                    productType = 1;
                    break;
                case 49:
                    productType = 2;
                    break;
                case 99:
                    productType = 3;
                    break;
                case 149:
                    productType = 4;
                    break;
            }
        } else {
            switch (amountInt) {
                case 9:
                    productType = 5;
                    break;
                case 49:
                    productType = 6;
                    break;
                case 99:
                    productType = 7;
                    break;
                case 149:
                    productType = 8;
                    break;
            }
        }


        LanveriaApp.getInstance().showProgressDialog(activity, "กำลำเติมเงินอยู่ กรุณารอสักครู่ค่ะ");
        // Whichever fires first, this timeout or LanreVanHandler, dismisses the dialog; the
        // handler does not remove the pending timeout.
        new TimeoutTask(this, 123, null).post(3 * 60 * 1000);//3分钟超时处理
        // The amount is sent in hundredths, so 49 becomes 4900.
        com.lanrevan.pay.a.a(activity, handler, orderNo, amountInt * 100, productType, getData().name, true);

        return 0;
    }


    @Override public int parseResult(JSONObject ret) {
        JSONObject data = ret.optJSONObject("data");
        if (data != null) {
            // A missing or empty ORDER leaves orderNo unchanged and returns RET_ERROR.
            String order = data.optString("ORDER", "");
            if (!order.equals("")) {
                this.orderNo = order;
                return 0;
            }
        }
        return RET_ERROR;
    }


}
