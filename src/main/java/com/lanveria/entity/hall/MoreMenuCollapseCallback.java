/*
 * On refresh, puts back the default more-options icon and hides menuMask, restoring the collapsed
 * look of the more-options menu.
 */
package com.lanveria.entity.hall;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;

/**
 * 更多选项框菜单折叠回调
 */
class MoreMenuCollapseCallback implements HallRefreshable {
	final HallActivity activity;
	
	MoreMenuCollapseCallback(HallActivity hallActivity) {
		activity = hallActivity;
	}
	
	@Override
	public void refresh() {
		activity.moreOptionsIcon.setBackgroundResource(R.drawable.hall_function_more_options);
		activity.menuMask.setVisibility(View.GONE);
	}
}
