/*
 * Performs the guest login request on a background thread and translates the server reply into a
 * result code plus fields on the GuestLoginCallback. onThreadRun builds the Members.oneKeyLogin
 * parameters, sends them, and maps ret.errorCode values 2001/2002, 2000 and -2 to result codes
 * before account data would be applied. onAfterUIRun then hands the result to the callback, whose
 * handlers read the fields set here. A back press aborts the request and reports onAbort.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.Prefs;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class OneKeyLoginTask extends BackgroundTask {

    final MarketLoginManager manager;

    PhpResult phpResult = new PhpResult();

    PhpRequest post = new PhpRequest();

    private final String sitemid;

    private final String nick;

    private final String verifyCode;

    String apnsToken;

    private final GuestLoginCallback callback;

    OneKeyLoginTask(MarketLoginManager manager, String sitemid, String nick,
            String verifyCode, GuestLoginCallback callback) {
        this.manager = manager;
        this.sitemid = sitemid;
        this.nick = nick;
        this.verifyCode = verifyCode;
        this.callback = callback;
        // The push registration id is read once at construction; an empty value leaves APNSToken
        // out of the request.
        apnsToken = Prefs.getString("gcm_registered_id", "");
    }

    @Override
    public void onAfterUIRun() {
        phpResult.deliverTo(callback);
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        // The site id is stored in MessageManager before sending, so it is set even if the request
        // fails.
        MessageManager.getInstance().setSitemid(sitemid);
        params.put("sitemid", sitemid);
        // Guests send an empty mbig.
        params.put("mbig", "");
        params.put("mnick", nick);
        params.put("protocol", 1);
        params.put("fields", 67108863);
        params.put("appid", LoginAndroidMarketActivity.channelId);
        params.put("appkey", LoginAndroidMarketActivity.channelName);
        // Only a code typed into the popup is added; the first attempt passes null and omits it.
        if (verifyCode != null && !"".equals(verifyCode)) {
            params.put("verifyCode", verifyCode);
        }
        if (apnsToken != null && !"".equals(apnsToken)) {
            params.put("APNSToken", apnsToken);
        }
        // The autotuisong preference defaults to true, giving ANPSetting "4"; when it is false the
        // value is "0".
        if (Prefs.getBoolean("autotuisong", true)) {
            params.put("ANPSetting", "4");
        } else {
            params.put("ANPSetting", "0");
        }
        post.setRetryCount(0);
        post.send(phpResult, "Members.oneKeyLogin", params,
                10000, true, true,
                100008);
        // Any non-zero result from the send skips all parsing and is delivered as is.
        if (phpResult.resultCode == 0) {
            JSONObject ret = JsonUtil.getJSONObject(phpResult.json, "ret");
            if (ret != null) {
                // A missing errorCode reads as 0, which matches none of the special cases and
                // falls through to applying account info.
                int errorCode = JsonUtil.getInt(ret, "errorCode", 0);
                if (errorCode == 2001 || errorCode == 2002) {
                    // Result code 1 plus verifyImage and validConf lets the callback build or
                    // update the verification popup.
                    phpResult.resultCode = 1;
                    callback.verifyImage = JsonUtil.getString(ret,
                            "verifyImage", "");
                    callback.errorCode = errorCode;
                    callback.validConf = JsonUtil.getJSONArray(ret,
                            "validConf");
                    return;
                } else if (errorCode == 2000) {
                    phpResult.resultCode = 1;
                    // The server's dec text becomes the result message the callback shows for
                    // 2000.
                    phpResult.message = JsonUtil.getString(ret, "dec", "");
                    callback.errorCode = errorCode;
                    return;
                } else if (errorCode == -2) {
                    // -2 is delivered as -3 and dec is kept in errorDesc for the callback's popup.
                    phpResult.resultCode = -3;
                    callback.errorCode = errorCode;
                    callback.errorDesc = JsonUtil.getString(
                        ret, "dec", "");
                    return;
                }
            }
            // Both branches apply the account info from the reply; if that fails the result
            // becomes -2.
            if (LanveriaApp.getLoginMethod() != LoginMethod.FANTI
                    && LanveriaApp.getLoginMethod() != LoginMethod.FB_TL
                    && LanveriaApp.getLoginMethod() != LoginMethod.FB_EN
                    && LanveriaApp.getLoginMethod() != LoginMethod.FB_ID) {
                if (!PhpHelper.applyAccountInfo(phpResult)) {
                    phpResult.resultCode = -2;
                }
            } else if (!PhpHelper.applyAccountInfo(phpResult)) {
                phpResult.resultCode = -2;
            }
        }
    }

    @Override
    public void onUIBackPressed() {
        // post is set when the task is built and not cleared here; after aborting it the callback
        // re-enables the buttons.
        if (post != null) {
            post.abort();
        }
        callback.onAbort("");
    }

}
