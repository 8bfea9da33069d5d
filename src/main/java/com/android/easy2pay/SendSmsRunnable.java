/*
 * Starts a charge by texting the partner id and pin to the given number. It resets progress, shows
 * the progress dialog, reports event 202 and registers the shared receiver. It then sends with a
 * pending intent carrying the three ids, so the receiver knows which charge finished.
 */
package com.android.easy2pay;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

class SendSmsRunnable implements Runnable {

	private final Easy2Pay easy2Pay;
	private final String ptxId;
	private final String userId;
	private final String txId;
	private final String pin;
	private final String smsNo;
	
	SendSmsRunnable(Easy2Pay easy2Pay, String ptxId, String userId, String txId, String pin, String smsNo) {
		this.easy2Pay = easy2Pay;
		this.ptxId = ptxId; 
		this.userId = userId;
		this.txId = txId;
		this.pin = pin;
		this.smsNo = smsNo;
	}

	@Override
	public void run() {
		easy2Pay.progressIndex = 0;
		easy2Pay.pgDialog.setPtxId(ptxId);
		easy2Pay.pgDialog.setUserId(userId);
		easy2Pay.pgDialog.setTxId(txId);
		easy2Pay.pgDialog.show();
		if(easy2Pay.listener != null) {
			easy2Pay.listener.onEvent(ptxId, userId, txId, 202, "Charging process is starting.");
		}
		// Registered before sending so the sent-status broadcast is not missed, and not exported
		// so other apps cannot deliver to it.
		easy2Pay.context.registerReceiver(easy2Pay.smsListener, new IntentFilter("algorism.ad.ohm.SMS_SENT_ACTION"), Context.RECEIVER_NOT_EXPORTED);
		SmsManager smsManager = SmsManager.getDefault();
		// Create Pending Intents
        PendingIntent piSend = null;
        Intent sent = null;
        sent = new Intent("algorism.ad.ohm.SMS_SENT_ACTION");
        sent.putExtra("ptxId", ptxId);
        sent.putExtra("txId", txId);
        sent.putExtra("userId", userId);
        // Every send uses request code 0 and the same action, so FLAG_UPDATE_CURRENT replaces the
        // previous extras with this charge's ids.
        piSend = PendingIntent.getBroadcast(easy2Pay.context, 0, sent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		String textmessage = easy2Pay.partnerId + " " + pin;
		smsManager.sendTextMessage(smsNo, null, textmessage, piSend, null);
	}
	
}
