/*
 * Handles a tap on a quick-speech entry the same way as the plain speech listener, but sends the
 * entry one past this row's position once no speech limit is running.
 */
package com.solratro;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;

class ChatMessageSpeechOffsetClickListener implements View.OnClickListener {
	private final int position;

	final ChatPopupWindow$ChatMessageAdapter adapter;
	@Override
	public void onClick(View v) {
		long offset = MessageManager.getInstance().getSpeechLimitTime();
		if (offset > 0) {
			LanveriaApp lanveriaApp = LanveriaApp.getInstance();
			String msg = "";
			// The wait is read as seconds and shown in the largest fitting unit, truncated by
			// integer division, in place of the #: 7200 gives 2 hours and 150 gives 2 minutes.
			if (offset >= 86400) {
				msg = lanveriaApp.getString(R.string.notify_speech_limit).replace(
						"#",
						offset / 86400 + lanveriaApp.getString(R.string.day));
			} else if (offset >= 3600) {
				msg = lanveriaApp.getString(R.string.notify_speech_limit).replace(
						"#",
						offset / 3600
								+ lanveriaApp.getString(R.string.box_warning_hour));
			} else if (offset >= 60) {
				msg = lanveriaApp.getString(R.string.notify_speech_limit).replace(
						"#",
						offset / 60
								+ lanveriaApp.getString(R.string.box_warning_min));
			} else {
				msg = lanveriaApp.getString(R.string.notify_speech_limit).replace(
						"#", offset + lanveriaApp.getString(R.string.box_warning_sec));
			}
			lanveriaApp.showToast(msg);
		} else {
			// A listener built with position 4 sends fast text 5.
			adapter.parentWindow.sendFastText(position + 1);
		}
	}
	
	
	ChatMessageSpeechOffsetClickListener(ChatPopupWindow$ChatMessageAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}
}
