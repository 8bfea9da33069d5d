/*
 * Turns AlvaVia payment outcomes into toasts: error shows the buy-fail string and sucess shows the
 * buy-success string, ignoring the message and the Bundle.
 */
package com.lanveria.entity.market.alvavia;

import android.os.Bundle;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.jalvolor.paysbuylib.AlvaViaUI;

class AlvaviaResultListener implements AlvaViaUI.onListernerAlvaVia {

	final AlvaviaChipsView panel;
	LanveriaApp app;

	AlvaviaResultListener(AlvaviaChipsView panel) {
		this.panel = panel;
		app = LanveriaApp.getInstance();
	}

	@Override
	public void error(String message) {
		app.showToast(app.getString(R.string.tool_buy_fail));
	}

	@Override
	public void sucess(Bundle bdl) {
		app.showToast(app.getString(R.string.tool_buy_success));
	}
}
