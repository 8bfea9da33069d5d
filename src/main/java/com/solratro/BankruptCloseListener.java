/*
 * Click handler that records timed stats and then closes the owning popup.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadConfig;

class BankruptCloseListener implements View.OnClickListener {
	final BankruptPayGuidePopup owner;

	BankruptCloseListener(BankruptPayGuidePopup helpPopupWindow) {
		this.owner = helpPopupWindow;
	}
	@Override
	public void onClick(View v) {
		UploadConfig.reloading = true;
		StatUploader.addTimedRecord(11013, false,"bankrupt=7");
		// The second record is added only when consumeFlag returns true; close runs either way.
		if (UploadConfig.consumeFlag()) {
			StatUploader.addTimedRecord(11014, false,"bankrupt=7");
		}
		owner.close();
	}
}
