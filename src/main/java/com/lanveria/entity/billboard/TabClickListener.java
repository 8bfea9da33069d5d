/*
 * Routes clicks from BillboardActivity's close button, its achievement and billboard tabs, and its
 * three category buttons. Clicks that BusyChecker reports as rapid are ignored. Each tab logs an
 * analytics event and disables itself before starting its load: the achievement tab calls
 * checkMedalAndLoad, and the billboard tab calls requestBoards with a BillboardRefreshCallback,
 * which re-enables that tab on every non-success path. Ids that match no case do nothing.
 */
package com.lanveria.entity.billboard;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;

class TabClickListener implements View.OnClickListener {
	
	final BillboardActivity activity;

	public TabClickListener(BillboardActivity activity, Context ctx) {
		this.activity = activity;
		headerView = LayoutInflater.from(ctx).inflate(R.layout.achievement_header, null);
	}
	
	private final View headerView;

	@Override
	public void onClick(final View v) {
		// Checked before the switch, so a rapid second tap neither logs an event nor starts a
		// second load.
		if (BusyChecker.isRapidClick()) {
			return;
		}
		
		switch (v.getId()) {
		case R.id.close:
			activity.back();
			break;
		case R.id.achievement_tap:
			com.umeng.analytics.b.n(activity, "btn_achievement", "点击成就");
			// Disabled before the load starts so the tab cannot be tapped again while the request
			// is pending.
			activity.achievementTab.setEnabled(false);
			activity.checkMedalAndLoad();
			break;
		case R.id.billboard_tap:
			com.umeng.analytics.b.n(activity, "btn_billboard", "点击排行榜");
			// Disabled first; BillboardRefreshCallback re-enables it on abort, failure and error,
			// but not on success.
			activity.billboardTab.setEnabled(false);
			activity.loader.requestBoards(new BillboardRefreshCallback(activity));
			break;
		// Each category opens BillboardSubActivity with "com.lanveria.category" set to 1, 2 or 3,
		// then finishes this activity.
		case R.id.billboard1:
		{
			final Intent i = new Intent(activity, BillboardSubActivity.class);
			i.putExtra("com.lanveria.category", 1);
			activity.startActivity(i);
			activity.finish();
		}
			break;
		case R.id.billboard2:
		{
			final Intent i = new Intent(activity, BillboardSubActivity.class);
			i.putExtra("com.lanveria.category", 2);
			activity.startActivity(i);
			activity.finish();
		}
			break;
		case R.id.billboard3:
		{
			final Intent i = new Intent(activity, BillboardSubActivity.class);
			i.putExtra("com.lanveria.category", 3);
			activity.startActivity(i);
			activity.finish();
		}
			break;
		default:
			break;
		}
	}
	
}
