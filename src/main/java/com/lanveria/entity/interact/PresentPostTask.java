/*
 * Sends a present to one user (Presents.post) on the worker step, turns a non-zero errno into
 * result code -2, and copies the list position and action type onto the callback object for the UI
 * step. Each outcome writes amount, return code and, on failure, a message to reporting session
 * 100020. The UI step delivers the result to the same callback object without checking the
 * activity.
 */
package com.lanveria.entity.interact;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class PresentPostTask extends BackgroundTask {

    private final String toUser;
    private final GiftSendCallback presentResult;
    /**
     * Carried through the request and copied onto the callback so the UI step knows which row the
     * send was for.
     */
    private final int position;
    private final int actionType;

    PresentPostTask(final InteractDataLoader interactdataloader, final String toUser, final GiftSendCallback presentResult, final int position, final int actionType) {
        super();
        this.owner = interactdataloader;
        this.toUser = toUser;
        this.presentResult = presentResult;
        this.position = position;
        this.actionType = actionType;
    }

    @Override
    public void onAfterUIRun() {
        phpResult.deliver(presentResult);
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        // toUser is a string converted to an int here, so the parameter is numeric.
        param.put("to", NumberUtil.getInt(toUser));
        post.setRetries(0);
        post.send(phpResult, "Presents.post", param, 15000, 100020);
        // Three outcomes are reported. Parsed ret gives ret_code 0 even if errno was non-zero. A
        // parse failure gives ret_code 1 with the exception text. A transport failure gives
        // ret_code 1 with the request message.
        if (phpResult.resultCode == 0) {
            JSONObject ret = JsonUtil.getJSONObject(phpResult.json, "ret");
            try {
                final String errno = String.valueOf(ret.getInt("errno"));
                if (!"0".equals(errno)) {
                    // Any non-zero errno, whatever its value, becomes -2, unlike the get task
                    // which splits -2 and -1.
                    phpResult.resultCode = -2;
                }
                // These are set even when errno was non-zero, but not when ret parsing throws
                // before this point.
                presentResult.pendingPosition = position;
                presentResult.actionType = actionType;
                UploadReporter.sessionFor(100020).recordParam(100020, "amount", 1, false);
                // In each branch the final recording call passes true, after amount and the other
                // values.
                UploadReporter.sessionFor(100020).recordParam(100020, "ret_code", 0, true);
            } catch (Exception e) {
                e.printStackTrace();
                // A missing ret or errno always yields -2 here.
                phpResult.resultCode = -2;
                UploadReporter.sessionFor(100020).recordParam(100020, "amount", 1, false);
                UploadReporter.sessionFor(100020).recordParam(100020, "ret_msg", e.toString(), false);
                UploadReporter.sessionFor(100020).recordParam(100020, "ret_code", 1, true);
            }
        } else {
            UploadReporter.sessionFor(100020).recordParam(100020, "ret_msg", phpResult.message, false, 1);
            UploadReporter.sessionFor(100020).recordParam(100020, "amount", 1, false);
            UploadReporter.sessionFor(100020).recordParam(100020, "ret_code", 1, true);
        }
    }

    @Override
    public void onUIBackPressed() {
        if (post != null) {
            post.abort();
        }
        // The abort reaches the callback object with an empty message.
        presentResult.onAbort("");
    }

    PhpResult phpResult = new PhpResult();

    PhpRequest post = new PhpRequest();

    final InteractDataLoader owner;
}
