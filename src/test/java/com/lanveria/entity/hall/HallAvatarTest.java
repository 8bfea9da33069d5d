package com.lanveria.entity.hall;

import static com.lanveria.entity.hall.HallPhoneBindingTest.waitForCall;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.lanveria.common.utils.BitmapCache;
import com.lanveria.message.MessageManager;
import com.lanveria.start.StartHarness;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The hall opened with a newly picked avatar (extra SaveImage 1, the picture kept on the SD card)
 * uploads it, against the PHP stand-in. Reading the picture back (BitmapFactory.decodeFile) needs
 * the JVM to open java.io to Robolectric (--add-opens java.base/java.io=ALL-UNNAMED, in the pom's argLine).
 */
@RunWith(RobolectricTestRunner.class)
public class HallAvatarTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StartHarness.startServer();
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		StartHarness.stopServer();
	}

	@Before
	public void phone() throws Exception {
		StartHarness.setUpDevice();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void uploadsTheNewAvatar() throws Exception {
		Lobby.hall();
		BitmapCache.putUserBitmap("UserImage", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
		StartHarness.show(Robolectric.buildActivity(HallActivity.class, new Intent().putExtra("SaveImage", 1)));
		assertTrue(new String(waitForCall("Upload.PhotoUpload", 1).body, "ISO-8859-1").contains("name=\"upfile\""));
		final String url = waitForCall("Members.PhotoUpload", 1).param.getString("fileUrl");
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return url.equals(StartHarness.server.users.get(MessageManager.getInstance().getMid()).micon);
			}
		}, 30000);
	}
}
