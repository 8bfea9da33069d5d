package com.lanveria.entity.huodong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.GameConfig;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.entity.set.SetActivity;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.lanveria.start.StartHarness;
import com.solratro.LotteryPopupTest;
import com.solratro.PopupTestSupport;
import com.solratro.ShareWindow;
import com.solratro.WordCupResultWindow;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import stubs.php.EventModule;
import stubs.php.PhpStubServer;

/**
 * The events screen's tabs (the lobby's event, then a questionnaire, an H5 page and a gift), each
 * as a user reaches it from the hall, against the PHP stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventJobsTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StartHarness.startServer();
		EventModule.last.addQuestionnaire("202", "Survey");
		EventModule.last.addH5("203", "Party");
		EventModule.last.events.add(new JSONObject().put("actID", "204").put("title", "Gift").put("description", "Daily gift")
				.put("sort", 14).put("imgurl", "img").put("tabImg", "tag").put("actType", 0).put("isLottery", 0));
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		StartHarness.stopServer();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		LotteryPopupTest.waitFor(condition);
	}

	/** The stand-in's event of that id. */
	private static JSONObject event(String actID) throws Exception {
		for (JSONObject e : EventModule.last.events) {
			if (e.getString("actID").equals(actID)) {
				return e;
			}
		}
		return null;
	}

	@Test
	public void answersTheQuestionnaireAndSavesTheContactInfo() throws Exception {
		final ManyGameHuoDongActivity events = LotteryPopupTest.events();
		LotteryPopupTest.click(events.findViewById(R.id.huodong2));
		LotteryPopupTest.click(events.findViewById(R.id.immediate_get));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return events.getPopupWindow(120) != null;
			}
		});
		View questionnaire = events.getPopupWindow(120).getPopupWindowContentView();
		ListView list = (ListView) questionnaire.findViewById(R.id.listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// the first question's first option, the second's second (its row as the list shows it)
			ViewGroup options = (ViewGroup) list.getChildAt(i).findViewById(R.id.land_dynamic_linearlayout);
			PopupTestSupport.press(options.getChildAt(i));
		}
		StartHarness.screenshot(events, "lobby-event-questionnaire", questionnaire);
		PopupTestSupport.press(questionnaire.findViewById(R.id.submit));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return EventModule.last.answers.size() == 1 && events.getPopupWindow(1234) != null;
			}
		});
		assertEquals("1", EventModule.last.answers.get(0).getString("q1"));
		assertEquals("2", EventModule.last.answers.get(0).getString("q2"));
		// the contact form the event asks for after the answers
		View form = events.getPopupWindow(1234).getPopupWindowContentView();
		((EditText) form.findViewById(R.id.phone_area_code)).setText("66");
		((EditText) form.findViewById(R.id.phone_number)).setText("812345678");
		((EditText) form.findViewById(R.id.email)).setText("ann@mail.example");
		LotteryPopupTest.click(form.findViewById(R.id.submit));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return EventModule.last.contacts.size() == 1;
			}
		});
		// the reward's form sent, the results the server answered to the answers (the event shows them)
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return events.getPopupWindow(3) instanceof WordCupResultWindow && events.getPopupWindow(3).isPopupWindowShow();
			}
		});
		// the first question's bars: its first option picked by all who answered
		WordCupResultWindow results = (WordCupResultWindow) events.getPopupWindow(3);
		View result = results.getPopupWindowContentView();
		assertEquals(" 100%", ((TextView) ((ViewGroup) result.findViewById(R.id.progresslayout)).getChildAt(2)).getText().toString());
		PopupTestSupport.press(result.findViewById(R.id.ok_btn));
		assertFalse(results.isPopupWindowShow());
		JSONObject contact = EventModule.last.contacts.get(0);
		assertEquals("202", contact.getString("id"));
		assertEquals("812345678", contact.getString("money"));
		assertEquals("ann@mail.example", contact.getString("useMobile"));
	}

	@Test
	public void loadsTheH5PageAndSharesFromIt() throws Exception {
		final ManyGameHuoDongActivity events = LotteryPopupTest.events();
		LotteryPopupTest.click(events.findViewById(R.id.huodong3));
		assertEquals(View.VISIBLE, events.findViewById(R.id.share_lottery).getVisibility());
		LotteryPopupTest.click(events.findViewById(R.id.share_lottery));
		final WebView web = (WebView) events.findViewById(R.id.webView);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(web).getLastLoadedUrl() != null;
			}
		});
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("/act/page.html?actID=203&imgVer="));
		assertEquals("203", StartHarness.server.calls("Act.actHtml").get(0).param.getString("actID"));
		// the page's share button calls the app's ActShare bridge
		Object share = shadowOf(web).getJavascriptInterface("ActShare");
		ReflectionHelpers.callInstanceMethod(share, "post", ReflectionHelpers.ClassParameter.from(String.class, "203"),
				ReflectionHelpers.ClassParameter.from(String.class, "1"), ReflectionHelpers.ClassParameter.from(String.class, "Join me"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return events.getPopupWindow(126) instanceof ShareWindow;
			}
		});
		assertEquals(View.GONE, web.getVisibility());
	}

	@Test
	public void showsThePickedTabsAwardState() throws Exception {
		// the guest claimed the gift event already: picking its tab asks its state and greys its button
		String gift = StartHarness.server.findBySitemid(StartHarness.IMEI.substring(0, 9)).mid + "/204";
		EventModule.last.claimed.add(gift);
		try {
			final ManyGameHuoDongActivity events = LotteryPopupTest.events();
			LotteryPopupTest.click(events.findViewById(R.id.huodong4));
			final View claim = events.findViewById(R.id.immediate_get);
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return "204".equals(events.huodongId) && !claim.isEnabled();
				}
			});
			PhpStubServer.Call last = null;
			for (PhpStubServer.Call c : StartHarness.server.calls("Act.getAward")) {
				// the screen's own query of its first event may come in after the tab's
				last = "204".equals(c.param.optString("actID")) ? c : last;
			}
			assertEquals(0, last.param.getInt("isGetAward"));
			assertEquals(View.VISIBLE, claim.getVisibility());
		} finally {
			EventModule.last.claimed.remove(gift);
		}
	}

	@Test
	public void asksTheAwardOfTheEventTheScreenOpensOn() throws Exception {
		JSONObject h5 = event("203");
		// the H5 event ranks first: the list's own award query skips it, the screen's turn to it asks it
		h5.put("plus", 1);
		try {
			LotteryPopupTest.events();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					boolean asked = false;
					for (PhpStubServer.Call c : StartHarness.server.calls("Act.getAward")) {
						asked |= c.param.optString("actID").equals("203");
					}
					return asked;
				}
			});
		} finally {
			h5.put("plus", 0);
		}
	}

	/** The gift's tab picked and its claim button pressed: the award shown, the button grey. */
	private static void claimGift(final ManyGameHuoDongActivity events) throws Exception {
		LotteryPopupTest.click(events.findViewById(R.id.huodong4));
		// the tab's award state comes back from the server before the tab is the screen's
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "204".equals(events.huodongId);
			}
		});
		final View claim = events.findViewById(R.id.immediate_get);
		assertTrue(claim.isEnabled());
		LotteryPopupTest.click(claim);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return events.getPopupWindow(1) != null;
			}
		});
		assertFalse(claim.isEnabled());
	}

	@Test
	public void claimsAnEventsGift() throws Exception {
		// another player (signed in with Facebook) claims the gift first, then logs out in the settings
		ManyGameHuoDongActivity other = LotteryPopupTest.events(LotteryPopupTest.hall(R.id.login_fb));
		claimGift(other);
		LotteryPopupTest.click(other.findViewById(R.id.huodong_close));
		HallActivity hisHall = StartHarness.next(other, HallActivity.class, 30000);
		SetActivity settings = Lobby.fromMore(hisHall, R.id.fun_set, SetActivity.class);
		Lobby.click(settings.getWindow().getDecorView(), R.id.go_out);
		LoginAndroidMarketActivity login = StartHarness.next(settings, LoginAndroidMarketActivity.class, 30000);
		// the guest's gift is his own
		Lobby.click(login.getWindow().getDecorView(), R.id.login_guest);
		final ManyGameHuoDongActivity events = LotteryPopupTest.events(StartHarness.next(login, HallActivity.class, 30000));
		PhpStubServer.User me = StartHarness.server.findBySitemid(StartHarness.IMEI.substring(0, 9));
		long chips = me.mmoney + EventModule.last.prizeChips;
		claimGift(events);
		boolean claimed = false;
		for (PhpStubServer.Call c : StartHarness.server.calls("Act.getAward")) {
			claimed |= c.param.getString("actID").equals("204");
		}
		assertTrue(claimed);
		assertEquals(chips, me.mmoney);
		// the alert's title bar shows the success title that the screen gives it
		TextView title = (TextView) events.getPopupWindow(1).getPopupWindowContentView().findViewById(R.id.title);
		assertEquals(events.getString(R.string.sucess_basic), title.getText().toString());
		StartHarness.screenshot(events, "lobby-event-claim", events.getPopupWindow(1).getPopupWindowContentView());
		// closed, the events screen goes back to the hall, which shows the player's chips, the gift's among them
		LotteryPopupTest.click(events.findViewById(R.id.huodong_close));
		HallActivity hall = StartHarness.next(events, HallActivity.class, 30000);
		Lobby.shows(hall.findViewById(R.id.function_coinnum), GameConfig.formatWithCommas(chips));
	}
}
