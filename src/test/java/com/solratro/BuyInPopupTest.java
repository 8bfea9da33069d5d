package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.SeekBar;

import com.dorraro.RoomActivity;
import com.dorraro.manager.land.LandTouchHandler;
import com.dorraro.message.RoomState;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubs.game.GameServer;
import stubs.php.PhpStubServer;

/**
 * The buy-in popup (102), opened by a tap on an empty seat: the amount stays between the table's
 * minimum and its maximum (capped at the player's money), and OK sits the player down at the table
 * stand-in with the chosen amount.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyInPopupTest {
	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}

	private PhpStubServer server;
	private GameServer table;

	@After
	public void tearDown() throws Exception {
		server.stop();
		table.close();
	}

	private RoomActivity room(long money) throws Exception {
		server = PopupTestSupport.startServer(money);
		// the room reads the connection's type name for its signal icon
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(cm).setActiveNetworkInfo(wifi);
		// a table of its own: blinds 50/100, buy-in 1000..20000
		table = new GameServer(1, 50, 1000, 20000, 0);
		server.tableHost = table.getHost();
		server.tablePort = table.getPort();
		RoomActivity room = Robolectric.buildActivity(RoomActivity.class).setup().get();
		// the room asks for landscape and goes on when the change arrives
		RuntimeEnvironment.setQualifiers("+land");
		room.onConfigurationChanged(room.getResources().getConfiguration());
		PopupTestSupport.await(() -> table.received.contains("0x1001")
				&& RoomState.getInstance().getMinBuyIn() == table.minBuyIn);
		return room;
	}

	@Test
	public void amountStaysWithinBoundsAndOkSitsDownWithIt() throws Exception {
		RoomActivity room = room(5000);
		final int mid = MessageManager.getInstance().getMid();
		// a tap on the empty fourth seat
		ReflectionHelpers.callStaticMethod(LandTouchHandler.class, "onSeatTap", ClassParameter.from(int.class, 4),
				ClassParameter.from(int.class, 0), ClassParameter.from(RoomActivity.class, room));
		BetPopupWindow buyIn = (BetPopupWindow) room.getPopupWindow(102);
		// table 1000..20000, the player has 5000: the maximum is his money, the amount starts at the minimum
		assertEquals(1000, buyIn.minChip);
		assertEquals(5000, buyIn.maxChip);
		assertEquals(1000, buyIn.buyChipAmount);
		SeekBar bar = (SeekBar) buyIn.getPopupWindowContentView().findViewById(R.id.buychipseekbar);
		buyIn.getPopupWindowContentView().findViewById(R.id.buy_minus).performClick();
		assertEquals(1000, buyIn.buyChipAmount);
		bar.setProgress(99);
		buyIn.getPopupWindowContentView().findViewById(R.id.buy_add).performClick();
		assertEquals(5000, buyIn.buyChipAmount);
		bar.setProgress(50);
		assertEquals(3000, buyIn.buyChipAmount);

		buyIn.getPopupWindowContentView().findViewById(R.id.buychipOK).performClick();
		PopupTestSupport.await(() -> table.seatOf(mid) != 0);
		assertEquals(4, table.seatOf(mid));
		assertTrue(table.received.contains("0x1003"));
		assertEquals(3000, table.chipsOf(mid));
		assertNull(room.getPopupWindow(102));
	}

	@Test
	public void belowTheMinimumTheBuyInOffersTheShopInstead() throws Exception {
		RoomActivity room = room(5000);
		BetPopupWindow buyIn = new BetPopupWindow(room, 1000, 20000, 800, 1);
		room.openPopupWindow(102, buyIn);
		assertFalse(buyIn.canBuy);
		assertEquals(room.getString(R.string.room_less_money_to_market),
				((android.widget.Button) buyIn.getPopupWindowContentView().findViewById(R.id.buychipOK)).getText().toString());
	}
}
