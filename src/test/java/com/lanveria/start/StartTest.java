package com.lanveria.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.facebook.Session;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.help.HelpTabActivity;
import com.lanveria.entity.set.SetActivity;
import com.lanveria.entity.op.OpeningShowActivity;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.solratro.PopupTestSupport;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.php.CoreModule;
import stubs.php.PhpStubServer;

/**
 * The app from its launcher: the opening gallery, the login screen and, after a guest or a
 * Facebook login, the hall, against the PHP stand-in. Screens are saved under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	private static PhpStubServer server;

	@BeforeClass
	public static void startStandIn() throws Exception {
		server = StartHarness.startServer();
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		StartHarness.stopServer();
	}

	@Before
	public void phone() throws Exception {
		StartHarness.setUpDevice();
		server.refuseLogin = null;
		Session.refuseLogin = false;
		CoreModule.last.updateType = -1;
	}

	/** Launcher -> opening gallery (swiped to its last page, Start tapped) -> login screen. */
	public static LoginAndroidMarketActivity openLogin(String shot) throws Exception {
		final OpeningShowActivity opening = StartHarness.show(Robolectric.buildActivity(OpeningShowActivity.class));
		if (shot != null) {
			StartHarness.screenshot(opening, shot);
		}
		Gallery gallery = (Gallery) opening.findViewById(R.id.op_gallery);
		gallery.setSelection(gallery.getCount() - 1);
		final View start = opening.findViewById(R.id.op_button_start);
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return start.getVisibility() == View.VISIBLE;
			}
		}, 5000);
		BusyChecker.reset(); // a click of an earlier test may be under 500 ms ago
		start.performClick();
		return StartHarness.next(opening, LoginAndroidMarketActivity.class, 10000);
	}

	@Test
	public void guestLoginReachesTheHallWithTheUsersNameAndChips() throws Exception {
		LoginAndroidMarketActivity login = openLogin("1-opening");
		StartHarness.screenshot(login, "2-login");
		login.findViewById(R.id.login_guest).performClick();
		HallActivity hall = StartHarness.next(login, HallActivity.class, 30000);
		StartHarness.screenshot(hall, "3-hall");

		PhpStubServer.User user = server.findBySitemid(StartHarness.IMEI.substring(0, 9));
		assertNotNull(user);
		assertEquals("Guest: " + StartHarness.IMEI.substring(0, 9), user.mnick);
		assertEquals(user.mnick, ((TextView) hall.findViewById(R.id.function_nickname)).getText().toString());
		assertTrue(HallText.of(hall).contains(HallText.chips(user.mmoney)));
	}

	@Test
	public void aRefusedLoginStaysOnTheLoginScreenWithItsMessage() throws Exception {
		server.refuseLogin = "This device is blocked";
		final LoginAndroidMarketActivity login = openLogin(null);
		login.findViewById(R.id.login_guest).performClick();
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return login.getPopupWindow(115) != null;
			}
		}, 30000);
		StartHarness.screenshot(login, "4-login-refused", login.getPopupWindow(115).getPopupWindowContentView());
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertTrue(HallText.ofPopup(login.getPopupWindow(115)).contains("This device is blocked"));
	}

	/** The server's update offer, shown when the login screen opens (waited for). */
	private static AlertDialog updateOffer(LoginAndroidMarketActivity login) throws Exception {
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
			}
		}, 30000);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void anOptionalUpdateOfferedAtLoginOpensItsLink() throws Exception {
		CoreModule.last.updateType = 0;
		CoreModule.last.updateDesc = "Version 2 has new tables";
		CoreModule.last.updateUrl = "http://127.0.0.1/update";
		LoginAndroidMarketActivity login = openLogin(null);
		AlertDialog offer = updateOffer(login);
		StartHarness.screenshot(login, "8-login-update", offer.getWindow().getDecorView());
		assertEquals("Version 2 has new tables", shadowOf(offer).getMessage().toString());
		PopupTestSupport.press(offer.getButton(AlertDialog.BUTTON_POSITIVE));
		Intent link = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(Uri.parse("http://127.0.0.1/update"), link.getData());
	}

	@Test
	public void aForcedUpdatePutOffQuits() throws Exception {
		CoreModule.last.updateType = 1;
		CoreModule.last.updateDesc = "This version is closed";
		LoginAndroidMarketActivity login = openLogin(null);
		AlertDialog offer = updateOffer(login);
		assertEquals("This version is closed", shadowOf(offer).getMessage().toString());
		PopupTestSupport.press(offer.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertTrue(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void settingsAndHelpOpenTheirScreens() throws Exception {
		LoginAndroidMarketActivity login = openLogin(null);
		login.findViewById(R.id.login_setting).performClick();
		StartHarness.screenshot(StartHarness.next(login, SetActivity.class, 30000), "6-settings");
		login.findViewById(R.id.login_help).performClick();
		StartHarness.screenshot(StartHarness.next(login, HelpTabActivity.class, 30000), "7-help");
	}

	@Test
	public void helpClosesBackToTheLoginScreenUnderIt() throws Exception {
		LoginAndroidMarketActivity login = openLogin(null);
		login.findViewById(R.id.login_help).performClick();
		HelpTabActivity help = StartHarness.next(login, HelpTabActivity.class, 30000);
		help.findViewById(R.id.close).performClick();
		assertTrue(help.isFinishing());
		assertNull(shadowOf(help).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void facebookLoginReachesTheHall() throws Exception {
		LoginAndroidMarketActivity login = openLogin(null);
		login.findViewById(R.id.login_fb).performClick();
		HallActivity hall = StartHarness.next(login, HallActivity.class, 30000);
		StartHarness.screenshot(hall, "5-hall-facebook");

		PhpStubServer.User user = server.findBySitemid(Session.testUserId);
		assertNotNull(user);
		assertEquals(Session.testUserName, user.mnick);
		assertEquals(1, server.calls("Members.Create").size());
		assertEquals(user.mnick, ((TextView) hall.findViewById(R.id.function_nickname)).getText().toString());
	}

	/** The login screen's first prompt adds the launcher's shortcut to the home screen. */
	@Test
	public void shortcutPromptAddsTheLaunchersShortcut() throws Exception {
		final LoginAndroidMarketActivity login = openLogin(null);
		// the window gains the focus, as the phone's window manager gives it once the screen shows
		login.getWindow().getDecorView().dispatchWindowFocusChanged(true);
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return login.getPopupWindow(LoginAndroidMarketActivity.POPUP_ADD_SHORTCUT) != null;
			}
		}, 10000);
		login.getPopupWindow(LoginAndroidMarketActivity.POPUP_ADD_SHORTCUT).getPopupWindowContentView()
				.findViewById(R.id.makesure_btn).performClick();

		Intent added = null;
		for (Intent sent : shadowOf(login.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
				added = sent;
			}
		}
		assertEquals(login.getString(R.string.app_name), added.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent launch = added.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(OpeningShowActivity.class.getName(), launch.getComponent().getClassName());
	}
}
