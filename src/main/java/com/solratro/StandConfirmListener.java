/*
 * Receives the stand-up confirm dialog's answer and logs it as a confirm or cancel stat.
 */
package com.solratro;

import com.dorraro.RoomActivity;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;

class StandConfirmListener implements
ClickCallback {
	final RoomMenuClickListener menuListener;
	
	StandConfirmListener(RoomMenuClickListener menuListener) {
		this.menuListener = menuListener;
	}
	
	public void onClick(int row, int s) {
		// Only choice 0 confirms. The stand-up request goes out only when the room activity has a
		// socket client, and every other value is counted as a cancel.
		if (s == 0) {
			if (((RoomActivity) menuListener.menu.getActivity()).getSocketClient() != null) {
				((RoomActivity) menuListener.menu.getActivity()).getSocketClient().sendStandUp();
				
			}
			StatUploader.addTimedRecord(16240, false,
					"确认站起的次数=1");
		}else{
			StatUploader.addTimedRecord(16240, false,
					"取消站起的次数=1");
		}
		
	}
}
