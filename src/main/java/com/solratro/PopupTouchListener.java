/*
 * Treats a touch on the symbol picker as a tap when the finger moves vertically less than
 * spacingPx between down and up; a tap selects the wheel's current item and closes the picker.
 */
package com.solratro;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
	
	final SymbolSelectPopup host;
	
	PopupTouchListener( SymbolSelectPopup popup ) {
		host = popup;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			host.wheelOffset = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (Math.abs(event.getY() - host.wheelOffset) < host.spacingPx) {
				host.selectedIndex = host.wheelView.getCurrentItem();
				host.close();
			}
			break;
		}
		return false;
	}
}
