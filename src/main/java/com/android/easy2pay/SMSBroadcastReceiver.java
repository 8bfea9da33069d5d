/*
 * Handles the sent-status broadcast for a charging SMS. On success it raises the shared progress
 * counter by 10 and checks the charge. On any other result it reports error 305 to the listener,
 * closes the progress dialog and shows an alert.
 */
package com.android.easy2pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SMSBroadcastReceiver extends BroadcastReceiver
{
private final Easy2Pay easy2Pay;

SMSBroadcastReceiver(Easy2Pay easy2Pay)
{
	this.easy2Pay = easy2Pay;
}

@Override
public void onReceive(Context context, Intent intent)
{
	String _ptxId = intent.getStringExtra("ptxId");
	String _txId = intent.getStringExtra("txId");
	String _userId = intent.getStringExtra("userId");
	switch(this.getResultCode())
	{
		case Activity.RESULT_OK:
			easy2Pay.progressIndex = easy2Pay.progressIndex + 10;
			easy2Pay.pgDialog.setWaitProgress(easy2Pay.progressIndex);
			easy2Pay.checkCharged(_ptxId, _userId, _txId);
			break;
		
		default:
        	if(easy2Pay.listener != null) {
        		easy2Pay.listener.onError(_ptxId, _userId, _txId, 305, "Can not send message because no sevice, null PDU, radio off or etc.");
        	}
        	easy2Pay.pgDialog.dismiss();
			easy2Pay.showAlert("ไม่สามารถส่ง SMS ได้ กรุณาตรวจสอบซิมการ์ด"
					+ " หรือสัญญาณโทรศัพท์ และกรุณาลองใหม่อีกครั้งค่ะ");
    		break;
	}
	// Unregisters the shared receiver after either outcome, so it must be registered again before
	// the next send.
	context.unregisterReceiver(easy2Pay.smsListener);
}
}
