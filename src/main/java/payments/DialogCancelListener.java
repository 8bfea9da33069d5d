/*
 * On cancel, shows dialog 1 only when service details exist, a param request is pending and the
 * service type is 4. Any other case shows dialog 2.
 */
package payments;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final MpActivity activity;

	DialogCancelListener(MpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.serviceDetails == null || activity.paramRequest == null
		    || activity.serviceDetails.getType() != 4) {
			activity.showDialog(2);
		} else {
			activity.showDialog(1);
		}
	}
}
