package com.solratro;

import com.lanveria.entity.tigermachine.WheelScrollListener;
import com.lanveria.entity.tigermachine.WheelView;

class TigerWheelScrollListener implements WheelScrollListener {
	
	final  SymbolSelectPopup host;
	
	TigerWheelScrollListener( SymbolSelectPopup popup ) {  host = popup;}
	
	@Override
	public void onScrollCanceled(WheelView wheel) {
	}

	@Override
	public void onScrollFinished(WheelView wheel) {
		// Only the symbol wheel updates the pick; other wheels sharing this listener are ignored.
		if (wheel == host.symbolWheel) {
			host.pickedIndex = host.symbolWheel.getCurrentItem();
		}
	}

	@Override
	public void onScrollStarted(WheelView wheel) {
		if (wheel == host.symbolWheel) {
			// -1 marks "still scrolling", so a dismiss mid-scroll reports no pick.
			host.pickedIndex = -1;
		}
	}
}
