/*
 * Positive button of the alert that ShowResultDialogTask builds; a click only dismisses that
 * alert, and the task it keeps is not read here.
 */
package com.lanrevan.payflow;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ShowResultDialogTask resultDialogTask;

    DismissClickListener(ShowResultDialogTask showResultDialogTask) {
        this.resultDialogTask = showResultDialogTask;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
