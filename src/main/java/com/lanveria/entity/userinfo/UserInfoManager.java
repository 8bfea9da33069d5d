/*
 * Holds the user-info screen's prop list and purchase records and starts the network tasks that
 * fill them, each through TipsTaskLauncher. The tasks call back into the parse methods here from
 * their thread step. Those methods fill the lists and also rewrite PhpResult.resultCode: 0 stays
 * success, -2 marks an unreadable or rejected reply, and -3 a failed request or a result other
 * than 1. The lists are shared with the screen through their getters and are replaced or cleared
 * by the parsers, so readers should fetch them again after each load.
 */
package com.lanveria.entity.userinfo;

import android.app.Activity;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GameConfig;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.lanveria.message.MessageQuota;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.lanveria.TaskCallback;
import com.lanveria.common.utils.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoManager {

    /**
     * 物品list
     */
    private List<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();
    /**
     * 用户的购买记录list
     */
    private List<Map<String, Object>> purchaseRecords = new ArrayList<Map<String, Object>>();

    /**
     * Used by the tasks to check whether the screen is still alive and to load strings, and used
     * as the context for launching tasks.
     */
    UserInfoActivity activity;
    /**
     * Holds desc from the last use-item reply, or "###" when that reply had none.
     */
    public String resultDesc;

    /**
     * 处理用于购买物品后使用物品 返回信息
     *
     * @param phpResult
     */
    void handleUseResult(PhpResult phpResult) {
        // A null result is ignored; a non-zero code is logged and replaced with -3.
        if (phpResult != null) {
            if (phpResult.resultCode == 0) {
                // HTTP请求成功
                String key = "ret";
                JSONObject object = JsonUtil.getJSONObject(phpResult.json, key);
                if (object != null) {
                    long mmoney = JsonUtil
                            .getLong(object, "mmoney", -1);
                    // A missing mmoney leaves the cached balance unchanged rather than wiping
                    // it. A 0 is stored.
                    if (mmoney >= 0) {
                        MessageManager.getInstance()
                                .setMmoney(mmoney);
                    }
                    // A missing ddcard gives the key "2147483647". The used item's count in
                    // MessageManager's map is lowered by one but never below 0: 3 becomes 2, 0
                    // stays 0, and an id absent from the map is left alone.
                    int index = JsonUtil.getInt(object,
                            "ddcard", Integer.MAX_VALUE);
                    Map<String, Integer> itemsMap = MessageManager
                            .getInstance().getItemCounts();
                    if (itemsMap != null
                            && itemsMap.containsKey("" + index)) {
                        int count = itemsMap.get("" + index);
                        if (count > 0) {
                            itemsMap.put("" + index, --count);
                        }
                    }
                    key = "desc";
                    resultDesc = JsonUtil.getString(object, key,
                            "###");
                    AppLog.logInfoMessage(this,
                            "解析*购买* 后使用道具vip的返回信息 result   desc:----------------->" + resultDesc);
                    // The "###" default makes a reply without desc a failure (-2); any desc that
                    // itself ends with "###" fails the same way.
                    if (resultDesc.endsWith("###")) {
                        phpResult.resultCode = -2;
                    }
                } else {
                    phpResult.resultCode = -2;
                }
            } else {
                AppLog.logErrorWithTrace(this, "code:"
                        + phpResult.resultCode + "  josn:"
                        + phpResult.response);
                phpResult.resultCode = -3;
            }
        }
    }

    /**
     * Gate for useItem, in which only item 33 can be refused. When cached money exceeds
     * MessageQuota's time limit, a banner is shown and false returned; for example, 5000 against a
     * limit of 2000 blocks it. Otherwise item 33 calls com.umeng.analytics.b.n before being
     * allowed, and any other index passes unchecked.
     */
    private boolean canUseItem(int index) {
        boolean flag = true;
        if (index == 33
                && MessageManager.getInstance()
                .getMmoney() > MessageQuota.getInstance().getTimeLimit()) {
            LanveriaApp.getInstance().showBanner(
                    LanveriaApp.getInstance().getString(R.string.relieve_money));
            flag = false;
        }else if(index == 33){
            com.umeng.analytics.b.n(activity, "btn_jiuji_mything", "我的物品使用救济卡");
        }

        return flag;
    }


    /**
     * Runs the request synchronously on the caller's thread; RefreshUserInfoTask calls it after
     * loadInit succeeds. Unlike FetchUserFieldTask, it sends a different fields mask, does not
     * check ret.result and stores neither mvip nor mmoney.
     */
    final void fetchUserField() {
        int mid;
        PhpRequest post = new PhpRequest();
        PhpResult phpResult = new PhpResult();

        TreeMap<String, Object> paras = new TreeMap<String, Object>();
        mid = MessageManager.getInstance().getMid();
        paras.put("uid", mid);
        paras.put("fields", (1 << 12) | (1 << 13) | (1 << 15) | (1 << 22) | (1 << 16));

        int timeOut = 10000;// 大的超时
        post.setMode(0);
        post.execute(phpResult, "Misc.getUserField", paras, timeOut);

        if (phpResult.resultCode == 0) {
            String key = "ret";
            try {
                JSONObject Result = phpResult.json
                        .getJSONObject(key);
                // A missing babyFace throws and skips every later field; the exception is only
                // logged.
                String babyFace = Result
                        .getString("babyFace");
                MessageManager.getInstance().setBabyFace(
                        NumberUtil.getInt(babyFace));
                String newYearFace = JsonUtil.getString(Result, "newYearFace", "0");
                MessageManager.getInstance().setNewYearFace(
                        NumberUtil.getInt(newYearFace));
                String toolUnused = JsonUtil.getString(Result, "toolUnused", "");
                MessageManager.getInstance().setToolUnused(toolUnused);
                // An absent mviptime stores 0 as the VIP time.
                long timestamp = JsonUtil
                        .getLong(Result, "mviptime", 0);
                MessageManager.getInstance()
                        .setVipTime(timestamp);

            } catch (JSONException e) {
                AppLog.logInfoTagException("LogManager", e);
            }
        }

    }

    public UserInfoManager(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * 更新用户信息（性别，昵称）
     */
    public void updateProfile(String nick, String gender, TaskCallback callback) {
    	// The task is built with both values, but UpdateProfileTask sends only those that differ
    	// from MessageManager's cached nick and gender.
    	TipsTaskLauncher.executeWithTips(
				activity,
				activity
						.getString(R.string.wait_modify_message),
				true, new UpdateProfileTask(this, nick, gender, callback));
    }


    /**
     * url is passed through to the task unchanged.
     */
    public void loadIcon(TaskCallback callback, final String url) {
        TipsTaskLauncher.executeWithTips(activity, "", false, new BitmapCacheTask(this, url, callback));
    }

    public void useItem(TaskCallback callback, int index) {
    	// When canUseItem refuses, no task starts and the callback is never called, so the caller
    	// must not wait on it.
    	if(canUseItem(index)){
	        TipsTaskLauncher.executeWithTips(activity, null, false, new UseItemTask(this, index, callback));
    	}
    }




    /**
     * 判断道具是否是特殊道具 根据用户点击使用道具进行判断
     */
    public boolean isNotSpecialItem(String productId) {
        // Returns false for the nineteen ids listed and true for anything else, null included,
        // since each check calls equals on the literal: "33" gives false, "4" gives true.
        return !("1".equals(productId) || "2".equals(productId)
                || "10".equals(productId) || "5".equals(productId)
                || "3".equals(productId) || "12".equals(productId)
                || "13".equals(productId) || "15".equals(productId)
                || "53".equals(productId) || "54".equals(productId)
                || "55".equals(productId) || "37".equals(productId)
                || "69".equals(productId) || "70".equals(productId)
                || "33".equals(productId) || "10053".equals(productId)
                || "61".equals(productId) || "62".equals(productId) || "63"
                    .equals(productId));
    }

    /**
     * 上传用户头像图片到服务器上
     *
     * @param path
     *            本地图片的路径
     */
    public void uploadPhoto(final String path) {
        // UploadPhotoTask reports only through a banner, so there is no callback.
        TipsTaskLauncher.executeWithTips(activity, "", false, new UploadPhotoTask(this, path));
    }

    /**
     * 解析上传接口的返回，成功时返回图片地址，否则返回null
     *
     * @param resp
     */
    protected String parseUploadUrl(String resp) {
        // Returns the url field only when result is 1, "" when such a reply lacks url, and null
        // for any other reply, including one without result, which reads as 0.
        JSONObject ret = JsonUtil.parse(resp);
        if (ret != null && JsonUtil.getInt(ret, "result", 0) == 1) {
            return JsonUtil.getString(ret, "url", "");
        }
        return null;
    }

    /**
     * 检查返回的result，不为1时标记为失败
     *
     * @param result
     */
    protected void checkResult(PhpResult result) {
        String Key = "ret";
        JSONObject object = JsonUtil.getJSONObject(result.json, Key);
        // A missing ret and a result other than 1 both mark -3, and a missing result reads as 0,
        // so it fails too.
        if (object == null) {
            result.resultCode = -3;
        }
        int code = JsonUtil.getInt(object,"result",  0);
        if(code != 1)
        	result.resultCode = -3;
    }


    public void loadPropLists(TaskCallback callback) {
    	TipsTaskLauncher.executeWithTips(activity, activity.getString(R.string.market_geting_data), true,
				new LoadPropListsTask(this, callback));
    }


    public void refreshBabyInfo(Activity context) {
        // Launches with the given context rather than the activity field; PaymentRecordsTask
        // passes owner.activity.
        TipsTaskLauncher.executeWithTips(context, null, false, new FetchUserFieldTask(this));
    }

    public List<Map<String, Object>> getItemList() {
        // Returns the live list; parseUnusedItems installs a new list on each successful parse, so
        // a reference kept from before does not see later loads.
        return itemList;
    }

    public void setItemList(List<Map<String, Object>> itemList) {
        this.itemList = itemList;
    }

    /**
     * 解析用户的购买记录
     *
     * @param result
     */
    public void parsePurchaseRecords(PhpResult result) {
    	// Cleared before any check, so a null result, a failed request or a bad reply each leave
    	// the list empty; the clear acts on whichever list setPurchaseRecords last installed.
    	purchaseRecords.clear();
    	if(result!=null){
	        if(result.resultCode==0){
	        	try {
					// Re-parses the raw response text rather than using result.json.
					JSONObject object = new JSONObject(result.response);
					AppLog.logInfoMessage(this, "解析用户的购买记录返回信息 result  ---------------->"
							+ object.getString("ret"));
					JSONObject ret = object.getJSONObject("ret");
					String flag = ret.getString("result");
					AppLog.logInfoMessage(this,
							"解析用户的购买记录返回信息   result----------------------->" +
							object.getString("ret"));
					// The -1 and -2 replies are only logged; result.resultCode stays 0, so callers see
					// success with an empty list.
					if (flag.equals("-1")) {
						AppLog.logInfoMessage(this,
								"解析用户的购买记录返回信息 验证错误  -->result" + flag);
					} else if (flag.equals("-2")) {
						AppLog.logInfoMessage(this,
								"解析用户的购买记录返回信息 参数错误  -->result" + flag);
					} else if (flag.equals("1")) {
						// Each entry is a positional array: 0 id, 1 name, 2 count, 3 into
						// productTj, 4 unit price, 5 icon, optional 6 discounted price and
						// optional 7 pmode. A row shorter than six entries throws and the parse
						// ends with -2, keeping the rows already added; any flag other than "1",
						// "-1" or "-2" leaves the list empty without logging.
						JSONArray array = ret.getJSONArray("list");
						for (int i = 0; i < array.length(); i++) {
							JSONArray object1 = array.getJSONArray(i);
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("productId", object1.getString(0));
							map.put("productName", object1.getString(1)); // 道具的名字
							map.put("productNumj", object1.getString(2)); // 道具的数量
							map.put("productTj", object1.getString(3));
							// The discounted price wins when index 6 exists and is not "0": a row
							// with 4 = "100" and 6 = "80" stores "80", while one with 6 = "0"
							// stores "100".
							if (object1.length() >= 7 && object1.getString(6)!=null&&!object1.getString(6).equals("0")) {
								map.put("productBj", object1.getString(6)); // 道具的折扣单价
							} else {
								map.put("productBj", object1.getString(4)); // 道具的单价
							}
							// pmode is set only under LoginMethod.FANTI, taken from index 7 when
							// the row has more than seven entries, and otherwise "1".
							if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {
								if (object1.length() > 7 && object1.getString(7)!=null) {
									map.put("pmode", object1.getString(7));
								}else{
									map.put("pmode", "1");
								}
							}
							map.put("productIcon", object1.getString(5)); // 道具的图标
							purchaseRecords.add(map);
						}
					}
				} catch (JSONException e) {
					AppLog.logErrorException(this, e);
					result.resultCode = -2;
				}
	            
	        } else{
	        	result.resultCode = -3;
	        }
    	}
        

    }

    /**
     * 取得用户使用中的道具
     *
     *
     * @param result
     */
    public void parseUsedItems(final PhpResult result) {
        // Appends to itemList without clearing it, so it relies on parseUnusedItems having just
        // installed a fresh list; calling it alone again appends the same rows a second time.
        if (result != null) {
            // 表示HTTP请求成功
            if (result.resultCode == 0) {
                try {
                    JSONObject object = new JSONObject(result.response);
                    AppLog.logInfoMessage(this,
                            "解析获取使用道具的返回信息 result----------------->" + object.getString("ret"));
                    JSONObject object1 = object.getJSONObject("ret");
                    JSONArray array = object1.getJSONArray("list");
                    AppLog.logInfoMessage(this,
                            "解析获取使用道具的返回信息 result------------------->" + object.getString("ret"));
                    for (int i = 0; i < array.length(); i++) {
                        // Rows need at least 15 entries, since index 14 holds the icon; a shorter
                        // row throws, and the result becomes -2 with earlier rows kept. In-use
                        // items take their price from index 4 and are marked productisuse true.
                        JSONArray object2 = array.getJSONArray(i);
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("productId", object2.getString(0));
                        map.put("productName", object2.getString(1)); // 道具的名字
                        map.put("productTip", object2.getString(3));
                        map.put("productIcon", object2.getString(14)); // 道具的图标
                        map.put("productBj", object2.getString(4));
                        map.put("productYj", object2.getString(5));
                        map.put("productFs", object2.getString(6));
                        map.put("productSycs", object2.getString(10));
                        map.put("productisuse", true);
                        itemList.add(map);
                    }
                } catch (JSONException e) {
                    AppLog.logErrorException(this, e);
                    result.resultCode = -2;
                }

            } else {
                AppLog.logErrorWithTrace(this, "code:"
                        + result.resultCode + "  josn:"
                        + result.response);
                result.resultCode = -3;
            }
        }

    }

    /**
     * 取得未使用的道具
     *
     * @param result
     */
    public void parseUnusedItems(final PhpResult result) {
        if (result != null) {
            // 表示HTTP请求成功
            if (result.resultCode == 0) {
                try {
                    JSONObject object = new JSONObject(result.response);
                    AppLog.logInfoMessage(this,
                            "解析获取未使用道具的返回信息 result------------------->" + object.getString("ret"));
                    JSONObject object1 = object.getJSONObject("ret");
                    JSONArray array = object1.getJSONArray("list");
                    // The new list is created only after ret and list have parsed, so a reply
                    // missing either leaves the previous items in place; from here on, the old
                    // list object is no longer filled.
                    itemList = new ArrayList<Map<String, Object>>();
                    for (int i = 0; i < array.length(); i++) {

                        // Unused items read their count from index 2 and their price from index 12
                        // rather than 4; rows also need 15 entries.
                        JSONArray object2 = array.getJSONArray(i);
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("productId", object2.getString(0));
                        map.put("productName", object2.getString(1)); // 道具的名字
                        map.put("productNumj", object2.getString(2)); // 道具的数量
                        map.put("productTj", object2.getString(3));
                        map.put("productBj", object2.getString(12));
                        map.put("productIcon", object2.getString(14)); // 道具的图标
                        map.put("productisuse", false);
                        itemList.add(map);
                    }
                } catch (JSONException e) {
                    AppLog.logErrorException(this, e);
                    result.resultCode = -2;
                }
            } else {
                AppLog.logErrorWithTrace(this, "code:"
                        + result.resultCode + "  josn:"
                        + result.response);
                result.resultCode = -3;
            }
        }
    }

    public void loadPurchaseRecords(TaskCallback callback){
    	TipsTaskLauncher.executeWithTips(activity,
				activity.getString(R.string.market_geting_data), true,
				new PaymentRecordsTask(this, callback));
    }
    
    /**
     * 设置用户的购买记录
     *
     * @param purchaseRecords
     */
    public void setPurchaseRecords(List<Map<String, Object>> purchaseRecords) {
        // parsePurchaseRecords clears this list in place, so a list passed here is emptied on the
        // next load.
        this.purchaseRecords = purchaseRecords;
    }

    public void refreshUserInfo(){
    	// Called after the prop lists load; the task runs PhpHelper.loadInit and then
    	// fetchUserField.
    	TipsTaskLauncher.executeWithTips(activity, "", false, new RefreshUserInfoTask(this));
    }

    public List<Map<String, Object>> getPurchaseRecords() {
        // Returns the live list, which parsePurchaseRecords clears and refills in place.
        return purchaseRecords;
    }



}
