/*
 * Runs when the dialog's button is pressed. It logs each collected request parameter, submits the
 * parameters to the bound service and then removes dialog 1.
 */
package payments;

import android.content.DialogInterface;

import java.util.Map;
import java.util.Set;

import billing.lib.Logger;

class ParamDumpListener implements DialogInterface.OnClickListener {

	final MpActivity activity;

	ParamDumpListener(MpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Needs both paramRequest and mpService to be set. Entries are logged before they are
		// submitted.
		for (Map.Entry pairs : (Set<Map.Entry>) activity.paramRequest.getParams().entrySet()) {
			Logger.debug("param key: " + (String) pairs.getKey() + " : param value: " + (String) pairs.getValue());
		}
		activity.mpService.submitParams(activity.paramRequest.getParams());
		activity.removeDialog(1);
	}

}
