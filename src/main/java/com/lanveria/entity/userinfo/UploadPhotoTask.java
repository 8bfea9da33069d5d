/*
 * Uploads a local image file as the user's photo in two steps. First comes a file upload whose
 * signed api header is built from mid and Upload.PhotoUpload, then a Members.PhotoUpload request
 * with the URL it returns. On success the URL is stored in MessageManager and the cached
 * "UserImage" bitmap is saved under that URL. onAfterUIRun shows a success or failure banner based
 * on uploadSuccess, and a back press does nothing.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.common.utils.Prefs;
import android.graphics.Bitmap;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpRequestHelper;
import com.lanveria.php.PhpResult;
import com.lanveria.php.UploadHelper;

import java.util.HashMap;
import java.util.TreeMap;

class UploadPhotoTask extends BackgroundTask {

	final UserInfoManager owner;
	private final String filePath;
	/**
	 * Becomes true only when both server steps pass and Prefs.saveBitmap returns true; with no
	 * cached bitmap, the banner reports failure even though the server accepted the photo.
	 */
	boolean uploadSuccess = false;

	UploadPhotoTask(UserInfoManager owner, String filePath) {
		this.owner = owner;
		this.filePath = filePath;
	}

	@Override
	public void onAfterUIRun() {
		String message;

		if (uploadSuccess) {
			message = owner.activity.getString(R.string.uploadphoto_ok);
			if (message != null) {
				LanveriaApp.getInstance().showBanner(message);
			}
		} else {
			message = owner.activity.getString(R.string.uploadphoto_fail);
			if (message != null) {
				LanveriaApp.getInstance().showBanner(message);
			}
		}
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("mid", MessageManager
				.getInstance().getMid());

		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("api", PhpRequestHelper.getInstance().toSignedJson(params, "Upload.PhotoUpload", 0));
		String resp = UploadHelper.uploadFile(PHPCMDConstants.CURRENT_URL, filePath,
        		headers, 1);
		// parseUploadUrl gives null unless the upload reply has result 1, and may give an empty
		// string; null, empty and blank URLs all skip the second request and leave uploadSuccess
		// false.
		String url = owner.parseUploadUrl(resp);
		if(LanveriaApp.getInstance().isTestMode())
		{
			AppLog.logDebugTag("DEBUG", "url = " + url);
		}
		if (url != null && url.trim().length() > 0) {
			PhpResult result = new PhpResult();
			TreeMap<String, Object> paras = new TreeMap<String, Object>();

			paras.put("fileUrl", url);
			// 大的超时
			int timeOut = 10000;
			PhpRequest request = new PhpRequest();
			request.setMode(0);
			request.execute(result, "Members.PhotoUpload", paras, timeOut);
			// checkResult turns a 0 into -3 when ret.result is not 1, so the check below reflects
			// the server's verdict and not just the HTTP outcome.
			if (result.resultCode == 0) {
				owner.checkResult(result);
			}
			if (result.resultCode == 0) {
				MessageManager.getInstance().setPhotoUrl(url);
				// 获取本地的头像缓存文件
				Bitmap bitmap = BitmapCache.getUserBitmapCached("UserImage");
				if (bitmap != null) {
					// 本地头像更新
					uploadSuccess = Prefs.saveBitmap(url, bitmap);
				}
			}
		}

	}
	@Override
	public void onUIBackPressed() {
		
	}

}
