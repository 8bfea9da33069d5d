/*
 * Records whether fetching payment data failed or succeeded as a statistics event, then ends the
 * statistics session for the stored context in both cases.
 */
package payments;

import android.content.Context;

import java.io.IOException;

import mp.lib.model.Service;
import mp.lib.model.FetchListener;

final class PaymentDataCallback implements FetchListener {
	final Context context;


	PaymentDataCallback(Context context)
	{
		this.context = context;
	}


	@Override
	public void onFailure(IOException e) {
		Statistics.logEvent("fetchPaymentDataFailure");
		Statistics.endSession(context);
	}


	@Override
	public void onSuccess(Service service) {
		Statistics.logEvent("fetchPaymentDataSuccess");
		Statistics.endSession(context);
	}
}
