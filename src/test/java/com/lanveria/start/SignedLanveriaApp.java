package com.lanveria.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.lanveria.common.LanveriaApp;

/**
 * The app as a phone starts it (robolectric.properties names it): its package is signed before
 * onCreate starts the init thread, which hashes the signature; the app signs its PHP calls with it.
 */
public class SignedLanveriaApp extends LanveriaApp {
	@Override
	public void onCreate() {
		// signed in place: the package keeps what the host read from the manifest
		PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
		info.signatures = new Signature[] { new Signature("30820122300d06092a864886f70d0101") };
		super.onCreate();
	}
}
