package com.lanveria.entity.set;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanveria.common.utils.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings are kept in Prefs: vibrate, mute (which also silences the dealer) and screen-on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPrefsTest {

	@Test
	public void togglesAreKeptInPrefs() {
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();

		new VibrateToggleListener(set).onChanged(true);
		assertTrue(Prefs.putBooleanObject("zdms", false));

		Prefs.putBoolean("heguansound", true);
		set.heguanButton.setChecked(true);
		new JoystickToggleListener(set).onChanged(true);
		assertTrue(Prefs.putBooleanObject("jyms", false));
		assertFalse(set.heguanButton.isChecked());

		new ScreenLockToggleListener(set).onChanged(false);
		assertFalse(Prefs.putBooleanObject("sdms", true));
	}
}
