/*
 * Holds the prop-market state for one activity and starts background tasks that list, buy and use
 * props, refresh user fields and run System.loadInit. Each entry point hands a task to
 * TipsTaskLauncher. The task sends its request off the UI thread and calls back into the
 * package-private parse methods here. These write into propList, desc, flag, ddCard or
 * MessageManager, and rewrite PhpResult.resultCode to -2 for a malformed reply or -3 for a failed
 * request. Most tasks check isUiAvailable() before notifying the caller's TaskCallback.
 */
package com.lanveria.entity.market.prop;

import android.app.Activity;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageQuota;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.lanveria.message.PayManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.lanveria.php.pojo.GoodsListResponse;
import com.lanveria.quickpay.GoodsItem;
import com.solratro.StandardSmallPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropManager {
	/**
	 * Holds the flattened prop rows shared by both parse methods. Each map carries productId,
	 * productName, productBj, productIcon and a productisuse boolean that tells which list the row
	 * came from.
	 */
	private java.util.List<Map<String, Object>> propList = new ArrayList<Map<String, Object>>();
	private GoodsListResponse dataBean;
	/**
	 * Set by handleUseResult from ret.desc, or to "###" when the reply has none.
	 */
	public String desc;
	/**
	 * flag and ddCard are overwritten by parseBuyCardResult from the ret object of a buy reply,
	 * with 0 for any absent key.
	 */
	public int flag = 0;
	public int ddCard = 0;

	/**
	 * isUiAvailable treats a null activity as unavailable.
	 */
	LanveriaActivity mActivity;

	public PropManager(LanveriaActivity activity) {
		mActivity = activity;
	}

	public LanveriaActivity getActivity() {
		return mActivity;
	}

	/**
	 * @return the dataBean
	 */
	public GoodsListResponse getDataBean() {
		return dataBean;
	}

	public GoodsListResponse newDataBean(String dataName) {
		// Each call replaces the stored bean, so getDataBean returns the most recent one.
		dataBean = new GoodsListResponse(dataName);
		return dataBean;
	}

	public List<Map<String, Object>> getPropList() {
		return propList;
	}

	public void setPropList(java.util.List<Map<String, Object>> propList) {
		this.propList = propList;
	}

	/**
	 * 获取道具信息
	 */
	public void loadPropList(com.lanveria.TaskCallback mTaskCallback) {
		// The start time is recorded before the task is queued; PropListLoadTask records the
		// matching end_time.
		UploadReporter.sessionFor(100016).recordParam(
				100016, "start_time",
				System.currentTimeMillis() / 1000L, false);
		// Clearing here keeps the appending parse methods from duplicating rows across reloads.
		propList.clear();
		TipsTaskLauncher.executeWithTips(this.getActivity(),
				getActivity().getString(R.string.market_geting_data), false,
				new PropListLoadTask(this, mTaskCallback));
	}

	public void refreshUserFields(Activity activity) {
		// No tips text and no result callback; UserFieldsTask writes straight into MessageManager.
		TipsTaskLauncher.executeWithTips(activity, null, false,
				new UserFieldsTask(this));
	}

	public void refreshPropList() {
		// Unlike loadPropList, this passes no callback, records no start_time, and gives true
		// instead of false as the launcher's third argument.
		propList.clear();
		TipsTaskLauncher.executeWithTips(this.getActivity(),
				getActivity().getString(R.string.market_geting_data), true,
				new PropListLoadTask(this, null));
	}

	/**
	 * 解析使用道具后的返回信息
	 */
	void handleUseResult(PhpResult phpResult) {
		if (phpResult != null) {
			// Every failure path records ret_msg and ret_code 1 in the 100017 session. Only a
			// reply that has both ret and a desc records ret_code 0.
			if (phpResult.resultCode != 0) {
				AppLog.logErrorWithTrace(this, "code:" + phpResult.resultCode
						+ "  josn:" + phpResult.response);
				phpResult.resultCode = -3;
				UploadReporter.sessionFor(100017).recordParam(100017,
						"ret_msg", String.valueOf(phpResult.response), false, 1);
				UploadReporter.sessionFor(100017).recordParam(100017,
						"ret_code", 1, false);
			} else {
				JSONObject jsonRet = JsonUtil.getJSONObject(phpResult.json, "ret");
				if (jsonRet == null) {
					phpResult.resultCode = -2;
					UploadReporter.sessionFor(100017).recordParam(100017,
							"ret_msg", String.valueOf(phpResult.response), false, 1);
					UploadReporter.sessionFor(100017).recordParam(100017,
							"ret_code", 1, false);
				} else {
					int result = JsonUtil.getInt(jsonRet, "result", 0);
					long money = JsonUtil.getLong(jsonRet, "mmoney", 0L);
					// The balance is updated only when result is 1 and mmoney is nonzero, so a
					// reply with mmoney 0 leaves the stored balance alone.
					if (result == 1 && money != 0L) {
						MessageManager.getInstance().setMmoney(money);
					}
					desc = JsonUtil.getString(jsonRet, "desc", "###");
					AppLog.logDebugMessage(this,
							"解析*购买* 后使用道具vip的返回信息 result   desc:----------------->"
									+ desc);
					// "###" 表示返回中没有 desc
					if (desc.endsWith("###")) {
						phpResult.resultCode = -2;
						UploadReporter.sessionFor(100017).recordParam(100017,
								"ret_msg", String.valueOf(phpResult.response), false, 1);
						UploadReporter.sessionFor(100017).recordParam(100017,
								"ret_code", 1, false);
					} else {
						UploadReporter.sessionFor(100017).recordParam(100017,
								"ret_code", 0, false);
					}
				}
			}
		}
	}

	/**
	 * 解析 System.loadInit 返回的用户信息
	 */
	final void applyUserInfo(PhpResult phpResult) {
		// Only a reply holding ret.aUser.mvars updates MessageManager; any missing level sets -2
		// and leaves the user data untouched.
		JSONObject jsonRet = JsonUtil.getJSONObject(phpResult.json, "ret");
		if (jsonRet != null) {
			JSONObject user = JsonUtil.getJSONObject(jsonRet, "aUser");
			if (user != null) {
				if (JsonUtil.getJSONObject(user, "mvars") != null) {
					MessageManager.getInstance().updateUserInfo(user);
				} else {
					phpResult.resultCode = -2;
				}
			} else {
				phpResult.resultCode = -2;
			}
		} else {
			phpResult.resultCode = -2;
		}
	}

	/**
	 * 解析我的道具信息
	 */
	public int parseUsedProps(PhpResult phpResult) {
		// Returns the number of rows in ret.list. If a JSONException comes after the list is read,
		// len already holds the full list length, and that is what gets returned.
		int len = 0;
		if (phpResult != null) {
			if (phpResult.resultCode == 0) {
				JSONObject json;
				try {
					json = new JSONObject(phpResult.response);
					JSONArray list;

					AppLog.logDebugMessage(this,
							"解析获取使用道具的返回信息 result----------------->"
									+ json.getString("ret"));
					// Fields are read by position in each row array: 0 id, 1 name, 3 tip, 14 icon.
					// An index past a row's end throws, which stops parsing for the remaining
					// rows.
					list = json.getJSONObject("ret").getJSONArray("list");
					len = list.length();
					AppLog.logDebugMessage(this,
							"解析获取使用道具的返回信息 result------------------->"
									+ json.getString("ret"));
					for (int i = 0; i < list.length(); i++) {

						JSONArray js = list.getJSONArray(i);
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("productId", js.getString(0));
						map.put("productName", js.getString(1));
						map.put("productTip", js.getString(3));
						map.put("productIcon", js.getString(14));
						map.put("productBj", js.getString(4));
						map.put("productYj", js.getString(5));
						map.put("productFs", js.getString(6));
						map.put("productSycs", js.getString(10));
						map.put("productisuse", true);
						propList.add(map);
					}
					return len;
				} catch (JSONException e) {
					AppLog.logErrorException(this, e);
					// -2 marks a malformed body; a failed request becomes -3 in the else branch
					// instead.
					phpResult.resultCode = -2;
					UploadReporter.sessionFor(100016).recordParam(
							100016, "ret_msg",
							e.toString(), false);
				}
			} else {
				AppLog.logErrorWithTrace(this, "code:" + phpResult.resultCode
						+ "  josn:" + phpResult.response);
				phpResult.resultCode = -3;
			}
		}
		return len;
	}

	/**
	 * 解析我的道具信息
	 */
	public int parseUnusedProps(PhpResult phpResult) {
		// Unused rows keep only id, name, icon and productBj, which is read from index 12 rather
		// than 4. productisuse is set to false.
		int len = 0;
		if (phpResult != null) {
			if (phpResult.resultCode == 0) {
				JSONObject json;
				try {
					json = new JSONObject(phpResult.response);
					JSONArray list;

					AppLog.logDebugMessage(this,
							"解析获取未使用道具的返回信息 result------------------->"
									+ json.getString("ret"));
					list = json.getJSONObject("ret").getJSONArray("list");
					len = list.length();
					for (int i = 0; i < list.length(); i++) {

						JSONArray js = list.getJSONArray(i);
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("productId", js.getString(0));
						map.put("productName", js.getString(1));
						map.put("productBj", js.getString(12));
						map.put("productIcon", js.getString(14));
						map.put("productisuse", false);
						propList.add(map);
					}
					return len;
				} catch (JSONException e) {
					AppLog.logErrorException(this, e);
					phpResult.resultCode = -2;
					UploadReporter.sessionFor(100016).recordParam(
							100016, "ret_msg",
							e.toString(), false);
				}
			} else {
				AppLog.logErrorWithTrace(this, "code:" + phpResult.resultCode
						+ "  josn:" + phpResult.response);
				phpResult.resultCode = -3;
			}
		}
		return len;
	}

	public void useDdCard(TaskCallback mTaskCallback, int productId) {
		// Product 33 is refused with a toast while the balance is above the bankrupt line, and no
		// request is sent.
		if (productId == 33) {
			if (MessageManager.getInstance().getMmoney() > MessageQuota.getInstance().getTimeLimit()) {
				LanveriaApp
						.getApp()
						.showToast(LanveriaApp.getApp().getString(R.string.relieve_money));
				return;
			}

		}
		// Reporting starts only after the product 33 check, so a refused request leaves no
		// start_time; UsePropTask records end_time.
		UploadReporter.sessionFor(100017)
				.recordParam(100017, "start_time",
						System.currentTimeMillis() / 1000L, false);
		UploadReporter.sessionFor(100017).recordParam(100017,
				"prop_id", productId, false);
		TipsTaskLauncher.executeWithTips(this.getActivity(), null, false,
				new UsePropTask(this, productId, mTaskCallback));
	}

	/**
	 * 检查php返回的赠送道具结果
	 */
	final boolean parseBuyCardResult(PhpResult phpResult) {
		// Returns true whenever the reply has a ret object. If flag or ddcard is missing from it,
		// that field is set to 0.
		boolean ret = false;
		if (phpResult != null) {
			JSONObject jsonRet = JsonUtil.getJSONObject(phpResult.json, "ret");
			if (jsonRet != null) {
				flag = JsonUtil.getInt(jsonRet, "flag", 0);
				ddCard = JsonUtil.getInt(jsonRet, "ddcard", 0);
				ret = true;
			}
		}

		return ret;
	}

	public void buyCard(int productId, TaskCallback mTaskCallback) {
		TipsTaskLauncher.executeWithTips(this.getActivity(),
				getActivity().getString(R.string.market_geting_data), true,
				new BuyCardTask(this, productId, mTaskCallback));

	}

	public void buyCardWithNum(int productId, TaskCallback mTaskCallback, int num) {
		TipsTaskLauncher.executeWithTips(this.getActivity(),
				getActivity().getString(R.string.market_geting_data), true,
				new BuyCardWithNumTask(this, productId, num, mTaskCallback));

	}

	public void showSmsTipPopup() {
		String tips = LanveriaApp.getApp().getString(R.string.fanti_sms_tip);

		mActivity.openPopupWindow(
				191,
				new StandardSmallPopup(mActivity, 3, tips,
						new ConfirmListener(this)));
	}

	/**
	 * The SMS tip was confirmed: the token SMS order is fetched and sent.
	 */
	final void onConfirmed() {
		TipsTaskLauncher.executeWithTips(mActivity, mActivity.getString(R.string.market_geting_data), false,
				new OrderFetchTask(this));
	}

	public void downloadImage(com.lanveria.TaskCallback callBack, String url) {
		TipsTaskLauncher.executeWithTips(this.getActivity(), "", false,
				new ImageDownloadTask(this, url, callBack));
	}

	public void loadSystemInit(Activity activity,
			com.lanveria.TaskCallback mTaskCallback) {
		// The activity argument is not used; the task runs against this manager's own activity.
		TipsTaskLauncher.executeWithTips(this.getActivity(), "", true,
				new SystemInitTask(this, mTaskCallback));
	}

	public boolean isUiAvailable() {
		return mActivity != null ? mActivity.isUiAvailable() : false;
	}

	public void refreshQuickPay(boolean isRefreshPayType) {
		// showQuickPay runs when a refresh is forced or no channel is cached. quickPay is
		// reassigned from PayManager either way.
		if (isRefreshPayType
				|| PayManager.getInstance().getQuickPayChannel() == null) {
			PhpHelper.showQuickPay();
		}
		quickPay = PayManager.getInstance().getQuickPayChannel();

	}

	/**
	 * 快捷支付的数据bean
	 */
	public GoodsItem quickPay;

	public void putVersion(TreeMap<String, Object> param, String version) {
		param.put("version", version);
	}

	public String[] requestOrder(PhpRequest mPhpRequest, String productId) {

		TreeMap<String, Object> param = new TreeMap<String, Object>();
		param.put("sitemid", MessageManager.getInstance().getSitemid());
		param.put("id", productId);
		// Stays null unless the reply parses and its RET gives 0 through NumberUtil.getInt. The
		// mPhpRequest argument is not used.
		String[] order = null;

		JSONObject json = JsonUtil.parse(PhpHelper
				.createPayOrderSimple(param, productId));
		if (json != null) {
			String strs[] = { json.optString("ORDER"),
					json.optString("RET") };
			if (NumberUtil.getInt(strs[1]) == 0) {
				order = strs;
			}
			AppLog.logDebugTag("MarketManagerFb", "order[1] RET:"
					+ strs[1]);
		}

		return order;
	}
}
