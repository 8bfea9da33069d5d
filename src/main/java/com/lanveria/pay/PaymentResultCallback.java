/*
 * Reports the outcome of a posted card order. Each failure path shows the same failure toast,
 * while abort and user-defined errors do nothing. onSucceed acts on the payType and resultUrl held
 * by the manager.
 */
package com.lanveria.pay;

import com.lanveria.TaskCallback;
import com.lanveria.admobile.util.LanveriaADUtil;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;

/**
 * 充值回调
 */
class PaymentResultCallback implements TaskCallback {

    final PayMentsManager manager;

    PaymentResultCallback(PayMentsManager paymentsManager) {
        manager = paymentsManager;
    }

    public void onAbort(String str) {
    }

    public void onFailed() {
        LanveriaApp.getApp().showToast("เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");

    }

    public void onJsonError(String str) {
        LanveriaApp.getApp().showToast("เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
    }

    public void onNetWorkError(String str) {
        LanveriaApp.getApp().showToast("เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
    }

    public void onSucceed() {
        // Type 46 counts as paid only when resultUrl is "0": it marks the user as recharged,
        // pushes a payment stat with the manager's price in THB and shows the success toast.
        if (manager.payType == 46 && "0".equals(manager.resultUrl)) {
            MessageManager.getInstance().setRecharged(true);

            java.util.HashMap<String, String> statInfo = LanveriaApp.getApp().buildPaymentParams("5", "TrueMoney", manager.price, "THB");
            LanveriaADUtil.push(manager.activity, statInfo, 5);

            LanveriaApp.getApp().showToast(LanveriaApp.getApp().getString(R.string.bcall_sucess));
        } else if (manager.payType == 47 && !"".equals(manager.resultUrl)) {
            manager.payDialog = manager.new Dialog_12Call(
                    manager.activity);
            manager.payDialog.loadPayPage(manager.resultUrl);
        }
    }

    public void onUserDefineError(int i, String str) {
    }
}
