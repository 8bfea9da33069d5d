/*
 * Fetches a set of the current user's profile fields in one Misc.getUserField request and copies
 * baby face, mvip, mmoney, new-year face, unused tools and VIP time into the MessageManager
 * singleton. All the work happens in onThreadRun. onAfterUIRun and onUIBackPressed do nothing, so
 * no callback learns the outcome and a back press does not abort the request. A reply whose
 * ret.result is not "1" stores nothing.
 */
package com.lanveria.entity.userinfo;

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

class FetchUserFieldTask extends BackgroundTask {
    final UserInfoManager owner;
    /**
     * Filled in place by PhpRequest.execute; the reply is read only when its resultCode is 0.
     */
    PhpResult phpResult = new PhpResult();

    FetchUserFieldTask(UserInfoManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAfterUIRun() {

    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> paras = new TreeMap<String, Object>();
        int mid = MessageManager.getInstance().getMid();
        paras.put("uid", mid);

        // fields is one int built by OR-ing six single-bit values; to ask for another field, OR in
        // its bit rather than adding another entry, since the TreeMap holds one value per key.
        paras.put("fields", (1 << 2) | (1 << 11) | (1 << 12) | (1 << 15) | (1 << 16) | (1 << 22));
        int timeOut = 10000;// 大的超时
        PhpRequest post = new PhpRequest();
        post.setMode(0);
        post.execute(phpResult, "Misc.getUserField", paras,
                timeOut);
        if (phpResult.resultCode == 0) {

            String key = "ret";
            try {
                JSONObject object = phpResult.json
                        .getJSONObject(key);
                key = "result";
                String result = JsonUtil.getString(object, key, "0");
                // A missing result defaults to "0", so a reply without it is treated like a
                // rejection and nothing below is stored.
                if(!result.equals("1")){
                    return;
                }
                // getString throws JSONException when the key is absent; the catch below then logs
                // it and every later field in this block stays unset, so babyFace, mvip and mmoney
                // must all be present for the rest to be stored.
                String babyFace = object.getString("babyFace");
                int babyFaceInt = NumberUtil.getInt(babyFace);
                MessageManager.getInstance().setBabyFace(babyFaceInt);

                String mvip = object.getString("mvip");
                int mvipInt = NumberUtil.getInt(mvip);
                MessageManager.getInstance().setMvip(mvipInt);

                String mmoney_str = object.getString("mmoney");
                Long mmoney = NumberUtil.getLong(mmoney_str, -1L);
                // Any balance that is a number is stored, zero included; one that is not keeps the cached amount.
                if(mmoney!=-1)
                    MessageManager.getInstance().setMmoney(mmoney);//金钱

                //新年脸谱数目
                String newYearFaceStr = JsonUtil.getString(object,
                        "newYearFace", "0");
                MessageManager
                        .getInstance()
                        .setNewYearFace(
                                NumberUtil
                                        .getInt(newYearFaceStr
                                             ));

                //未使用道具列表
                String toolUnused = JsonUtil.getString(object,"toolUnused", "");
                MessageManager.getInstance().setToolUnused(toolUnused);
                // Re-applies the prop state MessageManager already holds, right after toolUnused
                // has been replaced.
                MessageManager.getInstance().updatePropState(MessageManager.getInstance().getPropState());
                // mviptime defaults to 0, so a reply without it overwrites the stored VIP time
                // with 0.
                long maxVipTime = JsonUtil
                        .getLong(object, "mviptime", 0);
                MessageManager.getInstance().setVipTime(maxVipTime);
            } catch (JSONException e) {
                AppLog.logInfoTagException("LogManager", e);
            }
        }
        AppLog.logDebugTag("DEBUG", phpResult.response.toString());
    }
    
    @Override
    public void onUIBackPressed() {

    }

}
