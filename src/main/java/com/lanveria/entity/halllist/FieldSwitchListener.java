/*
 * Reacts to a choice in the field selection popup: it maps the field number to a label for
 * analytics, moves the room pager and reloads that field; dismissing the popup resets the arrow
 * icon.
 */
package com.lanveria.entity.halllist;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.StatUploader;
import com.solratro.FieldSelectListener;

class FieldSwitchListener implements FieldSelectListener {
	final HallListActivity activity;

	FieldSwitchListener(HallListActivity paramHallListActivity) {
		activity = paramHallListActivity;
	}

	@Override
	public void onFieldChanged(int i) {
		String str = "";
		// Only 1 to 4 have labels; any other number sends an empty label but still switches pages.
		if (i == 1) {
			str = "新手场";
		} else {
			if (i == 2) {
				str = "初级场";
			} else {
				if (i == 3) {
					str = "中级场";
				} else if (i == 4) {
					str = "高级场";
				}
			}
		}

		StatUploader.addTimedRecord(88803, false, "点击场次切换=1");
		com.umeng.analytics.b.n(activity, "btn_newplayer", str);
		// Pages are zero-based, so field 3 shows page 2 before selectField(3) loads it.
		activity.roomPager.setCurrentItem(i - 1);
		activity.selectField(i);
	}

	public void onDismiss() {
		activity.fieldArrowIcon.setBackgroundResource(R.drawable.hall_list_field_desc);
	}
}
