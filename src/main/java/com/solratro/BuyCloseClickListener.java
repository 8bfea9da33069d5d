/*
 * Closes the emotion purchase popup when its close button is clicked, and starts no purchase.
 */
package com.solratro;

import android.view.View;
import android.widget.Button;

class BuyCloseClickListener implements Button.OnClickListener{

	final ExpressionBuyPopupWindow outer;
	BuyCloseClickListener(ExpressionBuyPopupWindow expressionBuyPopupWindow) {
		outer = expressionBuyPopupWindow;
	}


	public void onClick(View v) {
		outer.close();
	}
	
}
