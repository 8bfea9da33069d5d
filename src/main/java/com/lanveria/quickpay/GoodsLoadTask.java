/*
 * Background job behind QuickPayUtils.loadGoods. onThreadRun sends the Goods.quickGoods request
 * with the caller's parameters and parses a successful reply into the goods and extras fields.
 * onAfterUIRun then reads those same fields to pick which callback method to call. The request and
 * result objects are created in the constructor, so each task serves a single load.
 */
package com.lanveria.quickpay;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.login.LoginMethod;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * 请求商品后台任务
 * 
 */
class GoodsLoadTask extends BackgroundTask {

	PhpResult response;
	PhpRequest post;

	ArrayList<GoodsItem> goods;
	HashMap<String, String> extras;

	private final TreeMap postParam;
	private final GoodsLoadCallback callback;

	GoodsLoadTask(TreeMap postParam, GoodsLoadCallback callback) {
		response = new PhpResult();
		post = new PhpRequest();
		goods = new ArrayList<GoodsItem>();
		extras = new HashMap<String, String>();
		this.postParam = postParam;
		this.callback = callback;
	}

	@Override
	public void onUIBackPressed() {
	}

	@Override
	public void onAfterUIRun() {
		if (null != callback) {
			// An empty list covers both a non-zero result code and a reply that parsed into no
			// items, so both cases report onFailed.
			if (null != goods && goods.size() > 0) {
				callback.onGoodsLoaded(goods, extras);
			} else {
				callback.onFailed();
			}
		}

	}

	@Override
	public void onThreadRun() {
		post.setMode(0);
		// The "filter" entry is put into the caller's own map, and only for FB_TL logins that
		// passed parameters; with a null map it cannot be added.
		final boolean fbLogin = LanveriaApp.getLoginMethod() == LoginMethod.FB_TL;
		if (fbLogin && null != postParam) {
			int[] types = QuickPayUtils.buildFilterTypes();
			if (null != types && types.length > 0) {
				postParam.put("filter", types);
			}
		}
		post.request(response, "Goods.quickGoods", postParam, 10000);

		// Parsing runs only for result code 0; any other code leaves goods empty.
		if (response.resultCode == 0) {
			QuickPayUtils.parseGoods(response, goods, extras);
		}
	}
}
