/*
 * Handles card-code payments. The code/pwd constructor stores the card, and startOrder orders only
 * when both values are non-empty. requestOrder sends the card to card_create_order_new.php.
 * parseResult stores data.MSG as status and always returns 0, so onOrderResult runs whenever the
 * request got a reply. onOrderResult maps status to a message, notifies the callback and shows it
 * in a popup.
 */
package com.lanveria.newpay.paymodels;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.UserInfoUpdater;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.entity.newmarket.recharge.NewMarketActivityFb;
import com.lanveria.entity.newmarket.recharge.PayOptionController;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;
import com.solratro.PopupMessage;

import java.util.TreeMap;

import org.json.JSONObject;

public class MyCardPayModel extends BasePayModel{
	private String cardCode;
	private String cardPwd;
	private String status;

	/**
	 * This constructor leaves cardCode and cardPwd null, so startOrder never places an order for a
	 * model built this way.
	 */
	public MyCardPayModel(LanveriaActivity activity, PayItem data, PayResultCallback callback) {
		super(activity, data, callback);
	}

	public MyCardPayModel(LanveriaActivity activity, String code, String pwd, PayResultCallback callback) {
		super(activity, null, callback);
		cardCode = code;
		cardPwd = pwd;
	}
	
	private boolean isCardEmpty() {
		return cardCode == null || cardCode.equals("") || cardPwd == null || cardPwd.equals(""); 
	}
	
	@Override
	public void startOrder() {
		if (isCardEmpty()) {
			// The failure toast appears only when a PayItem supplied a non-zero pid; card-only
			// models fail silently.
			if (pid != 0) {
				LanveriaApp.getInstance().showToast(activity.getString(R.string.pay_failed));
			}
		} else {
			super.startOrder();
		}
	}

	@Override
	public JSONObject requestOrder() {
		// 添加参数
		int type = 1;
		// appid is 2 when CURRENT_SID is "79", otherwise 1.
		if (PHPCMDConstants.CURRENT_SID.equals("79")) {
			type = 2;
		}
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("sitemid", MessageManager.getInstance().getSitemid());
		params.put("appid", type);
		params.put("sid", 7);
		params.put("pmode", 11);
		params.put("mycardcode", cardCode);
		params.put("mycardpwd", cardPwd);
		params.put("ptype", 0);
		
		// The null id means no "id" key is added; the card fields travel inside pcenterData.
		return PayOrderApi.createOrder(null, "card_create_order_new.php", params);
	}

	@Override
	public int onOrderResult(int result) {
		// Unknown statuses, and a null status when the reply had no data object, fall through to
		// store_fail.
		String msg = activity.getString(R.string.store_fail);
		
		if ("success".equals(status)) {
			msg = activity.getString(R.string.store_suc);
			//******StatCode******
	        StatUploader.addTimedRecord(18069, false, "支付方式=mycard#支付成功次数=1");
	        StatUploader.addTimedRecord(18065, false, MessageManager.getInstance().getStatLabel() + "=1");
	        //******StatCode******
	        
			MessageManager.getInstance().setPaid(true);
	         PayOptionController.commitSelectedOption();

	         UserInfoUpdater.refreshUserFieldsDefault(activity);
	         // Success is reported as RET_PENDING, not RET_SUCCESS. The callback is used without a
	         // null check here, so this model needs one.
	         callback.onResponse(BasePayModel.RET_PENDING, status);
	         
	         //******StatCode******
	         if(activity instanceof NewMarketActivityFb){
	             // A payState of 2 logs a purchase stat; any success then sets payState to 1.
	             if(((NewMarketActivityFb)activity).payState==2){
	                 StatUploader.addTimedRecord(23004,false,"Mycard购买成功=1");
	             }
	             ((NewMarketActivityFb)activity).payState=1;
	         }
	         //******StatCode******
		}else{
		    callback.onWarning(BasePayModel.RET_FAIL, status);
		    
			if("fail".equals(status)){
                msg = activity.getString(R.string.store_fail);
            }else if("-1error".equals(status)){
                // Both -1error and -10error map to wrong_input.
                msg = activity.getString(R.string.wrong_input);
            }else if("-10error".equals(status)){
                msg = activity.getString(R.string.wrong_input);
            }else if("999error".equals(status)){
                msg = activity.getString(R.string.system_fail);
            }else if("-12error".equals(status)){
                msg = activity.getString(R.string.card_used);
            }
		}
		
		// Both the success and failure messages end in the same popup, id 445.
		activity.openPopupWindow(445, new PopupMessage(activity, msg, new PopupClickListener2(this)));
		
		return 0;
	}

	@Override
	public int parseResult(JSONObject ret) {
		JSONObject data = ret.optJSONObject("data");
		if (data != null) {
			// Without a default, a missing MSG gives an empty string, which is treated as a
			// failure.
			status = data.optString("MSG");
		}
		return 0;
	}

}
