package com.lanveria.entity.set;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings are kept in Prefs: mute (which also silences the dealer) and screen-on, slid on by the user. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPrefsTest {

	private static void slideOn(View button) {
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1000, 1, 0));
	}

	@Test
	public void muteAndScreenOnAreKeptInPrefs() {
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		assertTrue(set.heguanButton.isChecked());

		slideOn(set.findViewById(R.id.silence_checkbox));
		assertTrue(Prefs.putBooleanObject("jyms", false));
		assertFalse(set.heguanButton.isChecked());

		slideOn(set.findViewById(R.id.sdmsButton));
		assertTrue(Prefs.putBooleanObject("sdms", false));
	}
}
