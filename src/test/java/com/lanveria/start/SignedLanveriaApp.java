package com.lanveria.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.lanveria.common.LanveriaApp;

/**
 * The app as a phone starts it (robolectric.properties names it): its package is signed before
 * onCreate starts the init thread, which hashes the signature; the app signs its PHP calls with it.
 */
public class SignedLanveriaApp extends LanveriaApp {
	@Override
	public void onCreate() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			info.signatures = new Signature[] { new Signature("30820122300d06092a864886f70d0101") };
			shadowOf(getPackageManager()).installPackage(info);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}
}
