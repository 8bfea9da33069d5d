package com.lanveria.entity.help;

import static com.solratro.PopupTestSupport.drawnMiddle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.start.StartHarness;
import com.solratro.LotteryPopupTest;
import com.solratro.PopupTestSupport;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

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

	@Test
	public void aFingerTurnsTheTableTipsGuideToItsSecondPage() throws Exception {
		HelpTabActivity help = tab(R.id.table_tips);
		ViewPager pager = (ViewPager) help.findViewById(R.id.viewpager);
		ViewGroup dots = (ViewGroup) help.findViewById(R.id.scrollpoints);
		// the guide and its first page as wide as help's page, the dots whole and centred under it
		Rect page = new Rect(), guide = new Rect(), seen = new Rect();
		help.findViewById(android.R.id.content).getGlobalVisibleRect(page);
		assertTrue(pager.getGlobalVisibleRect(guide) && guide.left == page.left && guide.right == page.right);
		assertTrue(help.tableTipsPage.pages.get(0).getGlobalVisibleRect(seen) && seen.left == page.left
				&& seen.right == page.right);
		assertTrue(dots.getGlobalVisibleRect(seen) && seen.height() == dots.getHeight() && seen.top >= guide.bottom
				&& Math.abs(seen.centerX() - page.centerX()) <= 1);
		int lit = drawnMiddle(dots.getChildAt(0)), unlit = drawnMiddle(dots.getChildAt(1));
		// a finger swipes across the page, right to left, at the guide's height; the screen's frames settle it
		View window = help.getWindow().getDecorView();
		PopupTestSupport.swipe(window, page.right - 1, guide.centerY(), page.left + 1, guide.centerY());
		for (int frame = 0; frame < 60; frame++) {
			drawnMiddle(window);
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			StartHarness.runDueTasks();
		}
		// the second page in the guide's place, its dot lit
		assertEquals(1, pager.getCurrentItem());
		assertTrue(help.tableTipsPage.pages.get(1).getGlobalVisibleRect(seen) && seen.equals(guide));
		assertTrue(lit != unlit && drawnMiddle(dots.getChildAt(1)) == lit && drawnMiddle(dots.getChildAt(0)) == unlit);
	}

	@Test
	public void basicPlayTabBringsItsPageBack() throws Exception {
		HelpTabActivity help = Lobby.fromMore(LotteryPopupTest.hall(), R.id.fun_help, HelpTabActivity.class);
		View page = help.basicPlayPage.getContentView();
		assertSame("help opens on basic play's page", help.findViewById(R.id.vg_container), page.getParent());
		assertTrue(page.isShown());
		assertEquals(View.VISIBLE, help.findViewById(R.id.base_play_sel).getVisibility());
		assertEquals(View.INVISIBLE, help.findViewById(R.id.base_play).getVisibility());

		PopupTestSupport.press(help.findViewById(R.id.card_compare));
		View rule = Lobby.shows(help, help.getString(R.string.compare_card_rule_describle));
		PopupTestSupport.press(help.findViewById(R.id.base_play));
		assertFalse("card compare's text is gone", rule.isShown());
		assertTrue("basic play's page is back", page.isShown());
		assertEquals(View.VISIBLE, help.findViewById(R.id.base_play_sel).getVisibility());
		assertEquals(View.INVISIBLE, help.findViewById(R.id.base_play).getVisibility());
		assertEquals(View.INVISIBLE, help.findViewById(R.id.card_compare_sel).getVisibility());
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

	/** Hall, more, help, the tab touched. */
	private static HelpTabActivity tab(int id) throws Exception {
		HelpTabActivity help = Lobby.fromMore(LotteryPopupTest.hall(), R.id.fun_help, HelpTabActivity.class);
		PopupTestSupport.press(help.findViewById(id));
		return help;
	}
}
