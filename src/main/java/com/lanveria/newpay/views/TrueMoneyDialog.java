/*
 * Dialog that collects a card number. Its cancel button empties the input, and its OK button
 * passes validation and confirmation to TrueMoneyDialogSubmitListener, which reads
 * cardNumberInput, context and callback from this dialog.
 */
package com.lanveria.newpay.views;

import android.app.Dialog;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.newpay.callback.MultiResultCallback;

public class TrueMoneyDialog extends Dialog {
	private Button cancelButton;
	private Button okButton;
	EditText cardNumberInput;
	LanveriaActivity context;
	MultiResultCallback callback;

	public TrueMoneyDialog(LanveriaActivity context, MultiResultCallback callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		// addEvent must run after setContentView, because its findViewById lookups return null
		// before the layout exists.
		show();
		setContentView(R.layout.truemoney_dialog);
		// Clearing this flag lets the card field bring up the soft keyboard inside the dialog.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		addEvent();
	}

	private void addEvent() {
		cancelButton = (Button) findViewById(R.id.BtnCancel);
		okButton = (Button) findViewById(R.id.BtnOK);
		cardNumberInput = (EditText) findViewById(R.id.card_num);
		cancelButton.setOnClickListener(new TrueMoneyDialogClearListener(this));
		okButton.setOnClickListener(new TrueMoneyDialogSubmitListener(this));
	}
}
