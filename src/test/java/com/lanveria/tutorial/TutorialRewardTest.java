package com.lanveria.tutorial;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.start.StartHarness;
import com.lanveria.tutorial.config.TutorialOffsetConfig;
import com.lanveria.tutorial.entity.TutorialData;
import com.solratro.LotteryPopupTest;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.php.PhpStubServer;

/** The tutorial from the hall's "more" menu, its "next" button to the last step and the reward the server gives. */
@RunWith(RobolectricTestRunner.class)
public class TutorialRewardTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StartHarness.startServer();
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		StartHarness.stopServer();
	}

	private static TutorialView find(View v) {
		if (v instanceof TutorialView) {
			return (TutorialView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TutorialView t = find(((ViewGroup) v).getChildAt(i));
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void showsTheRewardTheServerGivesAtTheEnd() throws Exception {
		final HallActivity hall = LotteryPopupTest.hall();
		TutorialActivity tutorial = Lobby.fromMore(hall, R.id.fun_teach, TutorialActivity.class);
		final TutorialView view = find(tutorial.getWindow().getDecorView());
		float x = TutorialOffsetConfig.layoutValue03 + TutorialOffsetConfig.layoutValue59 / 2f;
		float y = TutorialOffsetConfig.layoutValue02 + TutorialOffsetConfig.layoutValue60 / 2f;
		// "next" through the seven steps, then on the last one the tutorial asks for its reward
		for (int step = 0; step < 8; step++) {
			touch(view, MotionEvent.ACTION_DOWN, x, y);
			touch(view, MotionEvent.ACTION_UP, x, y);
		}
		assertEquals(8, view.index);
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return TutorialData.getInstance().getRuleTexts().get(8).contains("500");
			}
		});
		assertEquals("Well done! Your reward: 500 chips. Start a game?", TutorialData.getInstance().getRuleTexts().get(8));
		PhpStubServer.User me = StartHarness.server.users.get(StartHarness.server.calls("Gifts.playTask").get(0).api.getInt("mid"));
		assertEquals(me.mmoney, MessageManager.getInstance().getMmoney());
	}
}
