/*
 * Click handler for the prop-use popup. It holds the PropUseCallback that created it, and button
 * clicks take no action.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.common.ClickCallback;

class PropUsePopupListener implements ClickCallback {
	final PropUseCallback parent;

	PropUsePopupListener(PropUseCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(int button, int which) {
	}

}
