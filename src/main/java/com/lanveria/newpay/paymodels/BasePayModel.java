/*
 * Base class for each pay method. startOrder hands the model to an OrderTask behind an "ordering"
 * tips dialog. On a worker thread, OrderTask calls requestOrder and passes a non-null reply to
 * parseResult; a null reply counts as RET_FAIL. On the UI thread it calls onOrderResult only when
 * that code is zero or above. So parseResult must store whatever onOrderResult later reads, such
 * as an order number or a status.
 */
package com.lanveria.newpay.paymodels;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 支付model，所有支付方式必须实现这个model
 */
public abstract class BasePayModel {

	/**
	 * The negative codes (RET_ERROR, RET_FAIL) make OrderTask skip onOrderResult and report a
	 * failure instead.
	 */
	public static final int RET_ERROR = -1;// 错误
	public static final int RET_FAIL = -2;// 失败
	public static final int RET_SUCCESS = 1;// 成功
	public static final int RET_PENDING = 2;// 待处理
	
    public PayResultCallback callback;
	
	public LanveriaActivity activity;
	public int pid;
	public float amount;
	public int payType;
	public int channel;
	public long createTime;
	private PayItem data;
    
	public BasePayModel(LanveriaActivity activity) {
		this.activity = activity;
	}
	
	
	/**
	 * With null data, pid, amount, payType, channel and createTime stay 0. MyCardPayModel's card
	 * constructor relies on this.
	 */
	public BasePayModel(LanveriaActivity activity, PayItem data, PayResultCallback callback) {
		this.activity = activity;
		this.data = data;
		if (data != null) {
			this.pid = data.pid;
			this.amount = data.price;
			this.payType = data.firstPayType;
			// channel and pcard hold the same value; LanreVanModel reads pcard from the PayItem.
			this.channel = data.pcard;
			this.createTime = data.num;
		}
        this.callback = callback;
	}

	/**
	 * 显示下单提示，并在后台执行订单请求
	 */
    public void startOrder() {
		TipsTaskLauncher.executeWithTips(activity, activity.getString(R.string.ordering), false, new OrderTask(this));
	}
	
	/**
	 * 请求创建订单
	 * @return 订单请求返回的ret，失败时为null
	 */
	public abstract JSONObject requestOrder();

	
	public PayItem getData(){
	    return data;
	};
	
	
	/**
	 * Each call returns a new sorted map holding sitemid and id, so a caller can add keys to it
	 * without affecting later calls.
	 */
	protected TreeMap<String,Object> buildBaseParams(){
		TreeMap<String,Object> map=new TreeMap<String,Object>();
		map.put("sitemid", MessageManager.getInstance().getSitemid());
		map.put("id", pid);
		return map;
	}
	/**
	 * 处理下单结果，在UI线程调用
	 */
	public abstract int onOrderResult(int result);
	
	
	public abstract int parseResult(JSONObject ret);
}
