package com.lanveria.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;

import payments.PaymentRequest;
import payments.PaymentRequest$PaymentRequestBuilder;
import payments.PaymentResponse;

/**
 * Fortumo carrier billing (type 101): opens the Fortumo SDK's payment screen for the player's
 * chips product (named after the player's sitemid, which the pay server credits) and closes when
 * it answers. Billing status 2 is a confirmed charge; the market refreshes the balance from the
 * server when it resumes.
 */
public class FortumoPayActivity extends Activity {
	static final int REQUEST_CODE_FORTUMO = 1101;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fortumo);
		PaymentRequest request = new PaymentRequest$PaymentRequestBuilder()
				.setService(getString(R.string.fortumo_service_id), getString(R.string.fortumo_in_app_secret))
				.setProductName(MessageManager.getInstance().getSitemid() + "")
				.setDisplayString(getString(R.string.fortumo_text)).setConsumable(true).build();
		startActivityForResult(request.toIntent(this), REQUEST_CODE_FORTUMO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_FORTUMO) {
			boolean billed = data != null && new PaymentResponse(data).getBillingStatus() == 2;
			Toast.makeText(this, getString(billed ? R.string.pay_success : R.string.market_buy_failed),
					Toast.LENGTH_LONG).show();
			finish();
		}
	}
}
