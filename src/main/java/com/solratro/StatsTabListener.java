/*
 * Switches the player info popup to its second tab, the statistics layout, and restyles the tab
 * buttons. With the card panel shown, only the user info and stats tabs are styled, and the stats
 * tab is made visible. Otherwise the property tab is reset as well and the card info layout is
 * hidden. currentIndex records the chosen tab and is shared with the other tab listeners.
 */
package com.solratro;

import android.graphics.Color;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.umeng.analytics.b;

class StatsTabListener implements View.OnClickListener{

	final PlayerInfoPopupWindow parent;
	
	StatsTabListener(final PlayerInfoPopupWindow playerInfoPopupWindow) {
		parent = playerInfoPopupWindow;
	}
	
	@Override
	public void onClick(View view) {   
        if(!BusyChecker.isRapidClick()){   		
    		b.n(parent.roomActivity,"game_tongji", "点击统计信息");
    		 // Selecting tab 2 again does nothing beyond the b.n call.
    		 if(parent.currentIndex != 2){
    			 if(parent.showCardPanel) {
    				 // Hides the hint image unless isStatsHintShown is true; UserInfoTabListener
    				 // shows it again under the same condition.
    				 if(!LanveriaApp.getInstance().isStatsHintShown())
    					 parent.twoBgLayout.findViewById(R.id.tongjimessagebg_hint).setVisibility(View.GONE);
    				 parent.statsMessageBg.setVisibility(View.VISIBLE);
       				parent.statsMessageBg.setBackgroundResource(R.drawable.tongjimessagebg_two2);          				
       				parent.statsMessageView.setTextColor(Color.WHITE);
       				parent.userInfoMessageBg.setBackgroundResource(R.drawable.tongjimessagebg_two);         				
       				parent.userInfoMessageView.setTextColor(Color.parseColor("#2d67cf"));
    			 } else {
    				parent.statsMessageBg.setBackgroundResource(R.drawable.tongjimessagebg_two2);
    				parent.userInfoMessageBg.setBackgroundResource(R.drawable.tongjimessagebg_two);
    				parent.usePropertyBg.setBackgroundResource(R.drawable.tongjimessagebg_two);  				
    				parent.statsMessageView.setTextColor(Color.WHITE);
    				parent.userInfoMessageView.setTextColor(Color.parseColor("#2d67cf"));
    				parent.usePropertyView.setTextColor(Color.parseColor("#2d67cf"));
    				parent.cardInfoLayout.setVisibility(View.GONE);
    				parent.usePropertyView.getPaint().setAlpha(64);
    			 }  
    			 // Common to both layouts: the user info text is dimmed to alpha 64, the stats
    			 // text drawn at 255, the user info layout hidden and the stats layout shown.
    			 parent.userInfoMessageView.getPaint().setAlpha(64);
    			 parent.statsMessageView.getPaint().setAlpha(255);
				parent.userInfoLayout.setVisibility(View.GONE);
    			 parent.statsLayout.setVisibility(View.VISIBLE);
				parent.currentIndex = 2;
			}
        }
    }
}
