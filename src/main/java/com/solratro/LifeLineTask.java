/*
 * Runs PhpHelper.useProperty(33) in onThreadRun and reports the outcome in onAfterUIRun. It
 * dismisses the progress dialog, then shows the returned text as a tip, or a failure toast when
 * the text is null or empty.
 */
package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.php.PhpHelper;
import com.umeng.analytics.b;

class LifeLineTask extends BackgroundTask {

	final PlayerInfoPopupWindow parent;
	String result = "";

	LifeLineTask(final PlayerInfoPopupWindow playerInfoPopupWindow) {
		super();
		parent = playerInfoPopupWindow;
	}

	@Override
	public void onAfterUIRun() {
		LanveriaApp.getInstance().dismissProgressDialog();
		// Only a non-empty result also makes the b.n call.
		if (result != null && !result.equals("")) {// 不为空，弹出提示框
			LanveriaApp.getInstance().showTips(result);
			b.n(parent.roomActivity, "game_jiuji_card", "房间内使用救济卡");
		} else {// 失败了

			LanveriaApp.getInstance().showToast(
					parent.getActivity().getString(R.string.fail));
		}
	}

	@Override
	public void onThreadRun() {
		result = PhpHelper.useProperty(33);
	}

	@Override
	public void onUIBackPressed() {
	}

}
