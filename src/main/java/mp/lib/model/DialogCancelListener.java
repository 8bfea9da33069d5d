/*
 * Handles cancellation of the payment widget dialog. On the first cancel it detaches and blanks
 * the WebView, shows dialog 0, opens the database and starts a BillingStatusPoller whose result
 * goes to a PaymentResultListener. The shared WidgetState holds the poller and database manager so
 * that listener can close and clear them later.
 */
package mp.lib.model;

import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import payments.MpActivity;
import billing.lib.BillingStatusPoller;
import billing.lib.DatabaseManager;
import billing.lib.Logger;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final WidgetState state;
    final MpActivity activity;
    final PaymentMessage payment;
    
    DialogCancelListener(WidgetState state, MpActivity activity, PaymentMessage payment) {
        this.state = state;
        this.activity = activity;
        this.payment = payment;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        // A non-null loader means a poll is already running, so a repeated cancel does nothing
        // until PaymentResultListener sets it back to null.
        if (state.loader == null) {
            try {
                // Id 1 is the id createDialog gives the WebView. Any failure here, such as a
                // missing view, is only logged, so polling still starts.
                WebView widget = (WebView) ((Dialog) dialog).findViewById(1);
                widget.setWebChromeClient(null);
                widget.setWebViewClient(null);
                
                widget.loadUrl("about:blank");
            } catch (Exception e) {
                Logger.error("Widget.onCancel", e);
            }
            
            activity.showDialog(0);

            state.manager = DatabaseManager.getInstance(activity.getApplicationContext());
            state.loader = new BillingStatusPoller(activity, state.manager.getDatabase());
            state.loader.poll(payment, new PaymentResultListener(this), false, 1, true);
        }
    }
}
