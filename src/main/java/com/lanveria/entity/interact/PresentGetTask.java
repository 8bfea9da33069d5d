/*
 * Reads one present by id (Presents.get) on the worker step, turns the server's errno into a
 * result code and stores the reported money on the callback object. The UI step delivers the
 * result to that same object, with no check on the activity. A back press aborts the request and
 * reports the abort.
 */
package com.lanveria.entity.interact;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class PresentGetTask extends BackgroundTask {

    private final String presentId;
    private final ReceiveGiftCallback presentInfo;

    PresentGetTask(final InteractDataLoader interactdataloader, final String presentId, final ReceiveGiftCallback presentInfo) {
        super();
        this.owner = interactdataloader;
        this.presentId = presentId;
        this.presentInfo = presentInfo;
    }

    @Override
    public void onAfterUIRun() {
        // Unlike most tasks here, delivery happens even if the activity is finishing.
        phpResult.deliver(presentInfo);
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        param.put("id", presentId);
        post.setRetries(0);
        post.send(phpResult, "Presents.get", param, 15000);
        // Only a transport success is examined. Other result codes are delivered as the request
        // set them.
        if (phpResult.resultCode == 0) {
            JSONObject ret = JsonUtil.getJSONObject(phpResult.json, "ret");
            try {
                final String errno = String.valueOf(ret.getInt("errno"));
                if (!"0".equals(errno)) {
                    // errno -301 through -304 map to result code -2, any other non-zero errno to
                    // -1. Money is still read afterward, e.g. errno -302 with money 50 gives code
                    // -2 and money 50.
                    if ("-302".equals(errno) || "-301".equals(errno) || "-303".equals(errno) || "-304".equals(errno)) {
                        phpResult.resultCode = -2;
                    } else {
                        phpResult.resultCode = -1;
                    }
                }
                presentInfo.money = ret.getInt("money");
            } catch (Exception e) {
                e.printStackTrace();
                if (phpResult.resultCode == 0) {
                    phpResult.resultCode = -1;
                }
            }
        }
    }

    @Override
    public void onUIBackPressed() {
        if (post != null) {
            post.abort();
        }
        // The abort reaches the callback object with an empty message.
        presentInfo.onAbort("");
    }

    PhpResult phpResult = new PhpResult();

    PhpRequest post = new PhpRequest();

    final InteractDataLoader owner;
}
