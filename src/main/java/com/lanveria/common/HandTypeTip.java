/*
 * Shows a hand-type name as a long-duration custom toast. onMsg inflates the tip layout, writes
 * the message info into its title in yellow, and shows it through the Toast held in
 * PokerHands.tipToast, which is created on first use and reused afterwards.
 */
package com.lanveria.common;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.dorraro.config.port.PortConfig;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.ScreenMetrics;

/**
 * 弹出牌型提示文字的消息。
 */
class HandTypeTip extends AppMessage{

	final PokerHands hands;

	/**
	 * what and info go to AppMessage; evaluateAndShow passes the hand-type name as info.
	 */
	HandTypeTip(PokerHands hands, int what, Object info) {
		super(what, info);
		this.hands = hands;
	}

	@Override
	public void onMsg(int what, Object info) {
	
		LayoutInflater inflate = LayoutInflater.from(LanveriaApp.getInstance());
	      View tvHandInfo = inflate.inflate(R.layout.cards_type_tip, null);
	   
	    	TextView title = (TextView) tvHandInfo.findViewById(R.id.title);
	        // info must be a String, or this cast throws ClassCastException.
	        title.setText((String) info);
	        title.setTextColor(Color.YELLOW);

	        // One Toast is shared by all tips, and each call gives it a freshly inflated view.
	        if (PokerHands.tipToast == null) {
	        	PokerHands.tipToast = new Toast(LanveriaApp.getInstance());
	        }
	        PokerHands.tipToast.setView(tvHandInfo);
	        PokerHands.tipToast.setDuration(Toast.LENGTH_LONG);
	        
	        // The vertical offset depends on the current screen orientation.
	        // Portrait: at the top of the player's own cards; landscape: 120 design pixels below the
	        // centre, just above them.
	        int y = LanveriaApp.getInstance().isPortraitMode()
	                ? PortConfig.getBoardLayout().handCardBgY - ScreenMetrics.getScreenHeight() / 2
	                : NumberUtil.scaleHeight(120);
	        // With Gravity.CENTER, y is an offset from the screen centre; e.g. in portrait,
	        // handCardBgY 1500 on a 1920-high screen gives y = 1500 - 960 = 540.
	        PokerHands.tipToast.setGravity(Gravity.CENTER, 0, y);

	        PokerHands.tipToast.show();
		
	}
	
}
