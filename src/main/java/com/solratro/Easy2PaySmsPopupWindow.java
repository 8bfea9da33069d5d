/*
 * Offers three SMS coin packs and starts payment for the one tapped. The constructor creates an
 * Easy2Pay client, stores it on the room activity and registers this window for its callbacks. A
 * buy click sets itemCode and price, then takes one of two paths. If Easy2Pay is enabled, it
 * requests an order whose success callback calls the client's purchase. If not, it routes by SIM
 * status to operator selection, a no-SIM message or a coin order. Easy2Pay errors, events and
 * purchase results are posted as app messages, and dismissing the window closes the client.
 */
package com.solratro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.easy2pay.Easy2Pay;
import com.android.easy2pay.Easy2PayListener;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.PhoneUtils;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.message.MessageManager;
import com.lanveria.pay.GameCoinPayment;
import com.lanveria.pay.PayRequestHelper;
import com.lanveria.common.upload.StatUploader;
import com.dorraro.RoomActivity;

public class Easy2PaySmsPopupWindow extends BasePopupWindow<LanveriaActivity>
		implements OnClickListener, Easy2PayListener {
	
	
	private ImageView exitButton;
	/**
	 * PurchaseResultTask uses this helper to reload the market, and it is also handed on to
	 * OperatorSelectPopupWindow and GameCoinPayment.
	 */
	PayRequestHelper payment;
	private Button buy1Button, buy2Button, buy3Button;
	
	/**
	 * Set by the last buy click. PurchaseOrderCallback and PurchaseResultTask read price later, so
	 * price must still hold the pack being paid for when they run.
	 */
	private int itemCode ;
	String price = "";
	 RoomActivity roomActivity;

	public Easy2PaySmsPopupWindow(RoomActivity context, ClickCallback parent) {
		super(context, parent);
		roomActivity = context;
		payment = new PayRequestHelper(context);
		
		// Replaces any client already stored on roomActivity.e2p; on dismissal, the dismiss
		// listener closes whatever client that field holds.
		roomActivity.e2p = new Easy2Pay(context, "YOUR_MERCHANT_ID",
				"YOUR_SECRET_KEY", 60, true);
		roomActivity.e2p.setEasy2PayListener(this);
	}

	/**
	 * Inflates the full-screen layout and routes all four controls to this window's click handler;
	 * only the three buy buttons get touch feedback.
	 */
	private PopupWindow findViews() {
		View v = LayoutInflater.from(roomActivity).inflate(R.layout.e2p_sms_window, null);
			PopupWindow newpop = new PopupWindow(v, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			
			exitButton = (ImageView) v.findViewById(R.id.exit);
			buy1Button = (Button) v.findViewById(R.id.btn_buy1);
			buy2Button = (Button) v.findViewById(R.id.btn_buy2);
			buy3Button = (Button) v.findViewById(R.id.btn_buy3);
			
			exitButton.setOnClickListener(this);
			buy1Button.setOnClickListener(this);
			buy2Button.setOnClickListener(this);
			buy3Button.setOnClickListener(this);
			buy1Button.setOnTouchListener(TouchFeedback.getInstance());
			buy2Button.setOnTouchListener(TouchFeedback.getInstance());
			buy3Button.setOnTouchListener(TouchFeedback.getInstance());

		
		return newpop;
	}

	public void onClick(View v) {
		// Rapid repeated taps are dropped, so one burst of taps cannot start two orders.
		if (BusyChecker.isRapidClick())
			return;
		// Each buy button picks its item code from two conditions: whether CURRENT_SID equals "79"
		// and whether Easy2Pay is enabled. For example, buy1 with SID "79" and Easy2Pay enabled
		// gives 18620 and price "49"; with Easy2Pay disabled it gives 45669.
		switch (v.getId()) {
		case R.id.btn_buy1:
			
			if("79".equals(PHPCMDConstants.CURRENT_SID)){
				if (MessageManager.getInstance().isEasy2PayEnabled()){
					itemCode = 18620;
				}else{
					itemCode = 45669;
				}
			}else{
				if (MessageManager.getInstance().isEasy2PayEnabled()){
					itemCode = 15374;
				}else{
					itemCode = 45663;
				}
			}
			price = "49";
			break;
		case R.id.btn_buy2:
			if("79".equals(PHPCMDConstants.CURRENT_SID)){
				if (MessageManager.getInstance().isEasy2PayEnabled()){
					itemCode = 18621;
				}else{
					itemCode = 45670;
				}
			}else{
				if (MessageManager.getInstance().isEasy2PayEnabled()){
					itemCode = 15375;
				}else{
					itemCode = 45664;
				}
			}
			price = "99";
			break;
		case R.id.btn_buy3:
			if("79".equals(PHPCMDConstants.CURRENT_SID)){
				if (MessageManager.getInstance().isEasy2PayEnabled()){
					itemCode = 18622;
				}else{
					itemCode = 45671;
				}
			}else{
				if (MessageManager.getInstance().isEasy2PayEnabled()){
					itemCode = 15376;
				}else{
					itemCode = 45665;
				}
			}
			price = "149";
			break;
		// Exit returns before the statistics and payment steps below.
		case R.id.exit:
			close();
			return;
		}
		// Statistics are recorded for every buy click, even when the no-SIM branch below returns
		// without paying.
		StatUploader.addTimedRecord(18067,
				false, "\u623f\u95f4\u5185-\u623f\u95f4e2p\u70b9\u51fb\u8d2d\u4e70=1");
		com.umeng.analytics.b.n(roomActivity,
				"\u623f\u95f4\u5185\u5546\u57ceE2P\u4e0b\u5355\u6b21\u6570", "\u623f\u95f4\u5185\u5546\u57ceE2P\u4e0b\u5355\u6b21\u6570");
		// With Easy2Pay enabled an order is requested first, and PurchaseOrderCallback starts the
		// SMS purchase only when that request succeeds.
		if (MessageManager.getInstance().isEasy2PayEnabled()) {
			payment.requestOrderPlain(itemCode,new PurchaseOrderCallback(this));
		} else {
			// The upper-cased SIM status text is tested in order and the first match wins. Text
			// containing "BE LOCKED" opens operator selection with flag 1, "NO SIM CARD" shows a
			// message for 3000 and stops, "UNKNOW REASON" opens selection with flag 2, and
			// anything else submits a coin order directly.
			String ss = PhoneUtils.getSimStatusText().toUpperCase();
			if (ss.contains("BE LOCKED")) {
				
				roomActivity.openPopupWindow(OperatorSelectPopupWindow.OPERATOR_POPUP_ID, 
						new OperatorSelectPopupWindow(roomActivity, 1, payment, price, price, itemCode,null));
			} else if (ss.contains("NO SIM CARD")) {
				LanveriaApp.getInstance().showPopupMessage(
						roomActivity.getString(R.string.hava_no_sim),
						3000);
				return;
			} else if (ss.contains("UNKNOW REASON")) {
				roomActivity.openPopupWindow(OperatorSelectPopupWindow.OPERATOR_POPUP_ID, 
						new OperatorSelectPopupWindow(roomActivity, 2, payment, price, price, itemCode,null));
			} else {
				GameCoinPayment.submitCoinOrder(
						12345, roomActivity,
						payment, 1, price, price, itemCode);
			}
		}
	}

	/**
	 * Attaches the listener that closes the Easy2Pay client when this window is dismissed.
	 */
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow detailPopweWindow) {
		PopupWindow popupWindow = findViews();
		popupWindow.setOnDismissListener(new Easy2PayDismissListener(this));
		return popupWindow;
	}

	/**
	 * Returns the existing window unchanged; nothing is refreshed on update.
	 */
	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow detailPopweWindow) {
		return detailPopweWindow;
	}

	/**
	 * Only error codes 301 to 306 produce a banner with the description; any other code is
	 * ignored.
	 */
	public void onError(String ptxid, String cpid, String cpreserved,
			int errorCode, String description) {
		switch (errorCode) {
		case 301:
		case 302:
		case 303:
		case 304:
		case 305:
		case 306:
			new ErrorMessageTask(this, 124, null,description).post();
			break;
		}
		
	}

	/**
	 * Event codes 201 to 203 are posted for debug logging; other codes are ignored.
	 */
	public void onEvent(String ptxId, String userId, String txId,
			int eventCode, String description) {
			switch (eventCode) {
			case 201:
			case 202:
			case 203:
			new EventLogTask(this, 125, null, ptxId, userId, txId, description).post();
			break;
		}
		
	}

	/**
	 * Every purchase result is posted whatever its code, and PurchaseResultTask decides between
	 * success and failure.
	 */
	public void onPurchaseResult(String ptxid, String cpid, String cpreserved,
			String txCode, int purchaseCode, String description) {
		new PurchaseResultTask(this, 126, null, purchaseCode, description).post();
	}
	
	 

}
