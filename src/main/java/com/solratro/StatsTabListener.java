package com.solratro;

import android.graphics.Color;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.umeng.analytics.b;

/**
 * Switches to tab 2 (stats); the hint hides only while it is still unshown.
 */
class StatsTabListener implements View.OnClickListener{

	final PlayerInfoPopupWindow parent;
	
	StatsTabListener(final PlayerInfoPopupWindow playerInfoPopupWindow) {
		parent = playerInfoPopupWindow;
	}
	
	@Override
	public void onClick(View view) {   
        if(!BusyChecker.isBusy()){   		
    		b.n(parent.context,"game_tongji", "点击统计信息");
    		 if(parent.currentTab != 2){
    			 // In compact mode the stats background is made visible again, because the user
    			 // info tab hides it.
    			 if(parent.tabsCompact) {
    				 if(!LanveriaApp.getInstance().isStatsHintShown())
    					 parent.rootView.findViewById(R.id.tongjimessagebg_hint).setVisibility(View.GONE);
    				 parent.statsTabBg.setVisibility(View.VISIBLE);
       				parent.statsTabBg.setBackgroundResource(R.drawable.tongjimessagebg_two2);          				
       				parent.statsText.setTextColor(Color.WHITE);
       				parent.userInfoTabBg.setBackgroundResource(R.drawable.tongjimessagebg_two);         				
       				parent.userInfoText.setTextColor(Color.parseColor("#2d67cf"));
    			 } else {
    				parent.statsTabBg.setBackgroundResource(R.drawable.tongjimessagebg_two2);
    				parent.userInfoTabBg.setBackgroundResource(R.drawable.tongjimessagebg_two);
    				parent.extraTabBg.setBackgroundResource(R.drawable.tongjimessagebg_two);  				
    				parent.statsText.setTextColor(Color.WHITE);
    				parent.userInfoText.setTextColor(Color.parseColor("#2d67cf"));
    				parent.extraText.setTextColor(Color.parseColor("#2d67cf"));
    				parent.extraPanel.setVisibility(View.GONE);
    				parent.extraText.getPaint().setAlpha(64);
    			 }  
    			 parent.userInfoText.getPaint().setAlpha(64);
    			 parent.statsText.getPaint().setAlpha(255);
				parent.userInfoPanel.setVisibility(View.GONE);
    			 parent.statsPanel.setVisibility(View.VISIBLE);
				parent.currentTab = 2;
			}
        }
    }
}
