package com.lanveria.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Session;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.entity.DailyTasks.DailyTasksActivity;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.start.StartHarness;
import com.solratro.LotteryPopupTest;
import com.solratro.PopupTestSupport;
import com.solratro.SharePopup;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The daily tasks' share button: the share popup, then its Facebook button uploads the screen's picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharePhotoJobTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StartHarness.startServer();
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		StartHarness.stopServer();
	}

	@Test
	public void uploadsTheSharedPictureToFacebook() throws Exception {
		final DailyTasksActivity tasks = dailyTasks();
		View share = tasks.findViewById(R.id.share_lay);
		assertEquals(View.VISIBLE, share.getVisibility());
		PopupTestSupport.press(share);
		final SharePopup popup = (SharePopup) tasks.getPopupWindow(111);
		assertNotNull(popup);
		View content = popup.getPopupWindowContentView();
		// the popup shows the daily tasks' share text
		assertEquals(tasks.getString(R.string.daily_task_share_content) + ShareManager.getShareAppName(),
				((TextView) content.findViewById(R.id.share_content)).getText().toString());
		StartHarness.screenshot(tasks, "lobby-share-popup", content);
		PopupTestSupport.press(content.findViewById(R.id.share_via_fb));
		// the poster asks for the publish permission, then uploads the picture
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Request.uploadedPhotos.size() == 1;
			}
		});
		assertNotNull(Request.uploadedPhotos.get(0));
		assertEquals(true, Session.getActiveSession().getPermissions().contains("publish_actions"));
	}

	@Test
	public void anUploadFacebookTurnsDownIsToldAsAFailure() throws Exception {
		final DailyTasksActivity tasks = dailyTasks();
		// a first share grants the publish permission and uploads
		share(tasks);
		final String shared = tasks.getString(R.string.share_success);
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shared.equals(PopupTestSupport.banner());
			}
		});
		// the Facebook session closes (its permissions kept), so Facebook turns the next upload down
		final int uploaded = Request.uploadedPhotos.size();
		Session.getActiveSession().close();
		StartHarness.runDueTasks();
		share(tasks);
		final String failed = tasks.getString(R.string.fail);
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return failed.equals(PopupTestSupport.banner());
			}
		});
		assertEquals(uploaded, Request.uploadedPhotos.size());
	}

	/** The daily tasks, opened from the hall of a player who signs in with Facebook (the stand-in's test user). */
	private static DailyTasksActivity dailyTasks() throws Exception {
		HallActivity hall = LotteryPopupTest.hall(R.id.login_fb);
		BusyChecker.reset();
		hall.findViewById(R.id.daily_task_lay).performClick();
		final DailyTasksActivity tasks = StartHarness.next(hall, DailyTasksActivity.class, 30000);
		return tasks;
	}

	/** The daily tasks' share button, then the share popup's Facebook button. */
	private static void share(DailyTasksActivity tasks) throws Exception {
		PopupTestSupport.press(tasks.findViewById(R.id.share_lay));
		PopupTestSupport.press(tasks.getPopupWindow(111).getPopupWindowContentView().findViewById(R.id.share_via_fb));
	}
}
