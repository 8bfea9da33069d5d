/*
 * Helpers for quick pay. loadGoods runs a GoodsLoadTask, which sends the request and uses
 * parseGoods to turn the reply into GoodsItem entries keyed by pay type. payGoodsOrPopup then
 * either pays at once through payGoods or opens the pay-method popup when an item maps more than
 * one pay type. buildFilterTypes supplies the pay types the request should exclude, while
 * getPayTypeLabel and formatPrice turn a pay type into display text.
 */
package com.lanveria.quickpay;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppInitializer;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.utils.PhoneUtils;
import com.lanveria.common.utils.Prefs;
import com.lanveria.pay.PayMentsManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;
import com.solratro.PayMethodPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickPayUtils {

	/**
	 * 返回需要过滤掉的支付类型
	 */
	protected static int[] buildFilterTypes() {
		// The only rule here adds pay type 99 when the device has no SIM, so the result is either
		// an empty array or {99}.
		ArrayList<Integer> filterTypes = new ArrayList<>();
		if (!PhoneUtils.hasSimCard()) {
			filterTypes.add(99);
		}
		// The boxed list is copied into a primitive int array, which is what the request parameter
		// receives.
		int[] out = new int[filterTypes.size()];
		for (int i = 0; i < out.length; i++) {
			out[i] = filterTypes.get(i);
		}
		return out;
	}

	public static void payWithType(LanveriaActivity activity, int payType, int mode, String productName, String describe,
			String productTag) {
		PayMentsManager paymentsManager = new PayMentsManager(activity);
		paymentsManager.pay(payType, mode, productName, describe, productTag);
	}

	public static void payGoods(LanveriaActivity lanveriaActivity, com.lanveria.php.pojo.GoodsItem goodsItem, String extraInfo) {
		PayMentsManager paymentsManager = new PayMentsManager(lanveriaActivity);
		// With third-party pay off, pay type 2 is used no matter which types the item lists.
		if (!Prefs.thirdPay) {
			paymentsManager.payForProductWithTag(2, goodsItem, extraInfo);
		} else {
			// A quick-pay item pays with its first listed type; when payTypes is null or empty, no
			// payment is started.
			if (goodsItem instanceof GoodsItem) {
				GoodsItem quickGoods = (GoodsItem) goodsItem;
				if (quickGoods.payTypes != null && quickGoods.payTypes.length > 0) {
					int payType = quickGoods.payTypes[0];
					paymentsManager.payForProductWithTag(payType, goodsItem, extraInfo);
				}

			} else {
				// For a base item, the first key of pidByType is used; SparseIntArray keeps its
				// keys ascending, so this is the smallest pay type, and 2 is the fallback when the
				// map is null.
				paymentsManager.payForProductWithTag(goodsItem.pidByType != null ? goodsItem.pidByType.keyAt(0) : 2,
						goodsItem, extraInfo);
			}
		}
	}

	/**
	 * 调用充值 或者 选择支付方式界面
	 * 
	 * @param directly
	 *            true 直接调用充值。false
	 *            有多种支付方式时展示选择支付方式界面，否则调用充值
	 */
	public static void payGoodsOrPopup(LanveriaActivity lanveriaActivity, com.lanveria.php.pojo.GoodsItem goodsItem, String extraInfo,
			boolean directly) {

		// The popup opens only when directly is false and the item maps at least two pay types;
		// for example, pidByType {2, 47} with directly false shows the popup, while a single entry
		// pays at once.
		if (directly || goodsItem.pidByType == null || goodsItem.pidByType.size() <= 1) {
			QuickPayUtils.payGoods(lanveriaActivity, goodsItem, extraInfo);
		} else {
			showPayPopup(lanveriaActivity, goodsItem, extraInfo);
		}
	}

	/**
	 * 请求服务器获取商品
	 * 
	 * @param showLoadingTip
	 *            true 显示请求时loading提示
	 */
	public static void loadGoods(final LanveriaActivity lanveriaActivity, TreeMap<String, Object> postParam,
			final GoodsLoadCallback callback, boolean showLoadingTip) {
		String tip = "";
		if (showLoadingTip) {
			tip = LanveriaApp.getInstance().getString(R.string.loading);
		}
		TipsTaskLauncher.executeWithTips(lanveriaActivity, tip, true, new GoodsLoadTask(postParam, callback));
	}

	protected static void parseGoods(PhpResult response, ArrayList<GoodsItem> goods, HashMap<String, String> extras) {
		// The reply is expected as {"ret": {"goods": [...], "extra": {...}}}; without "ret", the
		// caller location is stored as the error and nothing is added.
		JSONObject jObject = JsonUtil.getJSONObject(response.json, "ret");
		if (jObject == null) {
			response.setErrorMessage(AppInitializer.getCallerLocation() + "");
			return;
		}

		try {
			// A missing "goods" or "ptype" array throws; the exception is caught at the end, so
			// items added before it stay in the list and the loop stops there.
			JSONArray jArray = jObject.getJSONArray("goods");
			for (int i = 0; i < jArray.length(); i++) {
				GoodsItem item = new GoodsItem(new QuickPayContext());

				JSONObject jsonObject = jArray.getJSONObject(i);
				item.name = jsonObject.optString("name", "");
				item.description = jsonObject.optString("desc", "");

				item.image = jsonObject.optString("img", "");
				item.logo = jsonObject.optString("logo", "");
				item.count = jsonObject.optLong("num", 0);
				// An item whose ptype array is empty is skipped below and never added to goods.
				item.pidByType = new SparseIntArray();
				JSONArray payTypes = jsonObject.getJSONArray("ptype");
				final int length = payTypes.length();
				if (length == 0) {
					continue;
				}
				item.payTypes = new int[length];
				item.prices = new SparseArray();
				item.proPrices = new SparseArray();
				for (int j = 0; j < length; j++) {
					// A null entry leaves payTypes[j] at 0 and adds no pid or prices for that
					// slot.
					JSONObject jo = payTypes.optJSONObject(j);// ptype 中可能有 null 项
					if (jo == null) {
						continue;
					}
					int payType = jo.optInt("payType", 0);
					item.payTypes[j] = payType;
					// A repeated payType overwrites the earlier pid, price and promo price in
					// these maps.
					item.pidByType.put(payType, jo.optInt("pid", 0));

					// Prices are stored as Float keyed by pay type; for example,
					// {"payType":2,"price":4.99} gives prices.get(2) = 4.99f.
					float price = (float) jo.optDouble("price", 0);
					item.prices.put(payType, price);

					float proPrice = (float) jo.optDouble("proPrice", 0);
					item.proPrices.put(payType, proPrice);
				}
				// The item's default price is the price of the first pay type in ptype order.
				item.price = (Float) item.prices.get(item.payTypes[0]);

				// The same top-level "extra" object is copied into a new map on each item, and
				// again below into the shared extras map.
				JSONObject extraJs = jObject.optJSONObject("extra");
				if (extraJs != null) {
					Iterator<String> it = extraJs.keys();
					String key;

					item.extras = new HashMap<String, String>();
					while (it.hasNext()) {
						key = it.next();
						item.extras.put(key, extraJs.optString(key, ""));
					}
				}

				goods.add(item);
			}
			JSONObject extraJs = jObject.optJSONObject("extra");
			Iterator<String> it;
			if (null == extras) {
				extras = new HashMap<String, String>();
			}
			if (extraJs != null) {
				it = extraJs.keys();
				while (it.hasNext()) {
					String key = it.next();
					// Values are read as strings, and keys already in the caller's map are
					// overwritten.
					extras.put(key, extraJs.optString(key, ""));
				}
			}

		} catch (JSONException e) {
			// JSON errors are only printed, so the result code stays as the server sent it and
			// callers see whatever items were parsed so far.
			e.printStackTrace();
		}
	}

	/**
	 * 显示商品充值界面，让用户选择支付方式
	 */
	public static void showPayPopup(LanveriaActivity bActivity, com.lanveria.php.pojo.GoodsItem goodsItem, String productTag) {
		// The popup opens under popup id 223; payGoodsOrPopup passes its extraInfo in as
		// productTag.
		PayMethodPopup popup = new PayMethodPopup(bActivity, goodsItem, productTag);
		bActivity.openPopupWindow(223, popup);
	}

	/**
	 * 获取支付类型备注文字
	 */
	public static String getPayTypeLabel(int payType) {
		// Maps the listed pay types to their label text; any other type returns the starting value
		// of label.
		String label = "";
		switch (payType) {

		case 2:
			label = "";
			break;
		case 46:
			label = "";

			break;
		case 47:
			label = "";
			break;
		case 49:
			label = "";
			break;
		case 56:
			label = "";
			break;
		case 66:
			label = "";
			break;
		case 86:
			label = "";
			break;
		case 99:
			label = "";
			break;
		case 101:
			label = "";
			break;
		case 106:
			label = "";
			break;
		}
		return label;
	}

	/**
	 * 获取支付类型价格文字
	 */
	public static String formatPrice(int payType, String price) {
		// Pay type 2 puts "$" in front, so (2, "4.99") gives "$4.99"; the other listed types join
		// price with a fixed text, and unlisted types such as 46 return the starting value of
		// result.
		String result = "";
		switch (payType) {

		case 2:
			result = "$" + price;
			break;
		case 47:
			result = price + "";
			break;
		case 86:
			result = "" + price;
			break;
		case 99:
			result = price + "";
			break;
		case 106:
			result = price + "";
			break;
		}
		return result;
	}
}
