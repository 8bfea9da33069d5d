/*
 * Refreshes the user's data. startLoading runs a LoadInitTask behind a waiting tip, and that task
 * calls back into saveUserData, which checks the response and passes the user object to
 * MessageManager.
 */
package com.lanveria.entity.market.truemoney;

import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;

import org.json.JSONObject;

public class TrueMoneyInitializer {
    final void saveUserData(PhpResult result) {
        JSONObject root = JsonUtil.getJSONObject(result.json, "ret");
        if (root == null) {
            result.resultCode = -2;
            return;
        }
        JSONObject user = JsonUtil.getJSONObject(root, "aUser");
        if (user == null) {
            result.resultCode = -2;
        } else if (JsonUtil.getJSONObject(user, "mvars") != null) {
            MessageManager.getInstance().updateUserInfo(user);
        } else {
            result.resultCode = -2;
        }
    }

    public void startLoading() {
        TipsTaskLauncher.executeWithTips(null, "กรุณารอสักครู่ ระบบกำลังดำเนินการเติมเงิน", true, new LoadInitTask(this));
    }
}
