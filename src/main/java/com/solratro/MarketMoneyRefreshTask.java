/*
 * Reloads the user's mmoney balance from the server and shows it in the market popup's chips text.
 * onThreadRun asks Misc.getUserField for the uid with fields=4. It stores the parsed balance in
 * MessageManager only when the reply succeeds. onAfterUIRun shows whatever balance MessageManager
 * holds, so a failed refresh shows the old value.
 */
package com.solratro;

import java.util.TreeMap;

import org.json.JSONObject;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.GameConfig;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

class MarketMoneyRefreshTask extends BackgroundTask {
    PhpResult phpResult = new PhpResult();
    final MarketRechargePopupWindow popup;

    MarketMoneyRefreshTask(MarketRechargePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onUIBackPressed() {
    }

    @Override
    public void onAfterUIRun() {
        this.popup.chipsText.setText(GameConfig.formatWithCommas(MessageManager.getInstance().getMmoney()));
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> params = new TreeMap();
        params.put("uid", MessageManager.getInstance().getUid());
        params.put("fields", Integer.valueOf(4));
        PhpRequest post = new PhpRequest();
        post.setMode(0);
        post.request(this.phpResult, "Misc.getUserField", params, 10000);
        // Both resultCode 0 and a result field of "1" are needed. A missing result defaults to
        // "0", which skips the update.
        if (this.phpResult.resultCode == 0) {
            JSONObject object = JsonUtil.getJSONObject(this.phpResult.json, "ret");
            if (object == null) {
                return;
            }
            if (JsonUtil.getString(object, "result", "0").equals("1")) {
                // A missing mmoney gives "", which parses to the -1 default below.
                String money = JsonUtil.getString(object, "mmoney", "");
                if (money != null) {
                    Long longMoney = NumberUtil.getLong(money, -1L);
                    // An empty or unparsable reply never sets the balance to zero. A 0 that the
                    // server sends is stored.
                    if (longMoney.longValue() != -1L) {
                        MessageManager.getInstance().setMmoney(longMoney);
                    }
                }
            }
        }
    }
}
