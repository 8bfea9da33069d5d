/*
 * Message that carries a bitmap and a target ImageView and applies the bitmap when its onMsg runs.
 * The what and arg it was built with play no part in the result.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanveria.common.AppMessage;

// 在消息回调中把位图设置到 ImageView 上
class IconBitmapMsg extends AppMessage{
    final SmallPopupIconLoadCallback owner;

    private final ImageView imageView;
    private final Bitmap bitmap;

    IconBitmapMsg(SmallPopupIconLoadCallback owner, int what, Object arg, ImageView imageView, Bitmap bitmap)
    {
        super(what, arg);

        this.owner = owner;

        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void onMsg(int what, Object arg)
    {
        imageView.setImageBitmap(bitmap);
    }
}
