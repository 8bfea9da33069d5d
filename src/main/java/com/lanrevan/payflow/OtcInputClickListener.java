/*
 * Confirm button of the card-code dialog, which checks the entered code and turns it into a queued
 * billing. An empty entry keeps the dialog open and shows a tip whose icon depends on the card
 * type. Otherwise the dialog closes, an optional progress message appears, and a billing carrying
 * the code is queued before code 5 is posted to the dispatcher.
 */
package com.lanrevan.payflow;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevan.data.Billing;
import com.lanrevan.data.ErrorMessages;
import com.lanrevan.data.PayRequest;
import com.lanrevan.pay.LanrevanManager;
import com.lanrevan.sdk.log.Logger;
import com.lanrevan.sdk.model.DeviceInfo;

class OtcInputClickListener implements View.OnClickListener {
	private final EditText inputField;
	private final TextView tipText;
	private final int otcType;
	private final ImageView tipIcon;
	private final Context context;
	private final AlertDialog dialog;
	private final PayRequest payRequest;

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		String saveVersionViewId = this.inputField.getText().toString().trim();
		// Whitespace-only input counts as empty; the early returns leave the dialog open for
		// another try.
		if (saveVersionViewId == null
				|| saveVersionViewId.trim().length() < 1) {
			this.tipText.setText(ErrorMessages.getText((byte) 8));
			this.tipText.setVisibility(View.VISIBLE);
			// Card type 1 uses one tip icon and every other type the other, matching the logo
			// chosen when the dialog was built.
			if (this.otcType == 1) {
				this.tipIcon
						.setImageResource(DeviceInfo
								.getResourceIdByReflection(this.context,
										"drawable", "bluep_icon_one_calltip"));
				return;
			} else {
				this.tipIcon
						.setImageResource(DeviceInfo
								.getResourceIdByReflection(this.context,
										"drawable", "bluep_icon_true_tip"));
				return;
			}
		}
		// the entered card code is not written to the log
		Logger.i("LanreVan", "card code entered, length " + saveVersionViewId.length());
		this.dialog.cancel();
		if (LanrevanManager.isShowProgress()) {
			PaymentController.setProgressMessage(this.payRequest.getActivity(),
					true, ErrorMessages.getText((byte) 6));
		}
		Billing billing = new Billing(this.payRequest);
		billing.setCardCode(saveVersionViewId);
		// Same mapping handlePayRequest uses for a code given up front: card type 1 gives billing
		// type 5, any other gives 6.
		if (this.otcType == 1) {
			billing.setBillingType(5);
		} else {
			billing.setBillingType(6);
		}
		// Queued before code 5 is posted, so the billing is already in the queue when the
		// dispatcher handles that message.
		PaymentController.pendingBillings.add(billing);
		PaymentController.postMessageWithObject(5,
				this.otcType, 0, this.payRequest);
	}

	OtcInputClickListener(EditText inputField, TextView tipText,
			int otcType, ImageView tipIcon, Context context,
			AlertDialog dialog, PayRequest payRequest) {
		this.inputField = inputField;
		this.tipText = tipText;
		this.otcType = otcType;
		this.tipIcon = tipIcon;
		this.context = context;
		this.dialog = dialog;
		this.payRequest = payRequest;
	}
}
