/*
 * Cancel handler wired to MolActivity's cancel button: it opens MarketActivityFb and finishes the
 * top-up screen, so that screen is not returned to with Back.
 */
package com.lanveria.entity.market.mol;

import android.content.Intent;
import android.view.View;

import com.lanveria.entity.market.prop.MarketActivityFb;

/**
 * 取消
 */
class MarketFbClickListener implements View.OnClickListener {
	final MolActivity activity;
	
	MarketFbClickListener(MolActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, MarketActivityFb.class);
		activity.startActivity(intent);
		activity.finish();
	}}
