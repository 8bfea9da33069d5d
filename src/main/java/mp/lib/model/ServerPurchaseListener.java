/*
 * Reacts to a server status check for a purchase. Once the message's billing status is no longer
 * 1, it logs a statistics event unless owner.owner.started is set, and it resets the delay timer.
 */
package mp.lib.model;

import payments.Statistics;
import billing.lib.StatusListener;

class ServerPurchaseListener implements StatusListener {
    
    final ValidationThread owner;
    
    ServerPurchaseListener(ValidationThread owner) {
        this.owner = owner;
    }
    
    @Override
    public void onComplete(final PaymentMessage message) {
        // Locked on the message because SmsReceiver and SmsSentReceiver change its status under
        // the same lock.
        synchronized (message) {
            if (message.getBillingStatus() != 1) {
                if (!owner.owner.started) {
                    Statistics.logEvent("purchase info from server");
                }
                
                owner.owner.delayTimer.reset();
            }
        }
    }
}
