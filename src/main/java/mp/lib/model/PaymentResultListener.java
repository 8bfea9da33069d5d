/*
 * Receives the outcome of the poll that DialogCancelListener starts, releases the shared database
 * manager and poller, and then sends the payment status to the widget bridge or closes the
 * activity.
 */
package mp.lib.model;

import billing.lib.StatusListener;

class PaymentResultListener implements StatusListener {
    final DialogCancelListener parent;
    
    PaymentResultListener(DialogCancelListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onComplete(final PaymentMessage message) {
        // Clearing loader lets a later cancel start a new poll.
        parent.state.manager.close();
        parent.state.manager = null;
        parent.state.loader = null;

        parent.activity.removeDialog(0);

        // Status 2 passes the message's payment details to onSuccess, status 3 calls onFailed, and
        // any other value just closes the activity.
        if (message.getBillingStatus() == 2) {
            parent.state.bridge.onSuccess(message.getRequestId(), message.getCreditAmount(), message.getPriceAmount(), message.getPriceCurrency(), message.getCreditName());
        } else if (message.getBillingStatus() == 3) {
            parent.state.bridge.onFailed();
        } else {
            parent.activity.closeActivity();
        }
    }
}
