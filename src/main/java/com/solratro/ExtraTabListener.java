package com.solratro;

import android.graphics.Color;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;

/**
 * Switches to tab 3, which exists only in the non-compact layout.
 */
class ExtraTabListener implements View.OnClickListener{

	final PlayerInfoPopupWindow parent;
	
	ExtraTabListener(final PlayerInfoPopupWindow playerInfoPopupWindow) {
		parent = playerInfoPopupWindow;
	}
	
	@Override
	public void onClick(View view) {   
		if(!BusyChecker.isBusy()){
			if(parent.tabsCompact)
				return;
			
			// 之前是在谁的tab上，清除点亮
			if(parent.currentTab != 3){
				// 清除之前点亮的
				parent.statsPanel.setVisibility(View.GONE);
				parent.extraTabBg.setBackgroundResource(R.drawable.tongjimessagebg_two2);
				parent.userInfoTabBg.setBackgroundResource(R.drawable.tongjimessagebg_two);
				parent.statsTabBg.setBackgroundResource(R.drawable.tongjimessagebg_two);
				parent.extraText.setTextColor(Color.WHITE);
				parent.userInfoText.setTextColor(Color.parseColor("#2d67cf"));
				parent.statsText.setTextColor(Color.parseColor("#2d67cf"));
				parent.userInfoText.getPaint().setAlpha(64);
				parent.statsText.getPaint().setAlpha(64);
				parent.userInfoPanel.setVisibility(View.GONE);	
				parent.extraPanel.setVisibility(View.VISIBLE);
				parent.extraText.getPaint().setAlpha(597);
				parent.currentTab = 3;
			}
		}
    }
}
