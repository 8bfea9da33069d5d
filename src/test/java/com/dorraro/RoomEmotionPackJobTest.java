package com.dorraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.download.DownloadState;
import com.lanveria.start.StartHarness;
import com.solratro.LotteryPopupTest;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;

import stubs.php.PayModule;
import stubs.php.PhpStubServer;

/**
 * The chat's paid emotion pack, listed by the PHP stand-in at the hall's start: from the chat's download tab at the
 * table, short of coins it is refused; with them it is bought at its price, downloaded, its tab shows in the open
 * chat, and one of its expressions goes to the table.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomEmotionPackJobTest extends TableTestCase {
	/** The download tab's first pack: its price button, then the buy popup's buy button; the buy popup's view. */
	private static View buyFirstPack(RoomActivity room) throws Exception {
		BasePopupWindow chat = room.getPopupWindow(114);
		List<View> pages = ReflectionHelpers.getField(chat, "pageViews");
		GridView grid = (GridView) pages.get(0);
		LotteryPopupTest.waitFor(() -> grid.getChildCount() > 0);
		PopupTestSupport.press(grid.getChildAt(0).findViewById(R.id.download_btn));
		LotteryPopupTest.waitFor(() -> room.getPopupWindow(8947848) != null && room.getPopupWindow(8947848).isPopupWindowShow());
		View buy = room.getPopupWindow(8947848).getPopupWindowContentView();
		PopupTestSupport.press(buy.findViewById(R.id.expression_buy_btn));
		return buy;
	}

	@Test
	@LazyApplication(LazyLoad.ON)
	public void aPackIsBoughtDownloadedAndItsExpressionSentFromTheChat() throws Exception {
		// the phone's storage, where fetched icons are kept
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		RoomActivity room = quickStartAtAFreshTable();
		PhpStubServer.User me = server.findBySitemid(StartHarness.IMEI.substring(0, 9));
		// the pack costs 60 coins: he holds 30
		me.mbycoins = 30;
		PopupTestSupport.touchTable(room, 14);
		View chat = room.getPopupWindow(114).getPopupWindowContentView();
		PopupTestSupport.press(chat.findViewById(R.id.exp_add_but));
		buyFirstPack(room);
		String tooFew = room.getString(R.string.expression_money_less_torecharge);
		LotteryPopupTest.waitFor(() -> room.getPopupWindow(tooFew.hashCode()) != null);
		assertTrue(PayModule.cards(PayModule.last.cardsBought, me.mid).isEmpty());
		assertEquals(30, me.mbycoins);
		// the row shows the pack's icon (the stand-in's orange)
		GridView packs = (GridView) ReflectionHelpers.<List<View>>getField(room.getPopupWindow(114), "pageViews").get(0);
		LotteryPopupTest.waitFor(() -> PopupTestSupport.drawnMiddle(packs.getChildAt(0).findViewById(R.id.expression_page_icon)) == 0xFFE08000);

		me.mbycoins = 100;
		// the buy popup shows the pack's download icon (the stand-in's yellow)
		assertEquals(0xFFFFD000, PopupTestSupport.drawnMiddle(buyFirstPack(room).findViewById(R.id.expression_buy_icon)));
		LotteryPopupTest.waitFor(() -> PayModule.cards(PayModule.last.cardsBought, me.mid).contains(61));
		assertEquals(40, me.mbycoins);
		// downloaded and unzipped: the pack's tab shows in the chat still open
		LinearLayout tabs = chat.findViewById(R.id.download_icon_tab);
		LotteryPopupTest.waitFor(() -> tabs.getChildCount() == 1);
		assertTrue(new File(DownloadState.downloadDir + "11/114001.png").exists());
		View tab = ((ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0)).getChildAt(0);
		PopupTestSupport.press(tab);
		List<View> pages = ReflectionHelpers.getField(room.getPopupWindow(114), "pageViews");
		GridView expressions = (GridView) pages.get(0);
		LotteryPopupTest.waitFor(() -> expressions.getChildCount() == 13);
		assertFalse(table.received.contains("0x1026"));
		// a finger on the grid's first expression
		View first = expressions.getChildAt(0);
		PopupTestSupport.press(expressions, (first.getLeft() + first.getWidth() / 2f) / expressions.getWidth(),
				(first.getTop() + first.getHeight() / 2f) / expressions.getHeight());
		LotteryPopupTest.waitFor(() -> table.received.contains("0x1026"));
		// the table sends it back: his seat plays the pack's strip, two 160 px frames
		LotteryPopupTest.waitFor(() -> {
			boolean[] played = { false };
			SeatManager.getInstance().forEachAnimation((i, a) -> {
				played[0] |= a instanceof com.dorraro.animation.EmotionAnimation
						&& (int) ReflectionHelpers.getField(ReflectionHelpers.getField(a, "emotion"), "frameCount") == 2;
				return true;
			});
			return played[0];
		});
		// no more fetches of it: a redraw finds it
		assertTrue(server.calls("/emotion/11ta.png").size() <= 2);
	}
}
