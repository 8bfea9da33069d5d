package com.lanveria.entity.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;
import com.solratro.LotteryPopupTest;
import com.solratro.SafeUpgradePopup;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.php.LobbyModule;
import stubs.php.PhpStubServer;

/** The hall's phone binding (captcha) popup, against the PHP stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HallPhoneBindingTest extends HallTestCase {

	/** Waits until the stand-in has had the method count times, and returns its last call. */
	public static PhpStubServer.Call waitForCall(final String method, final int count) throws Exception {
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return StartHarness.server.calls(method).size() >= count;
			}
		}, 30000);
		List<PhpStubServer.Call> calls = StartHarness.server.calls(method);
		return calls.get(calls.size() - 1);
	}

	@Test
	public void bindsThePhoneWithTheSmsCaptcha() throws Exception {
		LobbyModule.last.bindPop = 1;
		final HallActivity hall = Lobby.hall();
		// the server's bindPop opens the binding popup over the hall, 300 ms after its start-up data
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return hall.getPopupWindow(333) instanceof SafeUpgradePopup;
			}
		});
		final View popup = hall.getPopupWindow(333).getPopupWindowContentView();
		Lobby.click(popup, R.id.upgradeBtn);
		((EditText) popup.findViewById(R.id.phonenum)).setText("812345678");
		Lobby.click(popup, R.id.getverifycode);
		PhpStubServer.Call sms = waitForCall("User.getMsgCaptcha", 1);
		assertEquals("812345678", sms.param.getString("phoneNum"));
		assertEquals("66", sms.param.getString("CountryCode"));
		waitVisible(popup, R.id.verifycode);
		// a wrong code is refused and the code can be entered again
		((EditText) popup.findViewById(R.id.verifycode)).setText("1111");
		Lobby.click(popup, R.id.upgradeSumbit);
		waitForCall("User.authCaptcha", 1);
		((EditText) popup.findViewById(R.id.verifycode)).setText(LobbyModule.last.captcha);
		Lobby.click(popup, R.id.upgradeSumbit);
		waitForCall("User.authCaptcha", 2);
		waitVisible(popup, R.id.upgradecomplete);
		StartHarness.screenshot(hall, "lobby-hall-binding", popup);
		Lobby.shows(popup.findViewById(R.id.upgrade_result), "" + LobbyModule.last.bindChips);
		assertTrue(Lobby.shows(popup.findViewById(R.id.upgrade_result), "812345678") != null);
		assertEquals(StartHarness.server.users.get(MessageManager.getInstance().getMid()).mmoney, MessageManager.getInstance().getMmoney());
	}

	private static void waitVisible(final View popup, final int id) throws Exception {
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return popup.findViewById(id).getVisibility() == View.VISIBLE;
			}
		}, 30000);
	}
}
