package com.lanveria.start;

import android.content.pm.PackageManager;

import com.lanveria.common.LanveriaApp;

/**
 * The app as a phone starts it (robolectric.properties names it): its package is signed before
 * onCreate starts the init thread, which hashes the signature.
 */
public class SignedLanveriaApp extends LanveriaApp {
	@Override
	public void onCreate() {
		try {
			StartHarness.signPackage(this);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}
}
