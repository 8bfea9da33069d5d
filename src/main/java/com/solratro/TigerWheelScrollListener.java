/*
 * Keeps the symbol picker's selectedIndex in step with its wheel: -1 while it spins, so a
 * dismissal then reports nothing, and the landed item once the spin finishes.
 */
package com.solratro;

import com.lanveria.entity.tigermachine.WheelScrollListener;
import com.lanveria.entity.tigermachine.WheelView;

class TigerWheelScrollListener implements WheelScrollListener {
	
	final  SymbolSelectPopup host;
	
	TigerWheelScrollListener( SymbolSelectPopup popup ) {  host = popup;}
	
	@Override
	public void onSpinFailed(WheelView wheel) {
	}

	@Override
	public void onSpinFinished(WheelView wheel) {
		if (wheel == host.wheelView) {
			host.selectedIndex = host.wheelView.getCurrentItem();
		}
	}

	@Override
	public void onSpinStarted(WheelView wheel) {
		if (wheel == host.wheelView) {
			host.selectedIndex = -1;
		}
	}
}
