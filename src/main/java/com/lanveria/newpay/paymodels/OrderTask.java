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
        if (!model.activity.isFinishing() && result.code >= 0) {
            model.onOrderResult(result.code);
        }
    }

    @Override
    public void onThreadRun() {
        JSONObject ret = model.requestOrder();

        if (ret != null) {
            result.code = model.parseResult(ret);
        } else {
            // A null reply from requestOrder becomes RET_FAIL, so onOrderResult is skipped.
            result.code = BasePayModel.RET_FAIL;
        }

        if (result.code < 0) {
        }

    }

    @Override
    public void onUIBackPressed() {
    }


}
