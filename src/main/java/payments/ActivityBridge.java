/*
 * Relays events from a payment dialog to the hosting MpActivity. It builds an encryptor from the
 * service's key, turns command strings into dialog changes, a restart, completion or opening a web
 * link, and passes payment requests to the activity's payment handler. All state lives in the
 * wrapped activity.
 */
package payments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.braintreegateway.encryption.b;

import billing.lib.DialogCallback;
import billing.lib.NoOpLogger;
import mp.lib.model.HttpRequestAction;
import mp.lib.model.PaymentRequest;

class ActivityBridge implements DialogCallback {
	final MpActivity activity;


	ActivityBridge(MpActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public b getEncryptor() {
		if (activity.service != null)
		{
			String key = activity.service.getCcbEncryptionKey();
			if (key != null)
				try {
					return new b(key);
				} catch (Exception e) {
					NoOpLogger.error("Bad key", e);
				}
		}
		return null;
	}


	@Override
	public void notifyMessage(String message) {
		NoOpLogger.debug("Event: " + message);

        // Commands match case-insensitively; a message that is neither a known command nor an http
        // or https link is only logged.
        if (message.equalsIgnoreCase("fortumo:dialog/terms"))
        {
            Dialog dialog = MpActivity.createDialog(activity, -1);
            dialog.setOnKeyListener(MpActivity.searchKeyBlocker);
            dialog.show();
        }
        else if (message.equalsIgnoreCase("fortumo:dialog/help"))
        {
            activity.showDialog(4);
        }
        else if (message.equalsIgnoreCase("fortumo:dialog/action"))
        {
            // Removing the dialog first discards Android's cached copy, so showDialog builds it
            // again instead of reusing it.
            activity.removeDialog(1);
            activity.showDialog(1);
        }
        else if (message.equalsIgnoreCase("fortumo:dialog/restart"))
        {
            activity.removeDialog(1);
            activity.restart();
        }
        else if (message.equalsIgnoreCase("fortumo:finish"))
        {
            activity.complete(activity.request);
        }
        else if (message.equalsIgnoreCase("fortumo:dialog/state"))
        {
            activity.showDialog(16);
        }
        else if (message.indexOf("http://") == 0 || message.indexOf("https://") == 0)
        {
            // URL prefixes are checked case-sensitively; a parse failure or no activity to view
            // the link is logged, not thrown.
            try
            {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(message));
                activity.startActivity(intent);
            }
            catch (Exception e)
            {
                NoOpLogger.error("Bad url", e);
            }
        }
	}


	@Override
	public void notifyAction(PaymentRequest request) {
        NoOpLogger.debug("Action: "+ request.getName());

        // HTTP actions show dialog 0 and go to handle() with the activity's request and params;
        // other requests close dialog 1 and are executed directly.
        if (request instanceof HttpRequestAction)
        {
            activity.showDialog(0);
            activity.paymentHandler.handle((HttpRequestAction)request, activity.request, activity.params);
        }
        else
        {
            activity.removeDialog(1);
            activity.paymentHandler.executeRequest(request);
        }
	}
}
