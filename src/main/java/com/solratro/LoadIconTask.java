/*
 * Fetches the recharge popup's item icon. onThreadRun downloads the bitmap at the popup's iconUrl,
 * stores it through Prefs.saveBitmap, then recycles the downloaded copy. onAfterUIRun looks the
 * URL up again through Prefs.getBitmap and, if found, sets it as the icon background.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.Prefs;
import com.lanveria.php.PhpRequest;

class LoadIconTask extends BackgroundTask {
	final TigerRechargePopup outerPopup;
	LoadIconTask(TigerRechargePopup outerPopup){
		this.outerPopup = outerPopup;
	}
	public void onAfterUIRun() {
		Bitmap bit = Prefs.getBitmap(outerPopup.iconUrl, null);
		if (bit != null) {
			outerPopup.iconView.setBackgroundDrawable(new BitmapDrawable(bit));
		}
	}

	public void onThreadRun() {
		Bitmap bitmap = PhpRequest.downloadBitmap(outerPopup.iconUrl);
		Prefs.saveBitmap(outerPopup.iconUrl, bitmap);
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	public void onUIBackPressed() {
	}
}
