/*
 * Handles clicks inside dialog 4. Every click first dismisses that dialog, then the clicked view's
 * id picks what comes next.
 */
package payments;

import android.text.TextUtils;
import android.view.View;

class DialogButtonListener implements View.OnClickListener {
	final MpActivity activity;

	DialogButtonListener(MpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dismissDialog(4);
		switch (view.getId()) {
		case 4:
			// With both notices empty, a pending param request on a type-4 service opens dialog 1
			// first. Otherwise payment starts at once, behind dialog 3.
			if (TextUtils.isEmpty(activity.serviceDetails.getPrimaryNotice())
			    && TextUtils.isEmpty(activity.serviceDetails.getSecondaryNotice())) {
				if (activity.paramRequest != null
				    && activity.serviceDetails.getType() == 4) {
					activity.showDialog(1);
				} else {
					activity.showDialog(3);
					activity.startPayment();
				}
			} else {
				activity.showDialog(7);
			}
			break;
		case 6:
			activity.showDialog(5);
			break;
		}
	}
}
