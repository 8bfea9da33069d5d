package com.lanveria.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.solratro.PopupTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import android.os.Looper;

/** The popup registry every screen inherits, and the speaker push it receives. */
@RunWith(RobolectricTestRunner.class)
public class LanveriaActivityTest {

	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}

	public static class Screen extends LanveriaActivity {
		String push;

		@Override
		protected void onHandleBroadcast(int type, int pushId, String msg) {
			push = type + "/" + pushId + "/" + msg;
		}
	}

	static class Popup extends BasePopupWindow<LanveriaActivity> {
		Popup(LanveriaActivity activity) {
			super(activity, null);
		}

		@Override
		public PopupWindow onCreatePopupWindow(PopupWindow window) {
			return new PopupWindow(new View(getActivity()), 100, 100);
		}

		@Override
		public PopupWindow onUpdatePopupWindow(PopupWindow window) {
			return window;
		}
	}

	@Test
	public void popupsAreOpenedFoundAndClosedById() {
		Screen screen = Robolectric.setupActivity(Screen.class);
		Popup first = new Popup(screen);
		Popup second = new Popup(screen);
		screen.openPopupWindow(7, first);
		screen.openTopPopupWindow(8, second);

		assertSame(first, screen.getPopupWindow(7));
		assertEquals(7, first.getId());
		assertTrue(first.isPopupWindowShow());
		assertTrue(second.isPopupWindowShow());

		screen.closePopupWindow(7);
		assertNull(screen.getPopupWindow(7));
		assertFalse(first.isPopupWindowShow());

		screen.openPopupWindow(7, first);
		screen.closePopupExceptSome(8);
		assertNull(screen.getPopupWindow(7));
		assertSame(second, screen.getPopupWindow(8));
	}

	@Test
	public void speakerPushReachesTheScreenInFront() {
		Screen screen = Robolectric.setupActivity(Screen.class);
		assertSame(screen, LanveriaApp.getInstance().getCurrentActivity());
		Intent push = new Intent(LanveriaActivity.ACTION_XLB_PUSH);
		push.setPackage(screen.getPackageName());
		push.putExtra("type", 3).putExtra("xlbpush_id", 12).putExtra("msg", "hello");
		screen.sendBroadcast(push);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3/12/hello", screen.push);
	}
}
