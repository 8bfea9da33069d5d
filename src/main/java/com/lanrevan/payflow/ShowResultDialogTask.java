/*
 * UI-thread step for a billing's result. With the flag false it only dismisses the shared progress
 * dialog, which is what deliverBilling asks for. With the flag true it reuses the progress dialog
 * for the message while progressShown is set; otherwise it dismisses it and opens an alert with
 * the title, the message in white text and a button that only dismisses.
 */
package com.lanrevan.payflow;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.TextView;

import com.lanrevan.data.Billing;
import com.lanrevan.data.ErrorMessages;

class ShowResultDialogTask implements Runnable {
    private final Billing billing;
    private final String dialogTitle;
    private final String messageText;
    private final boolean shouldShowProgress;

    @Override // java.lang.Runnable
    public void run() {
        if (this.shouldShowProgress) {
            if (PaymentController.progressShown) {
                PaymentController.progressDialog.setMessage(this.messageText);
                PaymentController.progressDialog.show();
                return;
            }
            PaymentController.progressDialog.dismiss();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.billing.getActivity());
            alertDialogBuilder.setTitle(this.dialogTitle);
            TextView tipText = new TextView(this.billing.getActivity());
            tipText.setText(this.messageText);
            tipText.setTextColor(Color.WHITE);
            alertDialogBuilder.setView(tipText);
            // Button text is message 0, the same one the card-code dialog uses for its confirm
            // button.
            alertDialogBuilder.setPositiveButton(ErrorMessages.getText((byte) 0), new DismissClickListener(this));
            AlertDialog dialog = alertDialogBuilder.create();
            dialog.show();
            return;
        }
        PaymentController.progressDialog.dismiss();
    }

    ShowResultDialogTask(boolean showProgress, String message, Billing billing, String title) {
        this.shouldShowProgress = showProgress;
        this.messageText = message;
        this.billing = billing;
        this.dialogTitle = title;
    }
}
