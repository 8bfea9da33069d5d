/*
 * Dispatches clicks on the policy screen. secretButton opens settings and secretLayout4 opens
 * About, and both finish this activity. secretLayout2 and secretLayout3 open policy pages 1 and 2.
 */
package com.lanveria.entity.help;

import android.content.Intent;
import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.entity.set.AboutActivity;
import com.lanveria.entity.set.SetActivity;

/**
 * @Description 分为两个Tab的界面，Tab点击监听，按钮点击监听
 */
class SecretTabClickListener implements View.OnClickListener {
	final HelpSecretActivity secretActivity;

	SecretTabClickListener(HelpSecretActivity owner) {
		secretActivity = owner;
	}

	@Override
	public void onClick(View v) {
		if (!BusyChecker.isRapidClick()) {
			// The clicked view is disabled before dispatch and is not re-enabled in this listener.
			// Clicks that BusyChecker reports as rapid are dropped without disabling anything.
			v.setEnabled(false);
			if (v.equals(secretActivity.secretButton)) {
				// 设置
				Intent intent = new Intent(secretActivity,
						SetActivity.class);
				secretActivity.startActivity(intent);
				secretActivity.finish();
			} else if (v.equals(secretActivity.secretLayout4)) {
				// 关于
				Intent intent = new Intent(secretActivity,
						AboutActivity.class);
				secretActivity.startActivity(intent);
				secretActivity.finish();
			} else if (v.equals(secretActivity.secretLayout2)) {
				// 第一个TAB
				secretActivity.openPolicyPage(1);
			} else if (v.equals(secretActivity.secretLayout3)) {
				// 第二个TAB
				secretActivity.openPolicyPage(2);
			}
		}
	}
}
