package com.lanveria.common.utils;

import android.app.Activity;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

import java.util.TreeMap;

/**
 * Receives a model fetched through Prefs.fetchModel, from the cache or from the server, and adds
 * the request parameters. The wait dialog shows dialogText over host while the request runs.
 */
public abstract class ModelCallback<T> {

	public Activity host;

	public String dialogText;

	public boolean dialogCancelable;

	/**
	 * Whether a failed load is told to the user.
	 */
	public boolean showFailTip;

	public ModelCallback(Activity host, String dialogText, boolean dialogCancelable,
			boolean showFailTip) {
		this.host = host;
		this.dialogText = dialogText;
		this.dialogCancelable = dialogCancelable;
		this.showFailTip = showFailTip;
	}

	public abstract void onSuccess(T model, CacheInfo info);

	public void fillParams(TreeMap<String, Object> params, T cachedModel) {
	}

	public void onFailed() {
		if (showFailTip) {
			LanveriaApp.getInstance().showBanner(
					LanveriaApp.getInstance().getString(R.string.get_data_failed));
		}
	}
}
