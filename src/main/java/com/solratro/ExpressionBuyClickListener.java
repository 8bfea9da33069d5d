/*
 * Starts the emotion pack purchase from the buy button, showing a tips message while it runs, then
 * closes the popup.
 */
package com.solratro;

import android.view.View;
import android.widget.Button;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.TipsTaskLauncher;

class ExpressionBuyClickListener implements Button.OnClickListener{

	final ExpressionBuyPopupWindow outer;
	ExpressionBuyClickListener(ExpressionBuyPopupWindow expressionBuyPopupWindow) {
		outer = expressionBuyPopupWindow;
	}

	
	public void onClick(View v) {
		// Reset first because parseResult leaves the flag unchanged when there is no usable reply,
		// and a stale 1 would read as success.
		outer.buyResultFlag = 0;
		TipsTaskLauncher.executeWithTips(outer.context, outer.context.getString(R.string.market_geting_data), true, new ExpressionBuyTask(this));
		outer.close();
	}
	
}
