/*
 * Shows a list of chip packages priced in baht and carries a purchase through to the AlvaVia
 * payment view. init fills two SparseArrays keyed by the baht price (500 to 10000) with amount
 * labels, and setStyle switches which array ChipsAdapter shows. After a confirmed tap, startOrder
 * maps price and type to a product id and runs CreateOrderTask through createOrder.
 * parseOrderResponse stores the server's order number in orderId, and OrderCallback later reads it
 * into buildPaymentBundle. The listeners share state through this panel: price is set when a row
 * is tapped, and orderId is cleared before each order.
 */
package com.lanveria.entity.market.alvavia;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.CommonBasePage;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;
import com.jalvolor.paysbuylib.AlvaViaUI;
import com.solratro.PopupMessage;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AlvaviaChipsView extends CommonBasePage {

	/** popupcode **/
	int popupCode = 323;

	/**
	 * Popup id used only by showErrorPopup, kept apart from popupCode, which PurchaseClickListener
	 * uses for the confirmation popup.
	 */
	private int chipsPopupCode = 324;

	/**
	 * Found in release(), which the constructor runs before init() because init dereferences it.
	 */
	private ListView chipList;
	ChipsAdapter adapter;
	/** 保存道具价格 */
	int price = 0;
	/** 获取的订单号 **/
	public String orderId = "";

	/**
	 * Keys are baht prices and values are the type-0 label text; SparseArray keeps keys ascending,
	 * so list position 0 is the 500 entry.
	 */
	private final SparseArray<String> chipLabels = new SparseArray<String>();
	/**
	 * Same keys as chipLabels, with the labels shown when type is 1.
	 */
	private final SparseArray<String> bahtLabels = new SparseArray<String>();
	/**
	 * Replaced on every showAlvaViaView call; setListener dereferences it, so it must not run
	 * before one exists.
	 */
	AlvaViaUI alvaViaView;
	LanveriaActivity context;
	RelativeLayout container;

	public AlvaviaChipsView(LanveriaActivity context, int layoutId,
			RelativeLayout container) {
		super(layoutId);
		this.context = context;
		this.container = container;
		// Swapping these two calls would make init work on a null chipList.
		release();
		init();
	}

	/**
	 * 官网包与sid为79的包使用不同的商品id
	 */
	private int getChipResId(int money, int type) {
		// Stays -1 for any price outside the five known ones, and startOrder then sends nothing.
		int resId = -1;
		// Example: money 1000 with type 1 gives 16027 for sid 79 and 15947 otherwise; any type
		// other than 1 gives the lower id, 16022 or 15942.
		if ("79".equals(PHPCMDConstants.CURRENT_SID)) {
			switch (money) {
			case 500:
				resId = type == 1 ? 16026 : 16021;
				break;
			case 1000:
				resId = type == 1 ? 16027 : 16022;
				break;
			case 2000:
				resId = type == 1 ? 16028 : 16023;
				break;
			case 5000:
				resId = type == 1 ? 16029 : 16024;
				break;
			case 10000:
				resId = type == 1 ? 16030 : 16025;
				break;
			default:
				break;
			}
		} else {
			switch (money) {
			case 500:
				resId = type == 1 ? 15946 : 15941;
				break;
			case 1000:
				resId = type == 1 ? 15947 : 15942;
				break;
			case 2000:
				resId = type == 1 ? 15948 : 15943;
				break;
			case 5000:
				resId = type == 1 ? 15949 : 15944;
				break;
			case 10000:
				resId = type == 1 ? 15950 : 15945;
				break;
			default:
				break;
			}
		}
		return resId;

	}

	final void startOrder(int money, int type) {
		// The id goes into the map as "id" and also, as a string, becomes CreateOrderTask's
		// apiPath.
		int resId = getChipResId(money, type);
		String desc = getChipTitle(money, type);
		// An unknown price ends here silently, with no request and no popup.
		if (resId != -1) {
			TreeMap<String, Object> map = new TreeMap<String, Object>();
			map.put("sitemid", MessageManager.getInstance().getSitemid());
			map.put("id", resId);
			createOrder(map, resId + "", new OrderCallback(this, money, desc));
		}

	}

	private String getChipTitle(int money, int type) {
		LanveriaApp application = LanveriaApp.getInstance();
		int id = 0;
		switch (money) {
		case 500:
			// Type 1 takes the even-numbered strings info14 to info22; every other type takes
			// info4 to info12.
			id = type == 1 ? R.string.alvavia_info14 : R.string.alvavia_info4;
			break;
		case 1000:
			id = type == 1 ? R.string.alvavia_info16 : R.string.alvavia_info6;
			break;
		case 2000:
			id = type == 1 ? R.string.alvavia_info18 : R.string.alvavia_info8;
			break;
		case 5000:
			id = type == 1 ? R.string.alvavia_info20 : R.string.alvavia_info10;
			break;
		case 10000:
			id = type == 1 ? R.string.alvavia_info22 : R.string.alvavia_info12;
			break;
		default:
			break;
		}
		return application.getString(id);
	}

	/**
	 * 订单返回与处理
	 */
	final boolean parseOrderResponse(PhpResult response, String orderRet) {
		boolean ret = false;

		// A null response or an empty or null body returns false and leaves resultCode untouched.
		if (response != null && !"".equals(orderRet) && orderRet != null) {
			try {
				JSONObject json = new JSONObject(orderRet);
				// A missing RET defaults to 1, so it counts as a failed order.
				int status = JsonUtil.getInt(json, "RET", 1);
				if (status == 0) {
					String order = JsonUtil.getString(json, "ORDER", "");
					// RET 0 with an empty ORDER returns false without setting a code;
					// CreateOrderTask then turns that into -1.
					if (!"".equals(order)) {
						orderId = order;
						ret = true;
					}
				} else {
					// -3 marks a server refusal, and -2 below marks a body that is not valid JSON.
					response.resultCode = -3;
				}
			} catch (JSONException e) {
				AppLog.logErrorException(this, e);
				response.resultCode = -2;
			}
		}
		return ret;
	}

	final Bundle buildPaymentBundle(String order, int money, String desc) {
		Bundle list = new Bundle();
		list.putString("inv", order);
		list.putString("itm", "LANVERIA");
		// Both amounts are the baht price as a decimal string, for example 500 becomes "500".
		list.putString("amt", money + "");
		list.putString("paypal_amt", money + "");
		list.putString("method", "1");
		list.putString("language", "T");
		list.putString("opt_name", "");
		list.putString("opt_email", "");
		list.putString("opt_mobile", "");
		list.putString("opt_address", "");
		list.putString("opt_detail", "");
		return list;
	}

	final void showErrorPopup(String msg) {
		context.openPopupWindow(chipsPopupCode, new PopupMessage(context, msg,
				null));
	}
	
	public void createOrder(TreeMap<String, Object> map, String idStr, TaskCallback callback){
        // The tip text is shown while CreateOrderTask runs, and the task later hands its result to
        // the callback.
        TipsTaskLauncher.executeWithTips(context,LanveriaApp.getInstance()
        		.getString(R.string.php_qingqiufahuo),
                false, new CreateOrderTask(this,map,idStr,callback));
	}

	/**
	 * 游戏币、博雅币切换监听
	 */
	@Override
	public void setStyle(int type) {
		switch (type) {
		case 0:
			// Type 0 shows chipLabels; any other value falls to bahtLabels with type 1.
			this.adapter.updateData(this.chipLabels, 0);
			break;
		default:
			this.adapter.updateData(this.bahtLabels, 1);
			break;
		}
		// updateData only swaps references, so the list redraws only because of this call.
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void init() {
		// Clearing first drops any keys left over from an earlier init before the five entries are
		// put back.
		this.chipLabels.clear();
		this.bahtLabels.clear();
		this.chipLabels.put(500, "800,000");
		this.chipLabels.put(1000, "1,840,000");
		this.chipLabels.put(2000, "4,300,000");
		this.chipLabels.put(5000, "13,100,000");
		this.chipLabels.put(10000, "30,400,000");

		this.bahtLabels.put(500, "115");
		this.bahtLabels.put(1000, "240");
		this.bahtLabels.put(2000, "510");
		this.bahtLabels.put(5000, "1,355");
		this.bahtLabels.put(10000, "2,855");

		// The list starts in type 0, showing chipLabels.
		this.adapter = new ChipsAdapter(this, this.chipLabels, 0);
		this.chipList.setAdapter(this.adapter);
		this.chipList.setCacheColorHint(0);
		this.chipList.setFocusable(false);
		this.chipList.setItemsCanFocus(false);
		this.chipList.setDivider(null);

	}

	@Override
	public void release() {
		this.chipList = (ListView) contentView.findViewById(R.id.youxibi_list);

	}

	@Override
	public void setListener() {
		alvaViaView.setListenerAlvaVia(new AlvaviaResultListener(this));

	}
	
	/**
	 * Each call builds a new AlvaViaUI and adds it to the container; earlier views stay in the
	 * container, hidden or visible.
	 */
	public void showAlvaViaView(){
    	alvaViaView = null;
        alvaViaView = new AlvaViaUI(context, null);
        // setListener must follow the assignment above, since it attaches to the new instance.
        setListener();
        container.addView(alvaViaView);
        // Kept hidden until OrderCallback has filled it with payment data.
        alvaViaView.setVisibility(View.GONE);
    }

}
