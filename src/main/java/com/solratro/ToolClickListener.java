/*
 * Handles taps on the dealer popup's tool icons. It stamps lastClickTime, posts one
 * CooldownMessage on the first tap and counts taps. It then either closes the popup or uses the
 * tool whose id is in the icon's tag.
 */
package com.solratro;

import android.view.View;

class ToolClickListener implements View.OnClickListener {

	final DealerPopup dealerPopup;
	
	ToolClickListener(DealerPopup dealerPopup) {
		this.dealerPopup=dealerPopup;
	}

	@Override
	public void onClick(View v) {
		DealerPopup.lastClickTime = System.currentTimeMillis();
		// cooldownStarted is never cleared here, so only the first tap posts the message.
		if(!dealerPopup.cooldownStarted){
			dealerPopup.cooldownStarted = true;
			new CooldownMessage(this, 7413, null).post(500);
		}
		// The count rises before the check, so the sixth tap brings it to 6 and closes the popup
		// without using a tool.
		dealerPopup.clickCount++;
		// more than 5 clicks closes the popup
		if(dealerPopup.clickCount > 5)
			dealerPopup.close();
		else{
			int toolId = (Integer) v.getTag();
			dealerPopup.activity.useProp(toolId, 0, 0);
		}
	}
}
