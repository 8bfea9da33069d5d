package com.lanveria.entity.counter;

import android.content.Context;

import com.lanveria.common.utils.Prefs;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

/**
 * Counts installs and starts on the server: the first start of an install sends
 * Stats.countInstallInfo (once it has been accepted it is not sent again), every start sends
 * Stats.countStartInfo. Runs on its own thread.
 */
public class CounterManager extends Thread {
	private static final String INSTALL_COUNTED = "install_counted";

	private final Context context;

	public CounterManager(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		PhpRequest request = new PhpRequest();
		request.setRetryCount(0);
		if (!Prefs.getBoolean(INSTALL_COUNTED, false)) {
			PhpResult install = new PhpResult();
			request.request(install, PHPCMDConstants.Stats_countInstallInfo, new TreeMap<String, Object>(),
					PHPCMDConstants.Stats_countInstallInfo_TIMEOUT);
			if (install.resultCode == PhpResult.OK) {
				Prefs.putBoolean(INSTALL_COUNTED, true);
			}
		}
		request.request(new PhpResult(), PHPCMDConstants.Stats_countStartInfo, new TreeMap<String, Object>(),
				PHPCMDConstants.Stats_countStartInfo_TIMEOUT);
	}
}
