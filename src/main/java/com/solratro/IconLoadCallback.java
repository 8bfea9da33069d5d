/*
 * Bitmap load listener for TopGuidePopupWindow's icon. A success posts the bitmap as an
 * IconBitmapPostMsg, which later sets iconView; a failure leaves the icon as it was.
 */
package com.solratro;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class IconLoadCallback implements BitmapLoadListener{
    final TopGuidePopupWindow popup;

    IconLoadCallback(TopGuidePopupWindow popup){
        this.popup = popup;
    }

    @Override
    public void onSuccess(Bitmap result)
    {
        new IconBitmapPostMsg(this, 1234321, null, result).post();
    }

    @Override
    public void onFailed()
    {

    }
}
