package com.solratro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.dorraro.RoomActivity;
import com.lanveria.androidmarkettaiyuroyal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat popup (114), opened by the room's chat button: a typed line goes to the table.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPopupTest extends TableTestCase {
	private ChatPopupWindow openChat() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		RoomActivity room = PopupTestSupport.room(table);
		// a touch on the table's chat area
		PopupTestSupport.touchTable(room, 14);
		return (ChatPopupWindow) room.getPopupWindow(114);
	}

	private ChatPopupWindow openChatAndSend(String line) throws Exception {
		ChatPopupWindow chat = openChat();
		View view = chat.getPopupWindowContentView();
		// it opens on the expressions alone; the chat tab shows the line to type in
		assertFalse(view.findViewById(R.id.content).isShown());
		PopupTestSupport.press(view.findViewById(R.id.chat_but));
		((EditText) view.findViewById(R.id.content)).setText(line);
		PopupTestSupport.press(view.findViewById(R.id.complete));
		return chat;
	}

	@Test
	public void theDownloadTabShowsItselfAsTheOneChosen() throws Exception {
		View view = openChat().getPopupWindowContentView();
		// the expressions, as he left them or not: their download tab
		PopupTestSupport.press(view.findViewById(R.id.exp_but));
		PopupTestSupport.press(view.findViewById(R.id.exp_add_text));
		// the download tab is marked, the SVIP tab beside it is not
		assertNotNull(view.findViewById(R.id.exp_add_text).getBackground());
		assertNull(view.findViewById(R.id.exp_tex3).getBackground());
	}

	@Test
	public void aTypedLineGoesToTheTable() throws Exception {
		ChatPopupWindow chat = openChatAndSend("nice hand");
		PopupTestSupport.await(() -> table.received.contains("0x1006"));
		assertNull(chat.getActivity().getPopupWindow(114));
	}
}
