/*
 * Lets the user pick a chip package by price, creates an order on the server for it and passes the
 * order on for payment. The constructor registers a LanrevanCallbackAdapter, fills the two price
 * arrays in init and then binds the list in release, so init must run first. A button tap reaches
 * startPurchase, which maps price and type to a product id and runs OrderCreateTask.
 * parseOrderResponse stores the returned order id, which PayResultCallback then reads, and payment
 * messages arrive through handler.
 */
package com.lanveria.entity.market.jmt;

import android.os.Handler;
import android.util.SparseArray;
import android.widget.ListView;

import com.lanveria.RequestCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.CommonBasePage;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.AppLog;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.message.MessageManager;
import com.lanveria.pay.PayRequestHelper;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store page that lists chip packages keyed by price in THB, creates an order on the server, then
 * hands it to the Lanrevan SDK.
 */
public class ChipPurchasePage extends CommonBasePage {
	private ListView chipList;
	PayRequestHelper payDialog;
	SparseArray<String> goldChips;
	SparseArray<String> boyaBiChips;
	LanveriaActivity mActivity;
	/**
	 * Empty until a server reply carries an ORDER value. parseOrderResponse only overwrites it on
	 * success, so a failed reply leaves the previous id in place.
	 */
	public String orderId = "";
	private ChipListAdapter chipAdapter;
	private int listHeight = 325;
	public ChipPurchasePage(LanveriaActivity activity, int categoryID) {
		super(categoryID);
		mActivity = activity;
		com.lanrevan.pay.b.a(this.mActivity, new LanrevanCallbackAdapter(this));
		com.lanrevan.pay.a.J(true);
		init();
		release();
	}

	/**
	 * Returns -1 for any amount other than 9, 49, 99 or 149. Otherwise the id depends on the
	 * amount, on whether CURRENT_SID equals "79", and on whether type is 0. For example, amount 99
	 * with type 1 gives 60250 when the sid is "79" and 60258 otherwise.
	 */
	private int getProductId(int amount, int type) {
		int productId = -1;
		if ("79".equals(PHPCMDConstants.CURRENT_SID)) {
			switch (amount) {
			case 9:
				productId = (type == 0 ? 60244 : 60248);
				break;
			case 49:
				productId = (type == 0 ? 60245 : 60249);
				break;
			case 99:
				productId = (type == 0 ? 60246 : 60250);
				break;
			case 149:
				productId = (type == 0 ? 60247 : 60251);
				break;
			}
		} else {
			switch (amount) {
			case 9:
				productId = (type == 0 ? 60252 : 60256);
				break;
			case 49:
				productId = (type == 0 ? 60253 : 60257);
				break;
			case 99:
				productId = (type == 0 ? 60254 : 60258);
				break;
			case 149:
				productId = (type == 0 ? 60255 : 60259);
				break;
			}
		}
		return productId;
	}

	/**
	 * Returns true only when res is JSON with a non-empty ORDER string. Malformed JSON sets
	 * resultCode to -2, and OrderCreateTask then sets -1 on any false return.
	 */
	boolean parseOrderResponse(PhpResult result, String res) {
		boolean succeed = false;
		if (result != null && !"".equals(res) && res != null) {
			try {
				JSONObject jo = new JSONObject(res);
				String orderId = JsonUtil.getString(jo, "ORDER", "");
				if (!"".equals(orderId)) {
					this.orderId = orderId;
					succeed = true;
				}
			} catch (JSONException e) {
				AppLog.logErrorException(this, e);
				// 解析异常
				result.resultCode = -2;
			}
		}
		return succeed;
	}

	// 发起购买动作
	final void startPurchase(int amount, int type, int position) {
		TreeMap<String, Object> param;
		// An amount with no product id gives -1, and the tap then sends no request.
		int productId = getProductId(amount, type);
		if (productId != -1) {
			param = new TreeMap<String, Object>();
			param.put("sitemid", MessageManager.getInstance().getSitemid());
			param.put("id", productId);
			requestOrder(param, productId + "",
					new PayResultCallback(this, position, type));
		}
	}

	// 请求订单
	public void requestOrder(TreeMap<String, Object> param, String itemID,
			RequestCallback c) {
		TipsTaskLauncher.executeWithTips(mActivity, "กำลังโหลดข้อมูลอยู่………", false, new OrderCreateTask(this, param, itemID, c));
	}

	/**
	 * Passed with the order to com.lanrevan.pay.a.a; messages sent to it go to
	 * PurchaseHandler.handleMessage.
	 */
	final Handler handler = new PurchaseHandler(this);

	@Override
	public void init() {
		goldChips = new SparseArray<String>();
		boyaBiChips = new SparseArray<String>();
		goldChips.put(49, "50,000");
		goldChips.put(99, "110,000");
		goldChips.put(149, "180,000");
		boyaBiChips.put(49, "10");
		boyaBiChips.put(99, "20");
		boyaBiChips.put(149, "32");
	}

	@Override
	public void release() {
		// Runs from the constructor after init, because setAdapter makes the list call getCount,
		// which reads goldChips.
		chipList = (ListView) contentView.findViewById(R.id.youxibi_list);
		chipAdapter = new ChipListAdapter(this, 0);
		chipList.setAdapter(chipAdapter);
		chipList.setCacheColorHint(0);
		chipList.setDivider(null);
		
	}

	@Override
	public void setListener() {

	}

	@Override
	public void setStyle(int type) {
		// Any type other than 0 shows boyaBiChips; notifyDataSetChanged makes the list rebind
		// every visible row.
		chipAdapter.setType(type);
		chipAdapter.notifyDataSetChanged();
	}

}
