/*
 * Receives the SDK's payment result on the handler that LanreVanModel passes to
 * com.lanrevan.pay.a.a. It first dismisses the progress dialog that onOrderResult opened. It then
 * sends codes 200 and 201 down the success path and every other code down the failure path.
 */
package com.lanveria.newpay.paymodels;

import android.os.Handler;
import android.os.Message;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.UserInfoUpdater;
import com.lanveria.entity.newmarket.recharge.PayOptionController;

class LanreVanHandler extends Handler {
    final LanreVanModel model;

    LanreVanHandler(LanreVanModel lanreVanModel) {
        this.model = lanreVanModel;

    }

    @Override public void handleMessage(Message msg) {
        LanveriaApp.getInstance().dismissProgressDialog();

        // The result code is read from arg2, not from what.
        int retMsg = msg.arg2;
        if (retMsg == 201 || retMsg == 200) {

            // User fields are refreshed only when a callback is set, but commitSelectedOption and
            // the toast run either way.
            if (model.callback != null) {
                UserInfoUpdater.refreshUserFieldsDefault(model.activity);
                model.callback.onResponse(BasePayModel.RET_SUCCESS, retMsg + "");
            }

            PayOptionController.commitSelectedOption();

            LanveriaApp.getInstance().showToast("การดำเนินการต้องใช้เวลา กรุณารอสักครู่");

        } else {
            // The raw code is shown only in debug mode; the stat record below is written in every
            // build.
            if (LanveriaApp.getInstance().isDebugMode()) {
                LanveriaApp.getInstance().showToast("错误码：" + retMsg);
            }
            if (model.callback != null) {
                model.callback.onWarning(BasePayModel.RET_FAIL, retMsg + "");
            }
            //******StatCode******
            StatUploader.addTimedRecord(23008, false, "JMT支付失败信息="+retMsg);
            //******StatCode******

            switch (retMsg) {
                // Code 603 gets its own toast; every other failure code shows the generic one.
                case 603:
                    LanveriaApp.getInstance().showToast("คุณได้ยกเลิกการดำเนินการชำระเงิน");
                    break;
                default:
                    LanveriaApp.getInstance().showToast("JMTการชำระเงินผิดปกติ กรุณาลองอีกครั้งหนึ่งค่ะ");

            }

        }

    }
}
