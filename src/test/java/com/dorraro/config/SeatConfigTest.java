package com.dorraro.config;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.LanguageUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.login.LoginMethod;

/**
 * The quick-bet amounts: a third, two thirds or all of the pot while a third of it tops the turn's
 * minimum raise, else multiples of the current bet.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatConfigTest {

	@Before
	public void potOf1200() {
		SeatManager.getInstance().clearAll();
		RoomState.getInstance().clearAll();
		RoomState.getInstance().setBlind(50);
		for (int i = 0; i < SeatConfig.seatBets.length; i++) {
			SeatConfig.setSeatBet(i, 0);
		}
		SeatConfig.setSeatBet(0, 600);
		SeatConfig.setSeatBet(1, 600);
		SeatConfig.setCurrentBet(200);
	}

	@Test
	public void aPotAboveTheMinimumRaiseBetsItsParts() {
		RoomState.getInstance().setMinRaiseValue(100);
		assertEquals(400, SeatConfig.betAmount(3));
		assertEquals(800, SeatConfig.betAmount(2));
		assertEquals(1200, SeatConfig.betAmount(1));
		assertEquals(-1, SeatConfig.betAmount(0));
	}

	@Test
	public void belowTheMinimumRaiseTheCurrentBetIsMultiplied() {
		RoomState.getInstance().setMinRaiseValue(1000);
		assertEquals(600, SeatConfig.betAmount(3));
		assertEquals(1000, SeatConfig.betAmount(2));
		assertEquals(1600, SeatConfig.betAmount(1));
	}

	@Test
	public void theLocalizedLabelCarriesItsUnit() {
		RoomState.getInstance().setMinRaiseValue(100);
		LanveriaApp.setLoginMethod(LoginMethod.SINA);
		Prefs.putBoolean("gamelocalzetip", true);
		int type = LanguageUtil.languageType;
		LanguageUtil.languageType = LanguageUtil.SIMPLIFIED_CHINESE;
		try {
			assertEquals("1" + LanveriaApp.getInstance().getString(R.string.money_qian), SeatConfig.formatBet(1));
		} finally {
			LanguageUtil.languageType = type;
		}
	}
}
