/*
 * Sends clicks on the match screen's filter controls to the activity. For each toggle, the box,
 * its check mark and its label count as one target. The nine and six buttons, with their labels,
 * select filter 0 and filter 1.
 */
package com.lanveria.entity.match;

import android.view.View;

class MatchTabClickListener implements View.OnClickListener {

	final MatchActivity activity;

	MatchTabClickListener(MatchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (view.equals(activity.checkbox) || view.equals(activity.checkboxCheck)
				|| view.equals(activity.checkboxStr)) {
			activity.toggleHiddenPlaying();
		} else if (view.equals(activity.checkbox2)
				|| view.equals(activity.checkboxCheck2)
				|| view.equals(activity.checkboxStr2)) {
			activity.toggleHiddenEmpty();
		} else if (view.equals(activity.nineButton)
				|| view.equals(activity.nineStrText)) {
			activity.toggleFilter(0);
		} else if (view.equals(activity.sixButton)
				|| view.equals(activity.sixStrText)) {
			activity.toggleFilter(1);
		}
	}

}
