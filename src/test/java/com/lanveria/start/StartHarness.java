package com.lanveria.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.pay.PayTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.LockSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import stubs.php.PhpStubServer;

/**
 * Runs the app as a user starts it under Robolectric: the PHP stand-in on 127.0.0.1 (found by the
 * app through the setting PHPCMDConstants.PHP_URL_SETTING), a phone with an IMEI (the package is
 * signed by SignedLanveriaApp), activities taken from the intents the app starts, and a PNG of each screen under
 * target/start/.
 */
public final class StartHarness {
	public static final String IMEI = "356938035643809";
	public static PhpStubServer server;
	/** The halls next() showed, and their controllers. */
	private static final Map<Activity, ActivityController<Activity>> halls = new HashMap<Activity, ActivityController<Activity>>();

	/**
	 * Starts the stand-in and points the app at it; call before the application is created. This
	 * device's guest has played before (a test of a first login clears server.users).
	 */
	public static PhpStubServer startServer() throws IOException {
		server = new PhpStubServer();
		System.setProperty(PHPCMDConstants.PHP_URL_SETTING, server.start());
		server.addUser(IMEI.substring(0, 9), "Guest: " + IMEI.substring(0, 9), server.startChips);
		return server;
	}

	public static void stopServer() throws IOException {
		System.clearProperty(PHPCMDConstants.PHP_URL_SETTING);
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * The phone: phone-state permission, an IMEI, and Google Play's billing
	 * service (answering unpaid) bound as the app binds it.
	 */
	public static void setUpDevice() throws Exception {
		closeLeftHalls();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
		PayTestSupport.bindPlayStore();
	}

	/** Runs the main looper until the condition holds (background tasks post back to it). */
	public static void waitUntil(Callable<Boolean> condition, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			runDueTasks();
			Thread.sleep(20);
		}
		runDueTasks();
	}

	/**
	 * Waits till the background tasks the app has queued so far have run, their calls answered: the app's
	 * AsyncTasks run one after another, so one queued now runs after them (the hall's start-up
	 * Members.phoneContinuous, which the stand-in pays, is queued after the start-up gift opens).
	 */
	public static void waitForTasks() throws Exception {
		final CountDownLatch ran = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				ran.countDown();
			}
		});
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ran.getCount() == 0;
			}
		}, 60000);
	}

	/**
	 * The app's shared state (MessageManager) as a new process has it. A rerun in the same JVM would
	 * start where the first try left it: its start-up gift, shown once a process, already shown.
	 */
	public static void newProcess() {
		ReflectionHelpers.setStaticField(MessageManager.class, "instance", null);
	}

	/**
	 * Runs the main looper's due tasks, its clock going on 1 ms a task as a phone's does. A chain
	 * that posts itself again until its time is up (the gallery's fling, which the hall's banner
	 * auto-scroll starts) so ends; idle() would run it for ever at a standing clock.
	 */
	public static void runDueTasks() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 5000 && !looper.isIdle(); i++) {
			looper.runOneTask();
			ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		}
	}

	/**
	 * Stops the banner auto-scroll threads of the halls the app finished and of those an earlier
	 * test left, as on a phone. A finished hall that next() showed is closed. Any other (an earlier
	 * test's hall, whose application is gone) only has the thread's flag cleared, as its onDestroy
	 * does.
	 */
	static void closeLeftHalls() {
		List<LanveriaActivity> live = ReflectionHelpers.getStaticField(LanveriaActivity.class, "activityList");
		for (LanveriaActivity a : new ArrayList<LanveriaActivity>(live)) {
			boolean earlier = a.getApplication() != RuntimeEnvironment.getApplication();
			if (a instanceof HallActivity && (earlier || a.isFinishing())) {
				ActivityController<Activity> shown = halls.remove(a);
				if (shown != null && !earlier) {
					holdBanners(true);
					shown.close();
					holdBanners(false);
				} else {
					ReflectionHelpers.setField(a, "galleryRunning", false);
					bannerThreadAsleep(a);
				}
			}
		}
		runDueTasks();
	}

	/** The activity that from started next (waiting for it), created and shown as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(final Activity from, Class<T> expected, long timeoutMs) throws Exception {
		final Intent[] started = new Intent[1];
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(from).getNextStartedActivity();
				return started[0] != null;
			}
		}, timeoutMs);
		if (!expected.getName().equals(started[0].getComponent().getClassName())) {
			throw new AssertionError("started " + started[0].getComponent().getClassName());
		}
		closeLeftHalls();
		return (T) show(Robolectric.buildActivity((Class<Activity>) Class.forName(expected.getName()), started[0]));
	}

	/** Creates and shows the screen as Android would; a hall's banner auto-scroll waits till it is shown. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T show(ActivityController<? extends Activity> built) {
		ActivityController<Activity> screen = (ActivityController<Activity>) built;
		if (screen.get() instanceof HallActivity) {
			halls.put(screen.get(), screen);
			ReflectionHelpers.setField(screen.get(), "galleryTouched", true);
		}
		holdBanners(true);
		screen.setup();
		holdBanners(false);
		return (T) screen.get();
	}

	/**
	 * Holds (or lets go) the banner auto-scroll of every live hall. A scroll's fling would keep
	 * setup()'s or close()'s idle() going for ever at a standing clock; one posted before the hold
	 * runs out here.
	 */
	private static void holdBanners(boolean held) {
		List<LanveriaActivity> live = ReflectionHelpers.getStaticField(LanveriaActivity.class, "activityList");
		for (LanveriaActivity a : new ArrayList<LanveriaActivity>(live)) {
			if (a instanceof HallActivity) {
				ReflectionHelpers.setField(a, "galleryTouched", held);
				if (held) {
					bannerThreadAsleep(a);
				}
			}
		}
		runDueTasks();
	}

	/**
	 * Waits (up to 30 s) till the hall's banner thread sleeps between its checks, or has ended. A
	 * thread that read its flags just before they changed posts its scroll before it sleeps: the
	 * scroll is then in the looper, and runDueTasks runs it out before any idle().
	 */
	private static void bannerThreadAsleep(LanveriaActivity hall) {
		Thread thread = ReflectionHelpers.getField(hall, "galleryThread");
		long end = System.currentTimeMillis() + 30000;
		while (thread.isAlive() && thread.getState() != Thread.State.TIMED_WAITING && System.currentTimeMillis() < end) {
			LockSupport.parkNanos(1000000L);
		}
	}

	/** Draws the activity's window, and over it the given popup contents (centred), into target/start/NAME.png. */
	public static File screenshot(Activity activity, String name, View... popups) throws IOException {
		runDueTasks();
		View decor = activity.getWindow().getDecorView();
		int w = decor.getWidth();
		int h = decor.getHeight();
		if (w == 0 || h == 0) {
			w = activity.getResources().getDisplayMetrics().widthPixels;
			h = activity.getResources().getDisplayMetrics().heightPixels;
			decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, w, h);
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		for (View popup : popups) {
			if (popup.getWidth() == 0) {
				popup.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
						View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
				popup.layout(0, 0, popup.getMeasuredWidth(), popup.getMeasuredHeight());
			}
			canvas.save();
			canvas.translate((w - popup.getWidth()) / 2f, (h - popup.getHeight()) / 2f);
			popup.draw(canvas);
			canvas.restore();
		}
		File dir = new File("target/start");
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	private StartHarness() {
	}
}
