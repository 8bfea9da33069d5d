package com.lanveria.entity.set;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;
import com.lanveria.start.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings' close button goes back to the screen that opened settings, against the PHP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsCloseJobTest extends HallTestCase {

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
}
