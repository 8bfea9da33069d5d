/*
 * Message posted by IconLoadCallback. When it is handled, it puts the loaded bitmap into the
 * iconView of the owning callback's popup and ignores what and arg.
 */
package com.solratro;

import android.graphics.Bitmap;

import com.lanveria.common.AppMessage;

class IconBitmapPostMsg extends AppMessage{
    final IconLoadCallback owner;

    private final Bitmap bitmap;

    IconBitmapPostMsg(IconLoadCallback owner, int what, Object arg, Bitmap bitmap)
    {
        super(what, arg);

        this.owner = owner;

        this.bitmap = bitmap;
    }

    @Override
    public void onMsg(int what, Object arg)
    {
        owner.popup.iconView.setImageBitmap(bitmap);
    }

}
