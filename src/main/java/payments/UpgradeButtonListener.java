/*
 * Handles clicks inside dialog 5 by dismissing it first. View id 4 then moves on toward payment,
 * and id 5 returns to dialog 4.
 */
package payments;

import android.text.TextUtils;
import android.view.View;

class UpgradeButtonListener implements View.OnClickListener {
	final MpActivity activity;

	UpgradeButtonListener(MpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dismissDialog(5);
		switch (view.getId()) {
		case 4:
			// Unlike DialogButtonListener, a pending param request on a type-4 service is checked
			// before the notices, so dialog 1 wins even when notices are present.
			if (activity.paramRequest != null && activity.serviceDetails.getType() == 4) {
				activity.showDialog(1);
			} else if (TextUtils.isEmpty(activity.serviceDetails.getPrimaryNotice())
			           && TextUtils.isEmpty(activity.serviceDetails.getSecondaryNotice())) {
				activity.showDialog(3);
				activity.startPayment();
			} else {
				activity.showDialog(7);
			}
			break;
		case 5:
			activity.showDialog(4);
			break;
		}
	}
}
