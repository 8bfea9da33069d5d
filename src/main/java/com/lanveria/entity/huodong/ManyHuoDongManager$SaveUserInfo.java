/*
 * Submits a winner's contact details for a gift. onThreadRun posts Act.saveUserInfo with the gift
 * id, code, phone, email and remark, and on success keeps the server's ret.dec text. onAfterUIRun
 * shows that text as a banner, so any failure ends with no banner at all.
 */
package com.lanveria.entity.huodong;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

class ManyHuoDongManager$SaveUserInfo extends BackgroundTask {
    private final String code;
    private final String desc;
    private final String email;
    private final String giftId;
    final ManyHuoDongManager manager;
    String resultMessage;
    PhpRequest post;
    PhpResult phpResult;
    private final String phone;

    ManyHuoDongManager$SaveUserInfo(ManyHuoDongManager manager, String giftId, String code, String phone, String email, String desc) {
        this.phpResult = new PhpResult();
        this.post = new PhpRequest();
        this.manager = manager;
        this.giftId = giftId;
        this.code = code;
        this.phone = phone;
        this.email = email;
        this.desc = desc;
    }

    @Override
    public void onAfterUIRun() {
        if (this.resultMessage != null) {
            LanveriaApp.getInstance().showBanner(this.resultMessage);
        }
    }

    @Override
    public void onThreadRun() {
        // A null or empty giftId skips the request entirely and leaves resultMessage null, so
        // nothing is shown afterwards.
        if ((this.giftId != null) && (!"".equals(this.giftId))) {
            TreeMap params = new TreeMap();
            this.post.setMode(0);
            // giftId must be numeric: Integer.valueOf throws NumberFormatException for text such
            // as "abc", and nothing here catches it.
            params.put("actID", Integer.valueOf(this.giftId));
            params.put("code", this.code);
            params.put("number", this.phone);
            params.put("email", this.email);
            params.put("remark", this.desc);
            this.post.request(this.phpResult, "Act.saveUserInfo", params, 15000);
            if (this.phpResult == null) {
                this.phpResult.resultCode = -3;
                return;
            }
            // Only code 0 is parsed. Any other code ends as -2, and so does a body lacking ret or
            // ret.dec, through the JSONException branch.
            if (this.phpResult.resultCode == 0) {
                try {
                    JSONObject ret = new JSONObject(this.phpResult.response).getJSONObject("ret");
                    this.resultMessage = ret.getString("dec");
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.phpResult.resultCode = -2;
                    return;
                }
            }
            this.phpResult.resultCode = -2;
        }
    }

    @Override
    public void onUIBackPressed() {
    }
}
