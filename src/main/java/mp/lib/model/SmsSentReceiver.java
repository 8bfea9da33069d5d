/*
 * Handles the sent-status broadcast for an outgoing payment SMS. The message id extra selects the
 * pending payment. Any result other than RESULT_OK sets that payment's billing status to 3, saves
 * it if it was saved before, and resets the processor's delay timer. Unlike SmsReceiver, this code
 * leaves the payment in pendingPayments.
 */
package mp.lib.model;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import billing.lib.Logger;
import billing.lib.NoOpLogger;

class SmsSentReceiver extends BroadcastReceiver {
    
    final SmsMessageProcessor manager;
    
    SmsSentReceiver(SmsMessageProcessor manager) {
        this.manager = manager;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        long messageId = intent.getLongExtra("com.fortumo.android.extra.MESSAGE_ID", -1);
        
        // Broadcasts without the id extra are ignored, since -1 is the default passed to
        // getLongExtra.
        if (messageId == -1) {
            return;
        }
        
        boolean failed = false;
        // Result codes that the switch does not list are not logged, but they still count as
        // failures below.
        int resultCode = getResultCode();
        
        switch (resultCode) {
            case Activity.RESULT_OK:
                Logger.debug("SMS sent");
                break;
                
            case android.telephony.SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Logger.error("SMS not sent - generic failure");
                break;
                
            case android.telephony.SmsManager.RESULT_ERROR_RADIO_OFF:
                Logger.error("SMS not sent - radio off");
                break;
                
            case android.telephony.SmsManager.RESULT_ERROR_NULL_PDU:
                Logger.error("SMS not sent - null pdu");
                break;
                
            case android.telephony.SmsManager.RESULT_ERROR_NO_SERVICE:
                Logger.error("SMS not sent - no service");
                break;
        }
        
        // The list is walked under its lock. Only the first payment with this id is updated, and
        // then the loop stops.
        if (resultCode != Activity.RESULT_OK) {
            synchronized (BasePaymentProcessor.pendingPayments) {
                for (PaymentMessage message : BasePaymentProcessor.pendingPayments) {
                    if (message.getId() != messageId) {
                        continue;
                    }

                    synchronized (message) {
                        message.setBillingStatus(3);
                    
                        // A payment that was never saved is changed only in memory. A failed save
                        // is logged, but the payment still counts as failed.
                        if (message.isSaved() && !message.save(manager.database)) {
                            Logger.error("Could not persist failed payment");
                        }
                        
                        failed = true;
                        break;
                    }
                }   
            }
        
            // failed stays false when no pending payment has this id, so nothing is logged and the
            // timer is not reset.
            if (failed) {
                NoOpLogger.warn("Aborting payment for message id=" + messageId + " because of SMS send failure ..");
                manager.delayTimer.reset();
            }
        }
    }
}
