/*
 * Handles the send-result broadcast of a payment SMS. On success it calls the listener's onPrimary
 * with RESULT_OK and shows a success popup. On the generic-failure, radio-off and null-PDU codes
 * it passes that code to onSecondary and shows a failure popup. Each popup is shown for 3000. The
 * receiver unregisters itself after each broadcast. The listener is optional.
 */
package com.lanveria.common.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.IntEventListener;

class SmsSendReceiver extends BroadcastReceiver {
    private final IntEventListener listener;

    private final Context context;

    SmsSendReceiver(IntEventListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // RESULT_ERROR_NO_SERVICE and any other code go to default, which gives no callback and no
        // popup. BindResultReceiver, by contrast, treats NO_SERVICE as a failure.
        switch (getResultCode()) {
        case Activity.RESULT_OK:
            if (listener != null) {
                // The listener is called before the popup is shown, in both the success and
                // failure branches.
                listener.onPrimary(Activity.RESULT_OK);
            }
            LanveriaApp.getInstance().showPopupMessage(
                    LanveriaApp.getInstance().getString(
                            R.string.pay_type_sms_send_success), 3000);
            break;
        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
            if (listener != null) {
                listener.onSecondary(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
            }
            LanveriaApp.getInstance().showPopupMessage(
                    LanveriaApp.getInstance().getString(
                            R.string.pay_type_sms_send_fail), 3000);
            break;
        case SmsManager.RESULT_ERROR_RADIO_OFF:
            if (listener != null) {
                listener.onSecondary(SmsManager.RESULT_ERROR_RADIO_OFF);
            }
            LanveriaApp.getInstance().showPopupMessage(
                    LanveriaApp.getInstance().getString(
                            R.string.pay_type_sms_send_fail), 3000);
            break;
        case SmsManager.RESULT_ERROR_NULL_PDU:
            if (listener != null) {
                listener.onSecondary(SmsManager.RESULT_ERROR_NULL_PDU);
            }
            LanveriaApp.getInstance().showPopupMessage(
                    LanveriaApp.getInstance().getString(
                            R.string.pay_type_sms_send_fail), 3000);
            break;
        default:
            break;
        }
        // Runs for every result code, so one instance handles exactly one broadcast. The context
        // from the constructor must be the one the receiver was registered on.
        this.context.unregisterReceiver(this);
    }
}
