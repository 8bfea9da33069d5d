package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.entity.CardTypeItem;
import com.solratro.CardTypeIntroPopup;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the current player and every muted seat into a list and shows it in the card-type
 * popup, together with the five selected cards.
 */
class JieDuPopupTask extends AppMessage {
	final RoomMessageHandler owner;

	JieDuPopupTask( RoomMessageHandler owner, int msg, Object arg )
	{
		super(msg, arg);
		this.owner = owner;
	}

	@Override
	public void onMsg( int arg1, Object arg2) {
		int[] other = new int[5];
		other[0]=CardTypeIntroPopup.selectedCard1;
		other[1]=CardTypeIntroPopup.selectedCard2;
		other[2]=CardTypeIntroPopup.selectedCard3;
		other[3]=CardTypeIntroPopup.selectedCard4;
		other[4]=CardTypeIntroPopup.selectedCard5;
		List<CardTypeItem> gporder = new ArrayList<CardTypeItem>();
		// Seats are numbered 1 to 9. A seat is listed only if it is muted or is the current
		// player, and both its seat number and previous seat number are positive.
		for(int i=1;i<=9;i++){
			SeatInfo temp  = SeatManager.getInstance().getPlayer(i);
			boolean currentPlayer  = SeatInfo.isCurrent(temp);
			if(temp!=null && (temp.isMuted()||currentPlayer)){
				if(temp.getHandCard1()>0&&temp.getHandCard2()>0){
				CardTypeItem task = new CardTypeItem();
				task.name=new String(temp.getName());
				task.isSelf=currentPlayer;
				task.holeCard1=temp.getHandCard1();
				task.holeCard2=temp.getHandCard2();
				// the current player is listed first
				if(currentPlayer)
					gporder.add(0, task);
				else
					gporder.add(task);
				// Clearing the flag means a muted seat is listed once. Later messages skip it
				// until it is muted again.
				temp.setMuted(false);
				}
			}
		}
		int xoffsetCardPop;
		int yoffsetCardPop;
		// Orientation decides where the popup sits relative to its anchor.
		if(LanveriaApp.isLandscape(owner.roomActivity)){
			xoffsetCardPop = NumberUtil.scaleX(8);
			yoffsetCardPop = NumberUtil.scaleY(40);
		}else{
			xoffsetCardPop = NumberUtil.scaleX(0);
			yoffsetCardPop = NumberUtil.scaleY(160);
		}
		 
		// The popup opens only when at least one seat qualified.
		if(gporder!=null && gporder.size()!=0){
			owner.roomActivity.openPopupWindow(144, new CardTypeIntroPopup(owner.roomActivity,other,gporder),0,xoffsetCardPop,yoffsetCardPop,R.style.CardTypePopAni);
		}
	}

}
