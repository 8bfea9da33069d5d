package com.lanveria.entity.hall;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Gallery;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.entity.op.OpeningShowActivity;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.lanveria.start.StartHarness;
import com.solratro.PopupTestSupport;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

/** The lobby's tests: the hall as a guest reaches it, and the views a screen shows. */
public final class Lobby {

	/** Launcher, opening gallery, guest login: the hall as a user first sees it. */
	public static HallActivity hall() throws Exception {
		return hall(R.id.login_guest);
	}

	/** Launcher, opening gallery, the login screen's button (guest or Facebook): the hall. */
	public static HallActivity hall(int loginButton) throws Exception {
		OpeningShowActivity opening = StartHarness.show(Robolectric.buildActivity(OpeningShowActivity.class));
		Gallery gallery = (Gallery) opening.findViewById(R.id.op_gallery);
		gallery.setSelection(gallery.getCount() - 1);
		final View start = opening.findViewById(R.id.op_button_start);
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return start.getVisibility() == View.VISIBLE;
			}
		}, 30000);
		BusyChecker.reset();
		start.performClick();
		LoginAndroidMarketActivity login = StartHarness.next(opening, LoginAndroidMarketActivity.class, 30000);
		BusyChecker.reset();
		login.findViewById(loginButton).performClick();
		return StartHarness.next(login, HallActivity.class, 30000);
	}

	/** A view of the screen or popup clicked, as a user clicks it (the app's busy guard let through). */
	public static void click(View root, int id) {
		BusyChecker.reset();
		root.findViewById(id).performClick();
	}

	/** The row (or grid cell) of a list under root that shows the text on the screen (waiting for it), touched as a user touches it. */
	public static void tapRow(View root, String text) throws Exception {
		View row = shows(root, text, true);
		while (!(row.getParent() instanceof AbsListView)) {
			row = (View) row.getParent();
		}
		BusyChecker.reset();
		PopupTestSupport.press(row);
		// the list clicks its row once the row has shown pressed for a moment after the UP
		for (int ms = 0; ms < 500 && row.isPressed(); ms++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(1));
			StartHarness.runDueTasks();
		}
	}

	/** The hall's button clicked, and the screen it opens. */
	public static <T extends Activity> T open(int button, Class<T> screen) throws Exception {
		HallActivity hall = hall();
		BusyChecker.reset();
		hall.findViewById(button).performClick();
		return StartHarness.next(hall, screen, 30000);
	}

	/** The hall's "more" menu, one of its entries, and the screen it opens. */
	public static <T extends Activity> T fromMore(final HallActivity hall, int entry, Class<T> screen) throws Exception {
		BusyChecker.reset();
		hall.findViewById(R.id.more_options).performClick();
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return hall.getPopupWindow(9089) != null;
			}
		}, 5000);
		BusyChecker.reset();
		PopupTestSupport.press(hall.getPopupWindow(9089).getPopupWindowContentView().findViewById(entry));
		return StartHarness.next(hall, screen, 30000);
	}

	/** Waits until a view under root shows the text, and returns it. */
	public static View shows(View root, String text) throws Exception {
		return shows(root, text, false);
	}

	/** Waits until a view under root shows the text (with onScreen, one that some of the screen shows), and returns it. */
	public static View shows(final View root, final String text, final boolean onScreen) throws Exception {
		final View[] found = new View[1];
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				found[0] = find(root, text, onScreen);
				return found[0] != null;
			}
		}, 30000);
		return found[0];
	}

	public static View shows(Activity screen, String text) throws Exception {
		return shows(screen.getWindow().getDecorView(), text);
	}

	/** The first visible view under view that shows the text; with onScreen, only one that some of the screen shows. */
	static View find(View view, String text, boolean onScreen) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)
				&& (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View v = find(((ViewGroup) view).getChildAt(i), text, onScreen);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	private Lobby() {
	}
}
