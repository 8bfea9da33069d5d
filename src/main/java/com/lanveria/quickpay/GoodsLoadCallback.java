/*
 * Receives the result of a goods load: a non-empty goods list with the shared extras, or a
 * failure.
 */
package com.lanveria.quickpay;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 请求服务器获取商品回调
 * 
 */
public interface GoodsLoadCallback {

	void onGoodsLoaded(ArrayList<GoodsItem> goods, HashMap<String, String> extras);

	void onFailed();

}
