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
        if ((this.giftId != null) && (!"".equals(this.giftId))) {
            TreeMap localTreeMap = new TreeMap();
            this.post.setMode(0);
            localTreeMap.put("actID", Integer.valueOf(this.giftId));
            localTreeMap.put("code", this.code);
            localTreeMap.put("number", this.phone);
            localTreeMap.put("email", this.email);
            localTreeMap.put("remark", this.desc);
            this.post.request(this.phpResult, "Act.saveUserInfo", localTreeMap, 15000);
            if (this.phpResult == null) {
                this.phpResult.resultCode = -3;
                return;
            }
            if (this.phpResult.resultCode == 0) {
                try {
                    JSONObject localJSONObject = new JSONObject(this.phpResult.response).getJSONObject("ret");
                    this.resultMessage = localJSONObject.getString("dec");
                    return;
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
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
