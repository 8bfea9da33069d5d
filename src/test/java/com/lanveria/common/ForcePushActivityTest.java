package com.lanveria.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.op.OpeningShowActivity;

import com.solratro.PopupTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "come back" screen of a forced push: its text, and OK leading into the game. */
@RunWith(RobolectricTestRunner.class)
public class ForcePushActivityTest {

	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}

	@Test
	public void okOpensTheGame() {
		Intent push = new Intent().putExtra("content", "Come back for 5000 chips");
		ForcePushActivity screen = Robolectric.buildActivity(ForcePushActivity.class, push).setup().get();
		assertEquals("Come back for 5000 chips",
				((TextView) screen.findViewById(R.id.content)).getText().toString());

		BusyChecker.reset();
		screen.findViewById(R.id.ok).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(OpeningShowActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
