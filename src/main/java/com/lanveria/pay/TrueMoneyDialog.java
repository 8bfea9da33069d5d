/*
 * Dialog that collects a card number for the manager's order. It is shown as soon as it is built,
 * then sized and filled with its layout. Its buttons are wired so that cancel clears the field and
 * OK validates and confirms through ConfirmClickListener.
 */
package com.lanveria.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.NumberUtil;

class TrueMoneyDialog extends AlertDialog {

    /**
     * 取消按钮
     */
    private Button cancelButton;
    /**
     * 确定按钮
     */
    private Button okButton;

    /**
     * Passed on by CardConfirmCallback to postOrder; assigned only after show() and
     * setContentView.
     */
    String info;
    /**
     * Package-visible so ClearCardListener and ConfirmClickListener can read and clear it.
     */
    EditText cardNumberField;
    final PayMentsManager manager;

    protected TrueMoneyDialog(PayMentsManager paymentsManager, Context context, String info) {
        super(context);
        manager = paymentsManager;
        // show() runs before setLayout and setContentView, so the size, 800 by 480 scaled through
        // NumberUtil, is applied to the shown window.
        show();
        // 对话框的尺寸设定
        getWindow().setLayout(NumberUtil.scaleWidth(800),
                NumberUtil.scaleHeight(480));
        setContentView(R.layout.truemoney_dialog);

        this.info = info;

        Window window = this.getWindow();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this AlertDialog take input method
        // focus, so the soft keyboard can open for the card number.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        addEvent();
    }

    private void addEvent() {

        // Views can be found only after setContentView, which the constructor calls before
        // addEvent.
        cancelButton = (Button) findViewById(R.id.BtnCancel);
        okButton = (Button) findViewById(R.id.BtnOK);
        cardNumberField = (EditText) findViewById(R.id.card_num);

        // 取消监听
        cancelButton.setOnClickListener(new ClearCardListener(this));

        // 确定监听
        okButton.setOnClickListener(new ConfirmClickListener(this));

    }
}
