package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A tip as the app shows one (LanveriaApp.showPopupMessage): a banner at the top that does not
 * stack and goes after its time; the room's invite QR popup: the code it draws reads back as the
 * table's invite.
 */
@RunWith(RobolectricTestRunner.class)
public class TipsAndQrPopupsTest {
	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}


	@Test
	public void aTipShowsOnceAtTheTopAndGoes() throws Exception {
		PopupTestSupport.Host host = Robolectric.setupActivity(PopupTestSupport.Host.class);
		LanveriaApp.getInstance().showPopupMessage("Chips added");
		final BasePopupWindow tip = host.getPopupWindow("Chips added".hashCode());
		assertTrue(tip instanceof TopGuidePopupWindow);
		assertEquals("Chips added",
				((TextView) tip.getPopupWindowContentView().findViewById(R.id.onlytext)).getText().toString());

		LanveriaApp.getInstance().showPopupMessage("Chips added");
		assertSame(tip, host.getPopupWindow("Chips added".hashCode()));

		PopupTestSupport.await(() -> !tip.isPopupWindowShow());
		assertFalse(tip.isPopupWindowShow());
	}

	@Test
	public void theInviteQrReadsBackAsTheTable() throws Exception {
		PopupTestSupport.Host host = Robolectric.setupActivity(PopupTestSupport.Host.class);
		final QrCodePopup popup = new QrCodePopup(host, 5);
		host.openPopupWindow(182, popup);
		PopupTestSupport.await(() -> popup.qrImage.getBackground() instanceof BitmapDrawable);

		Bitmap code = ((BitmapDrawable) popup.qrImage.getBackground()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
		// invite id 5, shifted by 8 bits
		assertEquals("1280facetoface", text);
	}
}
