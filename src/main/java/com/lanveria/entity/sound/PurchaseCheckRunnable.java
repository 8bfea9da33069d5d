/*
 * Refreshes the persisted player-able flag from the "Gifts.soundDownload" request, on the thread
 * started by SoundPoolManager.checkPurchaseAsync. It sends the same parameters as
 * SoundDownloadTask but only updates the flag and logs; it shows nothing and keeps no reply data.
 */
package com.lanveria.entity.sound;

import com.lanveria.common.AppLog;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class PurchaseCheckRunnable implements Runnable {
    final SoundPoolManager owner;

    PurchaseCheckRunnable(SoundPoolManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PhpResult phpResult = new PhpResult();
        PhpRequest post = new PhpRequest();
        TreeMap<String, Object> htPost = new TreeMap<String, Object>();
        htPost.put("ver", "");
        htPost.put("langtype", "1");
        post.setMode(0);
        post.request(phpResult, "Gifts.soundDownload", htPost, 10000, true, true);
        // A failed request (resultCode other than 0) or a reply without "ret" leaves the stored
        // flag unchanged.
        if (phpResult.resultCode == 0) {
            JSONObject jso = JsonUtil.getJSONObject(phpResult.json, "ret");
            if (jso != null) {
                // A missing "error" key reads as 0 and so disables the player.
                int errorCode = JsonUtil.getInt(jso, "error", 0);
                if (errorCode == 0) {
                    owner.setPlayerAble(false);
                    AppLog.logDebugTag(owner.TAG, "errorCode == 0: error code");
                }
                if (errorCode == -1) {
                    owner.setPlayerAble(false);
                    AppLog.logDebugTag(owner.TAG, "errorCode == -1: User authentication is not passed");
                }
                if (errorCode == -2) {
                    owner.setPlayerAble(false);
                    AppLog.logDebugTag(owner.TAG, "errorCode == -2:this feature is not turned on");
                }
                if (errorCode == -3) {
                    owner.setPlayerAble(false);
                    AppLog.logDebugTag(owner.TAG, "errorCode == -3：not available for download");
                }
                if (errorCode == -4) {
                    owner.setPlayerAble(false);
                    AppLog.logDebugTag(owner.TAG, "errorCode == -4:no anthority, there is product");
                }
                if (errorCode == -5) {
                    owner.setPlayerAble(false);
                    AppLog.logDebugTag(owner.TAG, "errorCode == -5:no anthority, no product");
                }
                // Only code 1 enables the player; codes 0 and -1 to -5 disable it, and any other
                // value, such as 2 or -6, leaves the flag as it was. Each branch persists its
                // value through setPlayerAble.
                if (errorCode == 1) {
                    owner.setPlayerAble(true);
                    AppLog.logDebugTag(owner.TAG, "errorCode == 1:correct");
                }
            }
        }
    }
}
