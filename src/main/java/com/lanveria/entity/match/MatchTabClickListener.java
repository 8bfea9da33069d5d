package com.lanveria.entity.match;

import android.view.View;

class MatchTabClickListener implements View.OnClickListener {

	final MatchActivity activity;

	MatchTabClickListener(MatchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each setting responds to its control, check image and label alike. Filter 0 belongs to the
	 * nine buttons and filter 1 to the six.
	 */
	public void onClick(View arg0) {
		if (arg0.equals(activity.checkbox) || arg0.equals(activity.checkboxCheck)
				|| arg0.equals(activity.checkboxStr)) {
			activity.toggleHiddenPlaying();
		} else if (arg0.equals(activity.checkbox2)
				|| arg0.equals(activity.checkboxCheck2)
				|| arg0.equals(activity.checkboxStr2)) {
			activity.toggleHiddenEmpty();
		} else if (arg0.equals(activity.nineButton)
				|| arg0.equals(activity.nineStrText)) {
			activity.toggleFilter(0);
		} else if (arg0.equals(activity.sixButton)
				|| arg0.equals(activity.sixStrText)) {
			activity.toggleFilter(1);
		}
	}

}
