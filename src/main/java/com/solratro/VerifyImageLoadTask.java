/*
 * Fetches the verification image for CommonPopup in onThreadRun, then shows it and rebuilds the
 * grid in onAfterUIRun.
 */
package com.solratro;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.php.PhpRequest;

class VerifyImageLoadTask extends BackgroundTask {
	final CommonPopup owner;

	VerifyImageLoadTask(CommonPopup commonPopup) {
		this.owner = commonPopup;
	}

	@Override
	public void onAfterUIRun() {
		if(owner.bitmap == null){
			LanveriaApp.getInstance().showBanner(owner.mActivity.getString(R.string.load_verify_image_fail));
		}
		owner.verifyImage.setBackgroundDrawable(new BitmapDrawable(owner.bitmap));
		owner.loadingBar.setVisibility(View.GONE);
		// Taps made on the old image are cleared along with the grid, so result only holds cells
		// tapped on the image now shown.
		owner.result = "";
		owner.clickLayout.removeAllViews();
		owner.buildGrid();
	}

	@Override
	public void onThreadRun() {
		// The flag is appended with "&", so verifyUrl is expected to carry a query string already.
		owner.bitmap = PhpRequest.loadBitmap(owner.verifyUrl+"&isnew=1");
	}

	@Override
	public void onUIBackPressed() {
	}
}
