/*
 * Phone state listener that maps the GSM signal to a SignalLevelConfig index from 4 to 8; the
 * single-value callback only calls the superclass.
 */
package com.dorraro;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import com.dorraro.config.SignalLevelConfig;

class SignalStrengthListener extends PhoneStateListener {

	final SignalStrengthMonitor owner;

	SignalStrengthListener(SignalStrengthMonitor owner) {
		this.owner = owner;
	}

	@Override
	public void onSignalStrengthChanged(int asu) {
		super.onSignalStrengthChanged(asu);

	}

	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		super.onSignalStrengthsChanged(signalStrength);

		// 99 is the GSM value for an unknown signal, so the index is left as it was.
		if (signalStrength.getGsmSignalStrength() == 99) return;
		// Converts the 0 to 31 ASU reading to dBm: ASU 10 gives -93, which falls in -95 to -85 and
		// selects 5, and ASU 31 gives -51, which selects 8.
		int strengthDbm = (-113 + 2 * signalStrength.getGsmSignalStrength());
		if (strengthDbm > -110 && strengthDbm < -95)//弱
		{
			SignalLevelConfig.selectedIndex = 4;
		}
		else if (strengthDbm >= -95 && strengthDbm < -85)//中
		{
			SignalLevelConfig.selectedIndex = 5;
		}
		else if (strengthDbm >= -85 && strengthDbm < -75)//强
		{
			SignalLevelConfig.selectedIndex = 6;
		}
		else if (strengthDbm >= -75 && strengthDbm < -65)//强
		{
			SignalLevelConfig.selectedIndex = 7;
		}
		else if (strengthDbm >= -65)//强
		{
			// -110 or lower matches no branch, so signalLevel keeps
			// its previous value.
			SignalLevelConfig.selectedIndex = 8;
		}
		
	}
}
