package com.lanveria.newpay.paymodels;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpResult;

import org.json.JSONObject;

class OrderTask extends BackgroundTask {
    final BasePayModel model;
    PhpResult result = new PhpResult();

    OrderTask(BasePayModel basePayModel) {
        this.model = basePayModel;

    }

    @Override
    public void onAfterUIRun() {
        // Skipped when the activity is closing or the code is negative, so failures here show
        // nothing to the user.
        if (!model.activity.isFinishing() && result.resultCode >= 0) {
            model.onOrderResult(result.resultCode);
        }
    }

    @Override
    public void onThreadRun() {
        JSONObject ret = model.requestOrder();

        if (ret != null) {
            result.resultCode = model.parseResult(ret);
        } else {
            // A null reply from requestOrder becomes RET_FAIL, so onOrderResult is skipped.
            result.resultCode = BasePayModel.RET_FAIL;
        }

        if (result.resultCode < 0) {
        }

    }

    @Override
    public void onUIBackPressed() {
    }


}
