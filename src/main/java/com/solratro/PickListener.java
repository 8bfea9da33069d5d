/*
 * For a pick differing from the popup's selectedIndex, shows that symbol and sets it as the
 * machine state's lucky icon.
 */
package com.solratro;

class PickListener implements OnPickListener {
	final TigerPopup host;
	PickListener( TigerPopup popup) {
		host = popup;
	}

	@Override
	public void onPicked(int index) {
		if (host.selectedIndex != index) {
			host.selectSymbol(index);
			host.machineState.setLuckyIcon(new BetRestoreCallback(host),
					index);
		}
	}
}
