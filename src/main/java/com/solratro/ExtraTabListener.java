/*
 * Switches the player info popup to its third tab, showing the card info layout and restyling the
 * three tab buttons; currentIndex records the chosen tab.
 */
package com.solratro;

import android.graphics.Color;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;

class ExtraTabListener implements View.OnClickListener{

	final PlayerInfoPopupWindow parent;
	
	ExtraTabListener(final PlayerInfoPopupWindow playerInfoPopupWindow) {
		parent = playerInfoPopupWindow;
	}
	
	@Override
	public void onClick(View view) {   
		if(!BusyChecker.isRapidClick()){
			// Does nothing while the card panel is shown, or when tab 3 is already current, so
			// styles are not reapplied.
			if(parent.showCardPanel)
				return;
			
			// 之前是在谁的tab上，清除点亮
			if(parent.currentIndex != 3){
				// 清除之前点亮的
				parent.statsLayout.setVisibility(View.GONE);
				// The property tab gets the highlighted background, white text and full alpha. The
				// other two tabs get the plain background, blue text and alpha 64 out of 255.
				parent.usePropertyBg.setBackgroundResource(R.drawable.tongjimessagebg_two2);
				parent.userInfoMessageBg.setBackgroundResource(R.drawable.tongjimessagebg_two);
				parent.statsMessageBg.setBackgroundResource(R.drawable.tongjimessagebg_two);
				parent.usePropertyView.setTextColor(Color.WHITE);
				parent.userInfoMessageView.setTextColor(Color.parseColor("#2d67cf"));
				parent.statsMessageView.setTextColor(Color.parseColor("#2d67cf"));
				parent.userInfoMessageView.getPaint().setAlpha(64);
				parent.statsMessageView.getPaint().setAlpha(64);
				parent.userInfoLayout.setVisibility(View.GONE);	
				parent.cardInfoLayout.setVisibility(View.VISIBLE);
				parent.usePropertyView.getPaint().setAlpha(255);
				parent.currentIndex = 3;
			}
		}
    }
}
