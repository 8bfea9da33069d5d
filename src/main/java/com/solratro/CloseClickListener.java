/*
 * Closes the parent player info popup on any click, with no rapid-click check.
 */
package com.solratro;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final PlayerInfoPopupWindow parent;

	CloseClickListener(final PlayerInfoPopupWindow playerInfoPopupWindow) {
		parent = playerInfoPopupWindow;
	}

	@Override
	public void onClick(View view) {
		parent.close();
	}
}
