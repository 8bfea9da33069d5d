package com.lanveria.entity.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dorraro.RoomActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.client.android.CaptureActivity;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;
import com.solratro.ShopListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Face-to-face play: the hall's scan button reads a table's invite QR and goes to that room. */
@RunWith(RobolectricTestRunner.class)
public class FaceToFaceScanTest extends HallTestCase {

	@Test
	public void scanningAnInviteOpensItsRoom() throws Exception {
		final HallActivity hall = Lobby.hall();
		// the code another player's room shows for its table (QrCodePopup: tid << 8, "facetoface")
		BitMatrix code = new QRCodeWriter().encode((5103L << 8) + "facetoface", BarcodeFormat.QR_CODE, 300, 300);
		Bitmap frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 300; y++) {
			for (int x = 0; x < 300; x++) {
				frame.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
			}
		}
		CaptureActivity.frame = frame;

		Lobby.click(hall.getWindow().getDecorView(), R.id.happy_square);
		Lobby.click(hall.getWindow().getDecorView(), R.id.face_to_face_lay);
		StartHarness.waitUntil(() -> hall.getPopupWindow(2098) != null, 5000);
		Lobby.click(hall.getPopupWindow(2098).getPopupWindowContentView(), R.id.scan_room);
		ShadowActivity.IntentForResult scan = shadowOf(hall).getNextStartedActivityForResult();
		assertEquals(ShopListAdapter.REQUEST_CODE_SCAN, scan.requestCode);
		Activity camera = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
		shadowOf(hall).receiveResult(scan.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

		Intent room = shadowOf(hall).getNextStartedActivity();
		assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
		assertTrue(room.getBooleanExtra("facetofaceroom", false));
		assertTrue(hall.isFinishing());
	}
}
