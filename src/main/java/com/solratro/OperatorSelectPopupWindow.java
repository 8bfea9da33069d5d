/*
 * Popup offering two operator buttons for SMS payment, opened under OPERATOR_POPUP_ID. One
 * constructor takes a ResultCodeCallback, which then receives the chosen channel code. The others
 * take order details: payment helper, price, amount text, item code and optional extra info.
 * OperatorClickListener passes those details to GameCoinPayment when no callback is set. Flag,
 * stored by every constructor, decides which pair of codes the buttons produce.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.lanveria.login.LoginMethod;
import com.lanveria.newpay.callback.ResultCodeCallback;
import com.lanveria.pay.PayRequestHelper;

public class OperatorSelectPopupWindow extends BasePopupWindow<LanveriaActivity>{


	public static final int OPERATOR_POPUP_ID=0x123456;
	LanveriaActivity context;
	ResultCodeCallback payCallback ;
	int Flag;
	String price ;
	String amountText ;
	int itemCode  ;
	Button maxisButton;
	Button celcomButton;
	String extraInfo ;
	PayRequestHelper payment ;
	/**
	 * Callback form: besides what the base class keeps, only flag and payCallback are stored.
	 */
	public OperatorSelectPopupWindow(LanveriaActivity context,int flag,
			ClickCallback parent,ResultCodeCallback payCallback) {
		super(context,parent);
		Flag = flag;
		this.payCallback = payCallback;
	}
	public OperatorSelectPopupWindow(LanveriaActivity context,int flag,PayRequestHelper payment, String price,
			String amountText, int itemCode,ClickCallback parent) {
		super(context,parent);
		this.context = context;
		Flag = flag;
		this.payment = payment;
		this.price = price;
		this.amountText = amountText;
		this.itemCode = itemCode;
	}
	/**
	 * Same as the previous constructor plus extraInfo, which is forwarded to the detailed coin
	 * order; the shorter form leaves it null.
	 */
	public OperatorSelectPopupWindow(LanveriaActivity context,int flag,PayRequestHelper payment, String price,
			String amountText, int itemCode,ClickCallback parent , String extraInfo) {
		super(context,parent);
		this.context = context;
		Flag = flag;
		this.payment = payment;
		this.price = price;
		this.amountText = amountText;
		this.itemCode = itemCode;
		this.extraInfo = extraInfo;
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow detailPopweWindow) {
   LayoutInflater inflate = (LayoutInflater) 
   getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   View view = inflate.inflate(R.layout.e2p_operator_select,
		   null,false);
   view.setFocusableInTouchMode(true);
   View bg = view.findViewById(R.id.messagebg);
   int height = bg.getLayoutParams().height;
   int width = bg.getLayoutParams().width;
   // The size comes from the messagebg view's declared layout width and height; the window is not
   // focusable.
   PopupWindow newpop = new PopupWindow(view, width, height, false);
   maxisButton = (Button) view.findViewById(R.id.maxis_btn);
   celcomButton = (Button) view.findViewById(R.id.celcom_btn);
   // Under the FB_TL login method the buttons are relabelled but keep the same channel codes.
   if(LanveriaApp.getLoginMethod() == LoginMethod.FB_TL){
	   maxisButton.setText("AIX");
	   celcomButton.setText("Others");
   }
   newpop.setBackgroundDrawable(new BitmapDrawable());
   addEvent();
   return newpop;
	}
	/**
	 * Built before the constructor body sets Flag; the listener reads Flag and the order fields
	 * only at click time, so it sees the values set later.
	 */
	private OnClickListener buttonClickListener = new OperatorClickListener(this);
	/**
	 * Must run after onCreatePopupWindow has looked up both buttons.
	 */
	private void addEvent(){
		 TouchFeedback feedback=TouchFeedback.getInstance();
		   maxisButton.setOnTouchListener(feedback);
		   maxisButton.setOnClickListener(buttonClickListener);
		   celcomButton.setOnTouchListener(feedback);
		   celcomButton.setOnClickListener(buttonClickListener);
		   
	   }
	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow detailPopweWindow) {
		
		return detailPopweWindow;
	}
	
}
