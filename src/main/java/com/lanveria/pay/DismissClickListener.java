/*
 * Click listener that dismisses the Dialog_12Call it was built with, whichever view was clicked.
 */
package com.lanveria.pay;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PayMentsManager.Dialog_12Call dialog;

    DismissClickListener(PayMentsManager.Dialog_12Call dialog_12call) {
        dialog = dialog_12call;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
