package com.dorraro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.util.ReflectionHelpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dorraro.message.RoomState;
import com.dorraro.surface.port.GameOverlayRenderer;
import com.dorraro.surface.port.PortRoomSurface;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Renderer;
import com.lanveria.common.utils.Prefs;
import com.solratro.PopupTestSupport;

import stubs.game.GameServer;
import stubs.php.PhpStubServer;

/** A device held upright: the room opens a portrait table and logs in to it. */
@RunWith(RobolectricTestRunner.class)
public class RoomPortraitJobTest {
	@BeforeClass
	public static void standIns() throws Exception {
		PopupTestSupport.noOutsideServer();
	}

	@Test
	public void aPortraitTableOpens() throws Exception {
		PhpStubServer server = PopupTestSupport.startServer(50000);
		GameServer table = PopupTestSupport.startTable(server);
		try {
			RoomActivity room = Robolectric.buildActivity(RoomActivity.class).setup().get();
			// the landscape request is not applied: the configuration stays portrait
			room.onConfigurationChanged(room.getResources().getConfiguration());
			assertTrue(LanveriaApp.getInstance().isPortraitMode());
			PopupTestSupport.await(() -> table.received.contains("0x1001")
					&& RoomState.getInstance().getMinBuyIn() == table.minBuyIn && room.getSurface().getFlag());
			assertTrue(room.getSurface() instanceof PortRoomSurface);
			// a frame of the upright table is drawn
			Renderer frames = ReflectionHelpers.getField(room.getSurface(), "frameCallback");
			frames.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)), 0, 30, 50);
		} finally {
			server.stop();
			table.close();
		}
	}

	@Test
	public void theCardTypeSwitchTurnedOffStaysOffAtTheTable() {
		Prefs.putBoolean("opencardtype", false);
		try {
			new GameOverlayRenderer();
			assertFalse(GameOverlayRenderer.cardTypeEnabled);
		} finally {
			GameOverlayRenderer.cardTypeEnabled = true;
		}
	}
}
