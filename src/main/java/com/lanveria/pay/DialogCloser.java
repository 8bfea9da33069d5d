/*
 * Keeps a reference to a Dialog_12Call for its close method.
 */
package com.lanveria.pay;

class DialogCloser {
    final PayMentsManager.Dialog_12Call dialog;

    DialogCloser(PayMentsManager.Dialog_12Call dialog_12call) {
        dialog = dialog_12call;
    }

    public void close() {
    }
}
