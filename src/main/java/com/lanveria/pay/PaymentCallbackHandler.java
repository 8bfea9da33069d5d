/*
 * TaskCallback for a pay-order request, built with a PayChannelHelper and a payment type. The
 * abort, failure, JSON error and network error paths all open the same failure popup, id 557,
 * while a user-defined error is ignored. Success passes the helper's resultUrl and orderId on as
 * intent extras. Each popup path first checks isFinishing, so no popup opens on an activity that
 * is closing.
 */
package com.lanveria.pay;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.lanveria.TaskCallback;
import com.solratro.PopupMessage;
import com.solratro.WebPayPopupWindow;

class PaymentCallbackHandler implements TaskCallback {
    final PayChannelHelper helper;
    /**
     * Payment type chosen by the caller; only 47 changes the success path.
     */
    private final int type;

    PaymentCallbackHandler(PayChannelHelper helper, int type) {
        super();
        this.helper = helper;
        this.type = type;
    }

    public void onAbort(String message) {
        if (!this.helper.context.isFinishing()) {
            this.helper.context.openPopupWindow(557, new PopupMessage(this.helper.context, "เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ", null));
        }
    }

    public void onFailed() {
        if (!this.helper.context.isFinishing()) {
            this.helper.context.openPopupWindow(557, new PopupMessage(this.helper.context, "เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ", null));
        }
    }

    public void onJsonError(String message) {
        if (!this.helper.context.isFinishing()) {
            this.helper.context.openPopupWindow(557, new PopupMessage(this.helper.context, "เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ", null));
        }
    }

    public void onNetWorkError(String message) {
        if (!this.helper.context.isFinishing()) {
            this.helper.context.openPopupWindow(557, new PopupMessage(this.helper.context, "เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ", null));
        }
    }

    public void onUserDefineError(int error, String message) {
    }

    /**
     * The intent has no target set here, so no activity matches it and its start is skipped; the
     * activity always finishes afterwards, and type 47 also opens a web pay popup first.
     */
    public void onSucceed() {
        if (!this.helper.context.isFinishing()) {
            Intent intent = new Intent();
            intent.putExtra("URL", this.helper.resultUrl);
            // The order id is turned into its text form; for example, 1024 becomes "1024".
            intent.putExtra("product", new StringBuilder(String.valueOf(this.helper.orderId)).toString());
            if (this.type == 47) {
                // The popup gets the result URL with fixed labels, plus a WebPayDialogListener
                // holding this handler.
                this.helper.context.openPopupWindow(669, new WebPayPopupWindow(this.helper.context, this.helper.resultUrl, "12call", "50", new WebPayDialogListener(this)));
            }
            try {
                this.helper.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
            this.helper.context.finish();
        }
    }
}
