package com.lanveria.entity.set;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;

import com.dorraro.RoomActivity;
import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.SlipButton;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;
import com.lanveria.start.StartTest;
import com.solratro.PopupTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.game.GameServer;

/**
 * The settings' close button goes back to the screen that opened settings, each switch flips at a tap on its other
 * half on the scrolled column, and log out takes a member to the login screen, against the PHP (and table) stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsCloseJobTest extends HallTestCase {

	private static final int[] SWITCHES = { R.id.sdmsButton, R.id.zd_checkbox, R.id.silence_checkbox,
			R.id.heguan_sound_checkbox, R.id.tuisongButton, R.id.pc_login_ban_Button, R.id.jiesuanButton,
			R.id.localizeButton, R.id.paixingButton, R.id.automaticsatdownButton };

	/**
	 * The settings' column scrolled as a player scrolls it, till the control is on the screen, and the control pressed
	 * at that fraction of its width (a switch's right half turns it on, its left half off).
	 */
	private static void press(View control, float acrossWidth) throws Exception {
		control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
		PopupTestSupport.press(control, acrossWidth, 0.5f);
	}

	@Test
	public void closingSettingsOpenedFromTheHallGoesBackToTheHall() throws Exception {
		SetActivity settings = Lobby.fromMore(Lobby.hall(), R.id.fun_set, SetActivity.class);
		Lobby.click(settings.getWindow().getDecorView(), R.id.setting_close);
		StartHarness.next(settings, HallActivity.class, 30000);
	}

	@Test
	public void closingSettingsOpenedFromTheLoginScreenGoesBackToIt() throws Exception {
		LoginAndroidMarketActivity login = StartTest.openLogin(null);
		Lobby.click(login.getWindow().getDecorView(), R.id.login_setting);
		SetActivity settings = StartHarness.next(login, SetActivity.class, 30000);
		Lobby.click(settings.getWindow().getDecorView(), R.id.setting_close);
		StartHarness.next(settings, LoginAndroidMarketActivity.class, 30000);
	}

	/** Each switch flips at a tap on its other half; auto-sit turned off, the hall's quick start leaves the guest standing. */
	@Test
	public void eachSwitchFlipsAndAutoSitOffKeepsQuickStartStanding() throws Exception {
		GameServer.shared().close();
		GameServer table = GameServer.shared();
		PopupTestSupport.freshRoomState();
		RoomActivity room = null;
		try {
			SetActivity settings = Lobby.fromMore(Lobby.hall(), R.id.fun_set, SetActivity.class);
			for (int id : SWITCHES) {
				SlipButton button = (SlipButton) settings.findViewById(id);
				boolean was = button.isChecked();
				press(button, was ? 0.25f : 0.75f);
				assertEquals(settings.getResources().getResourceEntryName(id), !was, button.isChecked());
			}
			press(settings.findViewById(R.id.setting_close), 0.5f);
			HallActivity hall = StartHarness.next(settings, HallActivity.class, 30000);

			PopupTestSupport.tap(hall.findViewById(R.id.quick_start));
			room = StartHarness.next(hall, RoomActivity.class, 30000);
			RuntimeEnvironment.setQualifiers("+land");
			room.onConfigurationChanged(room.getResources().getConfiguration());
			StartHarness.waitUntil(() -> table.received.contains("0x1001"), 30000);
			// a seat taken after the table's info was sent: once the room shows it, that info has been handled
			table.addBot(900002, "Bot2", 3, 5000L);
			StartHarness.waitUntil(() -> SeatManager.getInstance().getPlayer(3) != null, 30000);
			assertEquals(0L, room.lastSitTime);
			assertEquals(0, table.seatOf(MessageManager.getInstance().getMid()));
		} finally {
			if (room != null && room.getSocketClient() != null) {
				room.getSocketClient().close();
			}
			table.close();
		}
	}

	@Test
	public void logOutTakesAMemberBackToTheLoginScreen() throws Exception {
		SetActivity settings = Lobby.fromMore(Lobby.hall(R.id.login_fb), R.id.fun_set, SetActivity.class);
		press(settings.findViewById(R.id.go_out), 0.5f);
		StartHarness.next(settings, LoginAndroidMarketActivity.class, 30000);
	}
}
