/*
 * Switches the expression popup to tab 0 on click, restyling the tab buttons and giving the grid a
 * new adapter.
 */
package com.solratro;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;

class ExpressionTabAllClickListener implements Button.OnClickListener{

	final ExpressionPopupWindow outer;
	ExpressionTabAllClickListener(ExpressionPopupWindow expressionPopupWindow) {
		outer = expressionPopupWindow;
	}

	
	public void onClick(View v) {
		if (BusyChecker.isRapidClick())
			return;
		// Rapid clicks or a click on the already active tab change nothing. All tab styles are
		// reset before this tab's button is highlighted.
		if (ExpressionPopupWindow.tabType != 0) {
			
			ExpressionPopupWindow.tabType =0;

			outer.resetTabStyles();
			
			outer.qExpressionButton.setTextColor(Color.rgb(255, 255, 255));
            outer.qExpressionButton.setBackgroundResource(R.drawable.q_button_over);
			outer.emotionGrid.setAdapter(new ExpressionPopupWindow$ImageAdapter(outer, outer.getActivity()));
		}
	}
}
