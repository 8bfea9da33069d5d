package com.dorraro;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorraro.animation.ExpressionGIFView;
import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;

/** A seated player taps an expression (on the expressions tab) or a quick phrase in the chat popup: it goes to the table and shows at his seat. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatPopupJobTest extends TableTestCase {
	private RoomActivity seatedWithTheChatOpen() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		RoomActivity room = PopupTestSupport.room(table);
		final int mid = MessageManager.getInstance().getMid();
		room.getSocketClient().sendSitRequest(5, 2000L, 0);
		PopupTestSupport.await(() -> table.seatOf(mid) == 5 && SeatManager.getInstance().getPlayer(5) != null);
		PopupTestSupport.touchTable(room, 14);
		return room;
	}

	@Test
	public void aQuickPhraseShowsInTheSeatsBubble() throws Exception {
		RoomActivity room = seatedWithTheChatOpen();
		ListView phrases = (ListView) room.getPopupWindow(114).getPopupWindowContentView().findViewById(R.id.fastsend);
		TextView first = (TextView) phrases.getAdapter().getView(0, null, phrases).findViewById(R.id.text1);
		PopupTestSupport.tap(first);
		PopupTestSupport.await(() -> first.getText().toString().equals(SeatManager.getInstance().getText()));
		assertTrue(SocialJobTest.logHas(first.getText().toString()));
	}

	@Test
	public void anExpressionFromTheChatPopupPlaysOverTheSeat() throws Exception {
		RoomActivity room = seatedWithTheChatOpen();
		PopupTestSupport.press(room.getPopupWindow(114).getPopupWindowContentView().findViewById(R.id.exp_but));
		List<GridView> pages = ReflectionHelpers.getField(room.getPopupWindow(114), "pageViews");
		pages.get(0).performItemClick(null, 0, 0);
		final ExpressionGIFView gif = ReflectionHelpers.getField(ExpressionGIFView.getManager(room), "gifView");
		// The GIF decodes and plays through, which frees the view for the next expression.
		PopupTestSupport.await(() -> ReflectionHelpers.getField(gif, "bounds") != null && !gif.playing);
		assertTrue(table.received.contains("0x1026"));
	}
}
