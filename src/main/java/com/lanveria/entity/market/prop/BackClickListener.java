/*
 * Forwards a click on the attached view to the activity's back() method.
 */
package com.lanveria.entity.market.prop;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final PropActivityFb activity;

	BackClickListener(PropActivityFb activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.back();
	}
}
