/*
 * Runnable that calls System.loadInit with empty parameters and a 20000 ms timeout, then lets
 * PayRequestHelper apply the reply to the user data. Unlike LoadInitTask, it reports to no
 * callback and has no abort.
 */
package com.lanveria.pay;

import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class LoadInitRunnable implements Runnable {
    final PayRequestHelper receiver;

    LoadInitRunnable(PayRequestHelper paymentstatusreceiver) {
        receiver = paymentstatusreceiver;
    }

    public void run() {
        PhpResult result = new PhpResult();
        PhpRequest request = new PhpRequest();
        TreeMap<String, Object> treemap = new TreeMap<String, Object>();
        request.setMode(0);
        request.send(result, "System.loadInit", treemap, 20000);
        // applyLoadInit is reached only on resultCode 0; a failed request leaves stored user data
        // unchanged.
        if (result.resultCode == 0) {
            receiver.applyLoadInit(result);
        }
    }
}
