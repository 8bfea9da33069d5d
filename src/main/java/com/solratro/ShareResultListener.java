/*
 * Reports the result of a Facebook share. Success and error each call the base handler first, then
 * show a banner. Success also logs a statistic. In both cases the popup's share bitmap is recycled
 * last.
 */
package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.share.post.ShareListener;

class ShareResultListener extends ShareListener
{
    final SharePopup owner;

    ShareResultListener(SharePopup owner)
    {
        this.owner = owner;
    }

    protected void onError()
    {
        super.onError();
        LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.fail));
        // The bitmap is recycled on error too, so a retry needs a new popup with a new bitmap.
        owner.recycleBitmap();
    }

    public void onSuccess()
    {
        super.onSuccess();
        // The label is built from the owner's shareTypeName, the same name used for the popup's
        // appearance and click counts.
        StatUploader.addTimedRecord(88809, false, owner.shareTypeName + "分享成功次数=1");
        LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.share_success));
        owner.recycleBitmap();
    }
}
