/*
 * Polls the payment server for the final status of one transaction on a worker thread and reports
 * the outcome to PaymentController. It signs a fixed query once, then repeats sleep, post and
 * parse while PaymentController still reports processing. Pending statuses use up a retry budget;
 * any other status, an exhausted budget or a LanreVanException posts a result and ends the loop.
 */
package com.lanrevan.sdk.model;

import com.lanrevan.data.Billing;
import com.lanrevan.data.ErrorMessages;
import com.lanrevan.data.ServerEndpoints;
import com.lanrevan.pay.PayConfig;
import com.lanrevan.payflow.JsonResponseParser;
import com.lanrevan.payflow.JsonResult;
import com.lanrevan.payflow.PaymentController;
import com.lanrevan.sdk.error.LanreVanException;

import java.util.HashMap;
import java.util.Map;

class BillingThreadRunnable implements Runnable {
    private final String transactionId;
    private final int[] retryDelays;
    private final Billing billing;

    BillingThreadRunnable(String tId, int[] delays, Billing billing) {
        transactionId = tId;
        retryDelays = delays;
        this.billing = billing;
    }

    @Override
    public void run() {
        // Poll the query endpoint a limited number of times to see if the transaction status changed.
        String body = "";
        String url = ServerEndpoints.getQueryUrl();
        Map<String, Object> params = new HashMap<String, Object>();
        String outText;

        params.put("operatorId", PayConfig.operatorId);
        params.put("t_id", transactionId);
        params.put("productid", PayConfig.getProductId());
        params.put("v", 100020710);
        // Only operatorId, productid and t_id, in that order, go into the signed text; "v" travels
        // in params but is not signed.
        body = "operatorId=" + params.get("operatorId").toString() + "&productid="
                + params.get("productid").toString() + "&t_id=" + params.get("t_id");
        outText = body + PayConfig.getSignKey();
        params.put("encrypt", HashUtil.sign(outText));

        // The budget starts at the first delay, or 6 when the array is empty, and it also indexes
        // DeviceInfo.timeoutValues below.
        int doQuery = retryDelays.length > 0 ? retryDelays[0] : 6;
        while (PaymentController.isProcessing()) {
            try {
                // With a first delay above 6, every wait is 10 seconds. Otherwise the wait is read
                // from timeoutValues at the current budget, so it changes as pending replies count
                // down: for example, delays {3} waits timeoutValues[3], then [2], then [1].
                Thread.sleep(retryDelays.length > 0 && retryDelays[0] > 6 ? 10000 : DeviceInfo.timeoutValues[doQuery]);
            } catch (InterruptedException e1) {
                // An interrupt only shortens the wait; the query still runs.
                e1.printStackTrace();
            }

            try {
                // Handle response.
                JsonResult cb = JsonResponseParser.parseResponse(HttpClient.post(url, body, params).getContent());
                String status;
                try {
                    status = new String(cb.getString("status")).trim();
                } catch (Exception e) {
                    // The status may arrive as a string or a number; both are compared as trimmed
                    // text.
                    status = new StringBuilder(String.valueOf(cb.getInt("status"))).toString().trim();
                }
                if (status.equals("404") || status.equals("201")) {
                    --doQuery;
                    // This check runs only after a decrement, so a starting doQuery of 0 ends
                    // polling after one pending status.
                    if (doQuery <= 0) {
                        // Retries have been exhausted and the status is still undetermined.
                        if (billing.getMode() == 4) {
                            // Mode 4 billings get a message instead of a billing result; the
                            // second argument is 1 here and 0 when a final status arrives.
                            PaymentController.postMessageWithObject(9, 1, 404, billing);
                        } else {
                            PaymentController.postBillingResult(4, 404, 0, ErrorMessages.getMessage((byte) 13), billing);
                        }
                        break;
                    }
                } else {
                    if (billing.getMode() == 4) {
                        int errCode = DeviceInfo.parseIntOrDefault(status, 0);
                        // Report the parsed status code and exit loop.
                        PaymentController.postMessageWithObject(9, 0, errCode, billing);
                    } else {
                        if (status.equals("200")) {
                            PaymentController.postBillingResult(3, 200, 0, ErrorMessages.getMessage((byte) 18), billing);
                        } else {
                            // A non-numeric status is reported with code 404 and the raw status as
                            // the message.
                            PaymentController.postBillingResult(4, DeviceInfo.parseIntOrDefault(status, 404), 0, status, billing);
                        }
                    }
                    break;
                }
            } catch (LanreVanException e) {
                e.printStackTrace();
                PaymentController.postBillingResult(4, e.getErrorCode(), 0, e.getMessage(), billing);
                break;
            }
        }
    }
}
