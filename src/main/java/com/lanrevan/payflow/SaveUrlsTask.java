/*
 * Saves the stat and API URLs, PaymentController's version time and a fixed version number into
 * the preferences that loadSavedUrls reads. The first save happens whenever no stat URL is stored,
 * even with null values; later saves need both URLs non-null. commit writes synchronously on the
 * UI thread that runs it.
 */
package com.lanrevan.payflow;

import android.app.Activity;
import android.content.SharedPreferences;

class SaveUrlsTask implements Runnable {
	private final Activity activity;
	private final String statUrl;
	private final String apiUrl;

	@Override // java.lang.Runnable
	public void run() {
		SharedPreferences sharedPreferences = this.activity.getSharedPreferences(
				"LanreVan", 0);
		if (!sharedPreferences.contains("LanreVan_statUrl")) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("version", 100020710);
			editor.putString("LanreVan_statUrl", this.statUrl);
			editor.putString("LanreVan_apiUrl", this.apiUrl);
			editor.putInt("LanreVan_verionTime", PaymentController.versionTime);
			editor.commit();
		} else if (this.statUrl != null && this.apiUrl != null) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("version", 100020710);
			editor.putString("LanreVan_statUrl", this.statUrl);
			editor.putString("LanreVan_apiUrl", this.apiUrl);
			editor.putInt("LanreVan_verionTime", PaymentController.versionTime);
			editor.commit();
		}
	}

	SaveUrlsTask(Activity activity, String statUrl, String apiUrl) {
		this.activity = activity;
		this.statUrl = statUrl;
		this.apiUrl = apiUrl;
	}
}
