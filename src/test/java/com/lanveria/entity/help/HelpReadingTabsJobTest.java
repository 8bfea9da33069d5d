package com.lanveria.entity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.start.StartHarness;
import com.solratro.LotteryPopupTest;
import com.solratro.PopupTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Help's reading tabs, each touched by a finger on the page the hall's more → help opens. */
@RunWith(RobolectricTestRunner.class)
public class HelpReadingTabsJobTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StartHarness.startServer();
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		StartHarness.stopServer();
	}

	/** Hall, more, help, the tab touched. */
	private static HelpTabActivity tab(int id) throws Exception {
		HelpTabActivity help = Lobby.fromMore(LotteryPopupTest.hall(), R.id.fun_help, HelpTabActivity.class);
		PopupTestSupport.press(help.findViewById(id));
		return help;
	}

	/** Card compare, then function keys: each page's text stands out from the ground the help page draws behind it. */
	@Test
	public void cardCompareAndFunctionKeysReadable() throws Exception {
		HelpTabActivity help = tab(R.id.card_compare);
		assertEquals(help.getString(R.string.compare_card_rule_describle), ((TextView) help.findViewById(R.id.tv_content)).getText().toString());
		assertTrue("card compare text contrast", contrast(help) >= 4.5);
		PopupTestSupport.press(help.findViewById(R.id.fun_key_introduce));
		assertEquals(help.getString(R.string.fun_key_introduce), ((TextView) help.findViewById(R.id.tv_content)).getText().toString());
		assertTrue("function key text contrast", contrast(help) >= 4.5);
	}

	/** The greatest contrast of a pixel drawn in tv_content against the ground at its bottom-right corner. */
	private static double contrast(HelpTabActivity help) {
		View decor = help.getWindow().getDecorView();
		Bitmap drawn = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(drawn));
		Rect text = new Rect();
		help.findViewById(R.id.tv_content).getGlobalVisibleRect(text);
		float ground = Color.luminance(drawn.getPixel(text.right - 1, text.bottom - 1));
		double most = 1;
		for (int y = text.top; y < text.bottom; y++) {
			for (int x = text.left; x < text.right; x++) {
				float l = Color.luminance(drawn.getPixel(x, y));
				most = Math.max(most, (Math.max(l, ground) + 0.05) / (Math.min(l, ground) + 0.05));
			}
		}
		return most;
	}
}
