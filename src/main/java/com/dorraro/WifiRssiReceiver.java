/*
 * Broadcast receiver that, on each broadcast, reads the current Wi-Fi RSSI from the monitor's
 * wifiManager and sets SignalLevelConfig.selectedIndex to 3, 2 or 1.
 */
package com.dorraro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorraro.config.SignalLevelConfig;

class WifiRssiReceiver extends BroadcastReceiver {

	final SignalStrengthMonitor owner;

	WifiRssiReceiver(SignalStrengthMonitor owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int nowWifi = owner.wifiManager.getConnectionInfo().getRssi();
		SignalLevelConfig.selectedIndex = 1;
		// -55 and above gives 3, -70 to -56 gives 2, and anything lower gives 1; for example -60
		// gives 2.
		if (nowWifi >= -55)//强
		{
			SignalLevelConfig.selectedIndex = 3;
		}
		else if (nowWifi >= -70)//中
		{
			SignalLevelConfig.selectedIndex = 2;
		}
		else//弱
		{
			SignalLevelConfig.selectedIndex = 1;
		}
	}
}
