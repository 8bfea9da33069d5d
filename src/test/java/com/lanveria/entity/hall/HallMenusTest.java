package com.lanveria.entity.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.SlipButton;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.Route;
import com.lanveria.entity.help.HelpSecretActivity;
import com.lanveria.entity.message.MessageCenterActivity;
import com.lanveria.entity.set.AboutActivity;
import com.lanveria.entity.set.SetActivity;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;
import com.solratro.PopupTestSupport;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.php.LobbyModule;

/** The hall's exit dialog and what the "more" menu's screens do, against the PHP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HallMenusTest extends HallTestCase {

	@Test
	public void backAsksBeforeLeavingAndConfirmCloses() throws Exception {
		HallActivity hall = Lobby.hall();
		hall.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		hall.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		View popup = hall.getPopupWindow(HallActivity.POPUP_EXIT_CONFIRM).getPopupWindowContentView();
		Lobby.shows(popup, hall.getString(R.string.exit_game));
		popup.findViewById(R.id.makesure_btn).performClick();
		assertTrue(hall.isFinishing());
	}

	@Test
	public void happySquareOpensTheSidePanel() throws Exception {
		final HallActivity hall = Lobby.hall();
		assertEquals(View.GONE, hall.findViewById(R.id.function_vip).getVisibility()); // the guest's mvip is 0
		BusyChecker.reset();
		hall.findViewById(R.id.happy_square).performClick();
		View panel = hall.findViewById(R.id.happy_square_lay);
		assertEquals(View.VISIBLE, panel.getVisibility());
		Lobby.shows(panel, hall.getString(R.string.happy_square_match_name));
		Lobby.shows(panel, hall.getString(R.string.happy_square_face_to_face_name));
	}

	@Test
	public void messageCenterShowsThePersonalMessages() throws Exception {
		final HallActivity hall = Lobby.hall();
		// the stand-in holds a notice and a message: the menu's badge shows after the hall's refresh
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return hall.findViewById(R.id.menu_msg_tips).isShown();
			}
		}, 30000);
		MessageCenterActivity center = Lobby.fromMore(hall, R.id.fun_msg, MessageCenterActivity.class);
		Lobby.shows(center, "Server notice");
		BusyChecker.reset();
		center.findViewById(R.id.msg_user).performClick();
		Lobby.shows(center, "You won 100 chips");
		// closed, the message center goes back to the hall, which finished itself when it opened it
		Lobby.click(center.getWindow().getDecorView(), R.id.close);
		StartHarness.next(center, HallActivity.class, 30000);
	}

	@Test
	public void settingsKeepTheVibrateSwitchLogOutAndOpenTheAboutPage() throws Exception {
		LobbyModule.last.notices.clear(); // a player with no notice and no message
		LobbyModule.last.messages.clear();
		final HallActivity hall = Lobby.hall();
		MessageManager.getInstance().setClosePcLogin(true); // what PhpHelper keeps from Misc.getConfig's pcLogin
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !StartHarness.server.calls("Members.getNoticeNum").isEmpty();
			}
		}, 30000);
		// the more menu, opened before settings or help ever were, shows none of its signals
		Lobby.click(hall.getWindow().getDecorView(), R.id.more_options);
		View menu = hall.getPopupWindow(9089).getPopupWindowContentView();
		for (int tips : new int[] { R.id.set_tips, R.id.help_tips, R.id.msg_tips }) {
			assertFalse(menu.findViewById(tips).isShown());
		}
		// each entry draws a shape with the word of what it opens
		int[][] entries = { { R.id.fun_teach, R.string.more_tutorial }, { R.id.fun_set, R.string.more_settings },
				{ R.id.fun_help, R.string.more_help }, { R.id.fun_msg, R.string.more_messages } };
		for (int[] entry : entries) {
			assertNotNull(menu.findViewById(entry[0]).getBackground());
			Lobby.shows(menu.findViewById(entry[0]), hall.getString(entry[1]));
		}
		BusyChecker.reset();
		PopupTestSupport.press(menu.findViewById(R.id.fun_set));
		SetActivity settings = StartHarness.next(hall, SetActivity.class, 30000);
		assertTrue(((SlipButton) settings.findViewById(R.id.pc_login_ban_Button)).isChecked());
		View vibrate = settings.findViewById(R.id.zd_checkbox);
		vibrate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		vibrate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1000, 1, 0));
		assertTrue(Prefs.putBooleanObject("zdms", false));
		BusyChecker.reset();
		settings.findViewById(R.id.go_out).performClick();
		Intent login = shadowOf(settings).getNextStartedActivity();
		assertEquals(LoginAndroidMarketActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(Route.ACTION_LOGOUT, login.getAction());
		settings.findViewById(R.id.down_lay8).performClick();
		HelpSecretActivity about = StartHarness.next(settings, HelpSecretActivity.class, 5000);
		Lobby.shows(about, String.valueOf(MessageManager.getInstance().getUid()));
		// its rows show what they open: the terms and the about page (the guest's login has no privacy row)
		Lobby.shows(about.findViewById(R.id.help_secretRelativeLayout3), about.getString(R.string.terms_of_service));
		Lobby.shows(about.findViewById(R.id.help_secretRelativeLayout4), about.getString(R.string.help_about));
		PopupTestSupport.press(about.findViewById(R.id.help_secretRelativeLayout4));
		StartHarness.next(about, AboutActivity.class, 5000);
	}
}
