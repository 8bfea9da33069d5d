/*
 * Submits the card code typed into PhoneCardPayView as an order and reacts to the reply.
 * ConfirmPayClickListener launches it. onThreadRun reads the code, calls card_create_order.php and
 * stores the outcome in retCode, msg, productId, productType, goodDesc and codeEmpty. onAfterUIRun
 * reads those fields to pick one of three paths: a confirmation popup, a success flow that reloads
 * user data through the panel, or a failure toast. When the popup is confirmed,
 * PurchaseConfirmListener reads productId and productType back from this task.
 */
package com.lanveria.pay;

import android.view.Gravity;

import com.lanveria.admobile.util.LanveriaADUtil;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.entity.market.prop.ThirdPaymentManager;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpResult;
import com.solratro.PayAlertPopup;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

class CardCodeOrderTask extends BackgroundTask {
    final ConfirmPayClickListener clickHandler;
    PhpResult phpResult = new PhpResult();
    String goodDesc = "";
    String msg = "";
    /**
     * RET from the reply. It stays 0 when no reply was parsed, so an empty code or an unparsed
     * reply can't reach the popup branch.
     */
    int retCode;
    int productId;
    int productType;
    /**
     * Set when the code field was empty. It suppresses the failure toast, because
     * CardCodeMessageTask already shows a prompt.
     */
    boolean codeEmpty;


    CardCodeOrderTask(ConfirmPayClickListener listener) {
        super();
        this.clickHandler = listener;
    }

    public void onAfterUIRun() {
        // Nothing is shown once the activity is finishing, since every branch opens UI on it.
        if (!clickHandler.panel.context.isFinishing()) {
            // RET -3 with a goodDesc means the server offers a product instead, and the popup's
            // confirm callback starts payment with the stored productId and productType. RET -3
            // with an empty goodDesc falls through to the checks below.
            if (retCode == -3 && !"".equals(goodDesc)) {
                clickHandler.panel.context.openPopupWindow(887, new PayAlertPopup(clickHandler.panel.context, goodDesc, productType, new PurchaseConfirmListener(this)), Gravity.CENTER);
            } else if ("success".equals(msg)) {
                // The two purchase statistics are recorded only when ThirdPaymentManager reports
                // the last charge as confirmed; the rest of the branch runs either way.
                if (ThirdPaymentManager.isLastChargeConfirmed()) {
                    StatUploader.addTimedRecord(23008, false,"E2P（打电话）购买成功=1");
                    StatUploader.addTimedRecord(23008, false, "E2P（打电话）购买金额=" + clickHandler.panel.price);
                }
                // After the statistics, the charge index is saved and the payment is reported with
                // the panel price in THB. Then showLoadingThenLoad reloads user info with no
                // callback and no tips text.
                ThirdPaymentManager.saveLastSuccessChargeIndex();
                LanveriaADUtil.push(
                        clickHandler.panel.context,
                        LanveriaApp.getInstance().buildPaymentParams("5",
                                "E2Pcall", clickHandler.panel.price,
                                "THB"), 5);
                LanveriaApp.getInstance().showToast("การชำระเงินเรียบร้อยแล้ว");
                clickHandler.panel.showLoadingThenLoad(clickHandler.panel.context, null, false);
            } else if (!codeEmpty) {
                LanveriaApp.getInstance().showToast("เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
            }
        }
    }

    public void onThreadRun() {
        if (clickHandler.panel.codeInput.getText().toString() != null && !"".equals(clickHandler.panel.codeInput.getText().toString())) {

            String code = clickHandler.panel.codeInput.getText().toString();
            // appid depends on the current sid: "127" when it is "79", otherwise "128". The
            // TreeMap below keeps the request keys in alphabetical order.
            String aid = "79".equals(PHPCMDConstants.CURRENT_SID) ? "127" : "128";
            TreeMap<String, Object> params = new TreeMap<String, Object>();
            params.put("sitemid", MessageManager.getInstance().getSitemid());
            params.put("appid", aid);
            params.put("sid", "7");
            params.put("pmode", "61");
            params.put("ptype", clickHandler.panel.payType);
            params.put("cardpwd", code);
            JSONObject resultJson = PhpHelper.createPropertyOrder(23, "", "", null, params, "card_create_order.php");
            if (phpResult.resultCode != 0) {
                phpResult.resultCode = -3;
            } else {
                // -2 is the default outcome here; only RET 0 with a non-empty ORDER raises it to
                // 0.
                phpResult.resultCode = -2;
                if (resultJson != null) {
                    try {
                        JSONObject json = resultJson.getJSONObject("data");
                        if (json != null) {
                            retCode = JsonUtil.getInt(json, "RET", 0);
                            msg = JsonUtil.getString(json, "MSG", "");
                            if (retCode == 0) {
                                if (!JsonUtil.getString(json, "ORDER",
                                        "").equals(""))
                                    phpResult.resultCode = 0;
                            } else if (retCode == -3) {
                                // These three values feed the confirmation popup and, through it,
                                // PurchaseConfirmListener.
                                productId = JsonUtil.getInt(json, "pid", 0);
                                productType = JsonUtil.getInt(json, "ptype", 0);
                                goodDesc = JsonUtil.getString(json, "goodDesc", "");

                            }
                        }
                    } catch (JSONException e) {
                        // A malformed data object is logged and swallowed. resultCode stays -2,
                        // and the fields keep whatever was read before the exception.
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // No request is sent for an empty code; message 413 shows the prompt instead.
            codeEmpty = true;
            new CardCodeMessageTask(this, 413, null).post();
        }
    }

    public void onUIBackPressed() {
    }
}
