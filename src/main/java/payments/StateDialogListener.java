/*
 * Stores the chosen state in the param request under "__state__". Position 0 stores an empty
 * string; position n stores the abbreviation at index n-1.
 */
package payments;

import android.content.DialogInterface;

import billing.lib.UsState;

class StateDialogListener implements DialogInterface.OnClickListener {
	final MpActivity activity;

	StateDialogListener(MpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, final int which) {
		dialog.dismiss();
		if (activity.paramRequest != null) {
			// Example: which 3 stores getStates()[2].abbreviation.
			activity.paramRequest.putParam("__state__",
			               which > 0 ? UsState.getStates()[which - 1].abbreviation : "");
		}
	}
}
