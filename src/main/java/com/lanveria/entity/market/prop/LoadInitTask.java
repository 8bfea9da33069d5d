/*
 * Background task that calls the System.loadInit endpoint. When the reply holds ret.aUser.mvars,
 * it stores aUser as the current user data in MessageManager. The request and the parsing both run
 * in onThreadRun. If the call succeeds but the reply lacks any of the three nested objects,
 * resultCode is rewritten to -2, so anything that later reads phpResult sees a non-zero code.
 * Pressing back aborts both request objects.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.newpay.paymodels.checkout.CheckoutUtil;

import java.util.TreeMap;

import org.json.JSONObject;

import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

public class LoadInitTask extends BackgroundTask {
    final CheckoutUtil owner;

    PhpResult phpResult = new PhpResult();

    PhpRequest post = new PhpRequest();

    PhpRequest fallbackPost = new PhpRequest();

    public LoadInitTask(CheckoutUtil owner) {
        this.owner = owner;
    }

    @Override
    public void onAfterUIRun() {
    }

    @Override
    public void onThreadRun() {
        // The request carries no parameters, but an empty TreeMap is still passed.
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        this.post.setRequestMode(0);
        this.post.execute(this.phpResult, "System.loadInit", param, 20000);
        // Only a resultCode of 0 is parsed. Any other code is left exactly as the request set it.
        if (this.phpResult.resultCode == 0) {
            String retStr = "ret";
            JSONObject ret = JsonUtil.getJSONObject(this.phpResult.response, retStr);
            if (ret != null) {
                retStr = "aUser";
                JSONObject aUser = JsonUtil.getJSONObject(ret, retStr);
                if (aUser != null) {
                    retStr = "mvars";
                    JSONObject mvars = JsonUtil.getJSONObject(aUser, retStr);
                    if (mvars != null) {
                        // mvars is only checked for presence. The whole aUser object is what gets
                        // stored.
                        MessageManager.getInstance().setUserData(aUser);
                    } else {
                        this.phpResult.resultCode = -2;
                    }
                } else {
                    this.phpResult.resultCode = -2;
                }
            } else {
                this.phpResult.resultCode = -2;
            }
        }
    }

    @Override
    public void onUIBackPressed() {
        // Both requests are aborted, whichever one is in flight.
        if (this.post != null) {
            this.post.abort();
        }
        if (this.fallbackPost != null)
            this.fallbackPost.abort();
    }
}
