/*
 * Switches the expression popup to tab 2 on click, highlighting its button and giving the grid a
 * new adapter.
 */
package com.solratro;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;

class ExpressionTabPetClickListener implements Button.OnClickListener{

	final ExpressionPopupWindow outer;
	ExpressionTabPetClickListener(ExpressionPopupWindow expressionPopupWindow) {
		outer = expressionPopupWindow;
	}

	
	public void onClick(View v) {
		if (BusyChecker.isRapidClick())
			return;
		if (ExpressionPopupWindow.tabType != 2) {
			
			ExpressionPopupWindow.tabType = 2;
			
			outer.resetTabStyles();
			outer.bExpressionButton.setTextColor(Color.rgb(255, 255, 255));
			// With hasUnread equal to 1, the highlighted pet button uses a different background.
			// tabType is already 2 here, so later item clicks index bIcons.
			if(outer.hasUnread == 1){
				outer.bExpressionButton.setBackgroundResource(R.drawable.m_button_over);
			}else{
				outer.bExpressionButton.setBackgroundResource(R.drawable.b_button_over);
			}
			outer.emotionGrid.setAdapter(new ExpressionPopupWindow$ImageAdapter(outer, outer.getActivity()));
		}
	}
}
