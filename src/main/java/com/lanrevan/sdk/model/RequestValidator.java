package com.lanrevan.sdk.model;

import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.lanrevan.data.Billing;
import com.lanrevan.data.PriceItem;
import com.lanrevan.pay.PayConfig;
import com.lanrevan.sdk.error.LanreVanException;
import com.lanrevan.sdk.log.Logger;

/**
 * Client-side step of a carrier charge: checks the SIM and the price, then sends the charge SMS
 * (keyword, prefix and transaction id to the price's shortcode). The charge itself is only
 * confirmed later by the status server.
 */
public class RequestValidator {

	public static boolean verifyClient(Billing billing) throws LanreVanException {
		return sendChargeSms(billing, "");
	}

	public static boolean verifyClientWithPrefix(Billing billing, String prefix) throws LanreVanException {
		return sendChargeSms(billing, prefix);
	}

	public static boolean verifySms(Billing billing, String prefix) throws LanreVanException {
		return sendChargeSms(billing, prefix);
	}

	private static boolean sendChargeSms(Billing billing, String prefix) throws LanreVanException {
		TelephonyManager telephony = (TelephonyManager) billing.getActivity()
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephony == null || telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
			Logger.e("Checkout", "no SIM ready");
			return false;
		}
		PriceItem item = PayConfig.priceItems == null ? null
				: (PriceItem) PayConfig.priceItems.get("" + billing.getPrice());
		if (item == null) {
			Logger.e("Checkout", "PRICE IS ERROR! " + billing.getPrice());
			return false;
		}
		String text = (item.getKeyword() + " " + prefix + billing.getTransactionId()).trim();
		try {
			SmsManager.getDefault().sendTextMessage(item.getDest(), null, text, null, null);
		} catch (Exception e) {
			throw new LanreVanException(502, "send sms ERROR! " + e.getMessage());
		}
		return true;
	}
}
