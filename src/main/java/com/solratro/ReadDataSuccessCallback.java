/*
 * Runs when reading an emotion pack succeeds. If the pack is still flagged as downloading it
 * clears the flag and its progress entry, rebuilds the downloaded-pack tab of the chat popup when
 * that popup is showing, and redraws the download grid.
 */
package com.solratro;

import android.widget.LinearLayout;

import com.lanveria.common.AppMessage;
import com.lanveria.common.BasePopupWindow;

class ReadDataSuccessCallback extends AppMessage {

	final ChatPopupWindow$ReadDataThread thread;
	
	private final String name;
	
	@Override
	public void onMsg(int what, Object object) {
		// A name no longer flagged, for example after the failure callback removed it, is ignored.
		if (ChatPopupWindow.emotionStates.containsKey(name)) {
			thread.parentWindow.emotionIndexMap.remove(name);
			ChatPopupWindow.emotionStates.remove(name);
			
			// Looks up the popup registered under 114 and casts it to ChatPopupWindow; the tab
			// layout comes from that window but the emotion manager from the thread's parent
			// window.
			BasePopupWindow popupWindow = thread.parentWindow.context.getPopupWindow(114);

			if (popupWindow != null && popupWindow.isPopupWindowShow()) {
				ChatPopupWindow chatPopupWindow = (ChatPopupWindow)popupWindow;
				LinearLayout view = chatPopupWindow.getDownloadIconTab();
				if (view != null && thread.parentWindow.emotionManager != null) {
					thread.parentWindow.emotionManager.refreshLayout(view);
				}
			}
			if (thread.parentWindow.downloadAdapter != null) {
				thread.parentWindow.downloadAdapter.notifyDataSetInvalidated();
			}
		}
		
	}

	ReadDataSuccessCallback(ChatPopupWindow$ReadDataThread thread,int msgId, Object param, String name) {
		super(msgId, param);
		this.thread = thread;
		this.name = name;
	}

}
