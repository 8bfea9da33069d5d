/*
 * Queued message that, when handled, shows a toast built from the localized addchips_success
 * string, with each "#" in it replaced by the chip count stored at construction.
 */
package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

class AddChipsTask extends AppMessage {
	final RoomExtraMessageHandler owner;
	AddChipsTask(RoomExtraMessageHandler owner, int id, Object body, long chips) {
		super(id, body);
		this.owner = owner;
		this.chips = chips;
	}

	private final long chips;

	@Override
	public void onMsg(int cmd, Object args) {
		// The chips value is turned into text before the replace; 5000 chips puts "5000" wherever
		// the template has "#".
		LanveriaApp
				.getInstance()
				.showToast(
						owner.activity
								.getString(R.string.addchips_success)
								.replace(
										"#",
										new StringBuilder(String.valueOf(chips))
												.toString()));
	}
}
