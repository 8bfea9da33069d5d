package com.lanveria.newpay.paymodels;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpResult;
import com.solratro.PopupMessage;

import org.json.JSONObject;

class OrderTask extends BackgroundTask {
    final BasePayModel model;
    PhpResult result = new PhpResult();

    OrderTask(BasePayModel basePayModel) {
        this.model = basePayModel;

    }

    @Override
    public void onAfterUIRun() {
        // Skipped when the activity is closing. A negative code never reaches onOrderResult; the
        // callback is warned and the user is shown the failure instead.
        if (model.activity.isFinishing()) {
            return;
        }
        if (result.resultCode >= 0) {
            model.onOrderResult(result.resultCode);
        } else {
            String msg = model.activity.getString(R.string.market_buy_failed);
            if (model.callback != null) {
                model.callback.onWarning(BasePayModel.RET_FAIL, msg);
            }
            model.activity.openPopupWindow(390, new PopupMessage(model.activity, msg, null));
        }
    }

    @Override
    public void onThreadRun() {
        JSONObject ret = model.requestOrder();

        if (ret != null) {
            result.resultCode = model.parseResult(ret);
        } else {
            // A null reply from requestOrder becomes RET_FAIL, which is reported as a failure.
            result.resultCode = BasePayModel.RET_FAIL;
        }

    }

    @Override
    public void onUIBackPressed() {
    }


}
