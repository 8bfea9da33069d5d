/*
 * Closes the room mini-games popup when its hide button is clicked.
 */
package com.solratro;

import android.view.View;

/**
 * 房间小游戏菜单关闭监听
 * 
 *
 */
class RoomGamesCloseListener implements View.OnClickListener {
	final RoomGamesPopup popup;

	RoomGamesCloseListener(RoomGamesPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.close();
	}
}
