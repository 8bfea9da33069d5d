/*
 * Matches incoming SMS against the pending payments in BasePaymentProcessor.pendingPayments. It
 * takes a snapshot of that list first. Each non-empty message part is then tested, for every
 * payment with billing status 1, against the confirmation pattern, the payment's opt-in pattern
 * and the failure pattern. A confirmation sets the payment to 2 and removes it from the pending
 * list. An opt-in text is passed to processMoText. A failure sets status 3, locks the cached
 * service data and removes the payment.
 */
package mp.lib.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import payments.Statistics;
import billing.lib.DeviceInfo;
import billing.lib.Logger;
import billing.lib.NoOpLogger;

class SmsReceiver extends BroadcastReceiver {
    
    final SmsMessageProcessor manager;
    
    SmsReceiver(SmsMessageProcessor manager) {
        this.manager = manager;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        NoOpLogger.debug("SmSMessageProcessor : onReceive");
        
        try {
            // Copying under the lock lets the loop below remove matched payments from the shared
            // list without a concurrent-modification error, and without holding the lock for the
            // whole broadcast.
            List<PaymentMessage> pengingMessages = new LinkedList<PaymentMessage>();
            
            synchronized (BasePaymentProcessor.pendingPayments) {
                pengingMessages.addAll(BasePaymentProcessor.pendingPayments);
            }
            
            Bundle bundle = intent.getExtras();
            // Each pdus entry is decoded on its own, so a multi-part SMS is tested one part at a
            // time. A missing extra throws into the catch below.
            Object messages[] = (Object[]) bundle.get("pdus");
            
            for (Object eachMsg : messages) {
                SmsMessage msg = SmsMessage.createFromPdu((byte[]) eachMsg);
            
                if (TextUtils.isEmpty(msg.getMessageBody())) {
                    continue;
                }
            
                for (PaymentMessage message : pengingMessages) {
                    // The snapshot holds the same objects, so a payment set to 2 or 3 by an
                    // earlier part of this broadcast is skipped for the later parts.
                    if (message.getBillingStatus() != 1) {
                        continue;
                    }
                
                    String body = msg.getMessageBody();
                    if (manager.matchesConfirmationPattern(body, message)) {
                        NoOpLogger.debug("Confirmation received via SMS, payment completed");
                        
                        // The statistics event is logged only while the processor's started flag
                        // is false.
                        if (!manager.started) {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("service id", message.getServiceId());
                            Statistics.logEventWithParams("purchase sms received", params);
                        }
                        
                        recordPartCount(messages.length);
                        
                        // Status changes and saves happen under the message's lock, the same lock
                        // that SmsSentReceiver and ServerPurchaseListener take.
                        synchronized (message) {
                            message.setBillingStatus(2);
                            message.save(manager.database);
                        }

                        // The delay timer is reset on confirmation and on failure, but not for
                        // opt-in texts.
                        manager.delayTimer.reset();
                        
                        synchronized (BasePaymentProcessor.pendingPayments) {
                            BasePaymentProcessor.pendingPayments.remove(message);
                        }
                    } else if ((message.getOptinStatus() == 1 || message.getOptinStatus() == 3)
                            && !TextUtils.isEmpty(message.getOptinMtPattern()) && body.contains(message.getOptinMtPattern())) {
                        // Reached when the body is not a confirmation, the opt-in status is 1 or
                        // 3, and the body contains the non-empty opt-in pattern. The payment is
                        // not removed from pendingPayments here, so a later part can still confirm
                        // it.
                        recordPartCount(messages.length);

                        NoOpLogger.debug("Optin message received, sending response");

                        if (message.getOptinStatus() == 3) {
                            NoOpLogger.debug("(PS: Optin message was optional)");
                        }

                        synchronized (message) {
                            message.processMoText(body);
                            message.save(manager.database);
                        }
                    } else if (SmsMessageProcessor.matchesFailedPattern(body, message)) {
                        recordPartCount(messages.length);
                        
                        // Probably old XML
                        NoOpLogger.debug("Error confrmation SMS received - probably old XML?");

                        synchronized (message) {
                            message.setBillingStatus(3);
                            message.save(manager.database);
                        }

                        // Marks the stored data for this service and app id as locked in both
                        // loaders; the second loader is also keyed by the current operator info.
                        new BigXmlLoader(context, message.getServiceId(), message.getAppId()).lockXml();
                        new CachedServiceLoader(context, message.getServiceId(), message.getAppId(), DeviceInfo.getOperatorInfo(context)).markLocked();

                        synchronized (BasePaymentProcessor.pendingPayments) {
                            BasePaymentProcessor.pendingPayments.remove(message);
                        }

                        manager.delayTimer.reset();
                    }
                }
            }
        } catch (Exception e) {
            // One catch covers the whole broadcast, so an exception on one PDU or payment stops
            // processing of all the remaining ones.
            Logger.reportError(e);
        }
    }
    
    private void recordPartCount(int count) {
    }
}
