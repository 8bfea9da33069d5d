/*
 * Handles the reward popup's buttons. Only button 0 records stat 88808 and calls toRoom on the
 * slot popup, reached through the handler and the spin listener.
 */
package com.solratro;

import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;

class StartGameClickListener implements ClickCallback{
	
	final RewardMessageHandler parent;
	
	StartGameClickListener(final RewardMessageHandler rewardMessageHandler){
		this.parent = rewardMessageHandler;
	}

	@Override
	public void onClick(int id, int button) {
		if(button == 0){
			StatUploader.addTimedRecord(88808, false,"老虎机点击开始游戏次数=1");
			parent.parent.owner.toRoom();
		}
	}	
}
