/*
 * Handles the buy button: it takes the amount from whichever option area is showing and asks the
 * user to confirm it in a popup, whose confirm callback then calls MolActivity.buy.
 */
package com.lanveria.entity.market.mol;

import android.view.View;

import com.solratro.StandardSmallPopup;

/**
 * 购买按钮
 */
class BuyButtonListener implements View.OnClickListener {
	final MolActivity activity;
	
	BuyButtonListener(MolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.price > 0 || activity.coinAmount > 0) {
			int whichOption = 2;
			int amount = 0;
			// A visible radioArea means option 1 and coinAmount; otherwise it is option 2 and
			// price. With the defaults from bindViews (radioArea gone, both values 50), this gives
			// option 2 with amount 50.
			if(activity.radioArea.getVisibility() == View.VISIBLE) {
				whichOption = 1;
			} 
			
			if (whichOption == 1) {
				amount = activity.coinAmount;
			} else {
				amount = activity.price;
			}
			
			String message = "ท่านเลือกเติมเงิน"+amount+"บาท หากเลือกผิด ท่านต้องรับผิดชอบเองค่ะ";
			activity.openPopupWindow(activity.purchaseRequestCode, new
					StandardSmallPopup(activity, 3, message, new ConfirmClickListener(this, amount, whichOption)));
		}else{
			activity.showErrorPopup("กรุณากรอกหมายเลขบัตรค่ะ");
		}
	}
}
