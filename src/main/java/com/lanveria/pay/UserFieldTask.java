/*
 * Background task that fetches user fields through Misc.getUserField for the current uid. It
 * copies babyFace, mvip, mmoney, newYearFace and toolUnused into MessageManager. It reports to no
 * callback and does nothing on the UI thread, so its only effect is the updated stored user data.
 */
package com.lanveria.pay;

import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新用户字段任务
 */
class UserFieldTask extends BackgroundTask {
    final CashDialogHelper owner;

    PhpResult phpResult = new PhpResult();

    UserFieldTask(CashDialogHelper cashdialoghelper) {
        owner = cashdialoghelper;
    }

    @Override
    public void onAfterUIRun() {
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> treemap = new TreeMap<String, Object>();
        treemap.put("uid", MessageManager.getInstance().getUid());
        treemap.put("fields", 104452);
        PhpRequest request = new PhpRequest();
        request.setMode(0);
        request.send(phpResult, "Misc.getUserField", treemap, 10000);
        // Only resultCode 0 is parsed; any other code goes straight to the debug log.
        if (phpResult.resultCode == 0) {
            try {
                JSONObject jsonobject = phpResult.json.getJSONObject("ret");
                // A reply whose ret.result is anything but "1", or is missing and read as "0",
                // stops here with nothing stored; this return also skips the debug log at the end.
                if (!JsonUtil.getString(jsonobject, "result", "0").equals("1")) {
                    return;
                }
                // babyFace, mvip and mmoney are read with getString, so a missing key throws
                // JSONException, which the catch logs. Values already stored before the throw keep
                // their new values.
                String s = jsonobject.getString("babyFace");
                MessageManager.getInstance().setBabyFace(
                        NumberUtil.getInt(s));
                String s1 = jsonobject.getString("mvip");
                MessageManager.getInstance().setMvip(
                        NumberUtil.getInt(s1));
                Long mmoney = NumberUtil.getLong(jsonobject
                        .getString("mmoney"), -1L);
                // An mmoney that is no number is not stored, so the previous balance is kept. A 0 is stored.
                if (mmoney.longValue() != -1L) {
                    MessageManager.getInstance().setMmoney(mmoney);
                }
                // newYearFace and toolUnused use the defaults "0" and "", so their absence does
                // not stop the update.
                String s2 = JsonUtil.getString(jsonobject, "newYearFace", "0");
                MessageManager.getInstance().setNewYearFace(
                        NumberUtil.getInt(s2));
                String s3 = JsonUtil.getString(jsonobject, "toolUnused", "");
                MessageManager.getInstance().setToolUnused(s3);
            } catch (JSONException jsonexception) {
                AppLog.logInfoTagException("LogManager", jsonexception);
            }
        }
        // Runs after both success and failure of the request, except when the result check
        // returned early.
        AppLog.logDebugTag("DEBUG", phpResult.response.toString());
    }

    @Override
    public void onUIBackPressed() {

    }
}
