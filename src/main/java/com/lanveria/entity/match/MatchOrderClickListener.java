/*
 * Sorts the room list by the fee column, orderType 3, and flips the direction on every accepted
 * tap.
 */
package com.lanveria.entity.match;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;

/** 参赛费排序 */
class MatchOrderClickListener implements View.OnClickListener {
	final MatchActivity activity;

	MatchOrderClickListener(MatchActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		if (!BusyChecker.isRapidClick()) {
			com.umeng.analytics.b.n(activity, "button-淘汰赛参赛费", "淘汰赛参赛费排序");
			// Flips the shared direction, whichever column set it last.
			activity.orderAsc = !activity.orderAsc;
			activity.orderType = 3;
			activity.hideOrderIcons();
			// Ascending shows the order_desc drawable, and descending shows order_asc.
			if (activity.orderAsc)
				activity.orderIcon3.setBackgroundResource(R.drawable.order_desc);
			else
				activity.orderIcon3.setBackgroundResource(R.drawable.order_asc);

			activity.orderIcon3.setVisibility(View.VISIBLE);
			activity.displayData(activity.orderType, activity.orderAsc);
		}
	}
}
