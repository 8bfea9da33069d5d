/*
 * Uploads a photo file in two steps. First the file is sent together with a signed
 * Upload.PhotoUpload payload, and the hall loader's parseUrl extracts the file URL from the reply.
 * Then that URL is registered with Members.PhotoUpload. On success the photo URL is stored, and
 * the cached "UserImage" bitmap is saved under that URL. onAfterUIRun shows a success or failure
 * banner from uploadSucceeded, unless the activity is paused.
 */
package com.lanveria.entity.hall;

import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.common.utils.Prefs;
import android.graphics.Bitmap;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.message.MessageManager;
import com.lanveria.php.UploadHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpRequestHelper;
import com.lanveria.php.PhpResult;

import java.util.HashMap;
import java.util.TreeMap;

class PhotoUploadTask extends BackgroundTask {
	private final String filePath;
	final HallDataLoader hall;
	/**
	 * Stays false unless every step succeeds, including the local bitmap save. Any earlier failure
	 * shows the failure banner.
	 */
	boolean uploadSucceeded = false;

	PhotoUploadTask(HallDataLoader hallDataLoader, String path) {
		this.hall = hallDataLoader;
		this.filePath = path;
	}

	@Override
	public void onAfterUIRun() {
		if (uploadSucceeded) {
			String uploadOK = this.hall.activity
					.getString(R.string.uploadphoto_ok);
			if (uploadOK != null && !this.hall.activity.isPaused()) {
				LanveriaApp.getInstance().showBanner(uploadOK);
			}
		} else {
			String uploadFail = this.hall.activity
					.getString(R.string.uploadphoto_fail);
			if (uploadFail != null && !this.hall.activity.isPaused()) {
				LanveriaApp.getInstance().showBanner(uploadFail);
			}
		}
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("mid", MessageManager.getInstance().getMid());

		HashMap<String, String> httpParams = new HashMap<String, String>();
		// The API call travels as the signed JSON in the "api" form field, next to the file.
		httpParams.put("api", PhpRequestHelper.getInstance()
				.toSignedJson(params, "Upload.PhotoUpload", 0));
		String strRet = UploadHelper.uploadFile(PHPCMDConstants.CURRENT_URL, filePath, httpParams, 1);
		String url = this.hall.parseUrl(strRet);
		if (LanveriaApp.getInstance().isTestMode()) {
			AppLog.logDebugTag("DEBUG", "url = " + url);
		}

		// A null or blank URL skips registration, so the failure banner is shown.
		if (url != null && url.trim().length() > 0) {
			PhpResult phpResult = new PhpResult();
			TreeMap<String, Object> paramsPhpResult = new TreeMap<String, Object>();
			paramsPhpResult.put("fileUrl", url);
			PhpRequest post = new PhpRequest();
			post.setMode(0);
			post.request(phpResult, "Members.PhotoUpload", paramsPhpResult, 10000);

			// checkResult runs only on code 0. The code is read again afterwards, so the URL is
			// stored only if it is still 0 at that point.
			if (phpResult.resultCode == 0) {
				this.hall.checkResult(phpResult);
			}
			if (phpResult.resultCode == 0) {
				MessageManager.getInstance().setPhotoUrl(url);
				// 设置本地头像
				Bitmap bitmap = BitmapCache.getUserBitmapCached("UserImage");
				// With no cached bitmap the server-side upload still stands, but uploadSucceeded
				// stays false and the failure banner appears.
				if (bitmap != null) {
					uploadSucceeded = Prefs.saveBitmap(url, bitmap);
				}
			}
		}

	}

	@Override
	public void onUIBackPressed() {
	}
}
