/*
 * Reports read progress for an emotion pack by copying the pack's value from the given map into
 * the window's emotionIndexMap and redrawing the download grid.
 */
package com.solratro;

import java.util.HashMap;

import com.lanveria.common.AppMessage;

class ReadDataProgressCallback extends AppMessage {

	final ChatPopupWindow$ReadDataThread thread;
	private final String name;
	private final HashMap map;

	@Override
	public void onMsg(int what, Object object) {
		// Updates only when the window has no entry for the pack or its entry is not the same
		// object as the one in the map, so an unchanged value causes no redraw.
		if (!thread.parentWindow.emotionIndexMap.containsKey(name)
				|| (thread.parentWindow.emotionIndexMap
						.containsKey(name)
						&& thread.parentWindow.emotionIndexMap
						.get(name) != map
						.get(name))) {
			thread.parentWindow.emotionIndexMap.put(
					name, (Integer) map.get(name));
			// The grid adapter may not exist yet, and then the redraw is skipped.
			if (thread.parentWindow.downloadAdapter != null) {
				thread.parentWindow.downloadAdapter.notifyDataSetInvalidated();
			}
		}
	}

	ReadDataProgressCallback(ChatPopupWindow$ReadDataThread thread, int msgId, Object param, String name, HashMap map) {
		super(msgId, param);
		this.thread = thread;
		this.name = name;
		this.map = map;
	}

}
