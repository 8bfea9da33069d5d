/*
 * Replaces the help screen with SupportActivity, starting it and then finishing HelpActivity so
 * that back does not return to help.
 */
package com.lanveria.entity.help;

import android.content.Intent;
import android.view.View;

/**
 * @Description 打开客服监听
 */
class OpenSupportListener implements View.OnClickListener {
	final HelpActivity helpActivity;

	OpenSupportListener(HelpActivity owner) {
		helpActivity = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(helpActivity, SupportActivity.class);
		helpActivity.startActivity(intent);
		helpActivity.finish();
	}
}
