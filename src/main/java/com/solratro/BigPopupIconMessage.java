/*
 * Message holding an icon view and a loaded bitmap; when its onMsg runs it sets the bitmap on that
 * view and ignores the what and obj values.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanveria.common.AppMessage;

class BigPopupIconMessage extends AppMessage {
  final BigPopupIconLoadCallback callback;
  private final ImageView iconView;
  private final Bitmap bitmap;

  BigPopupIconMessage(BigPopupIconLoadCallback loadCallback, int what, Object obj,
      ImageView iconView, Bitmap bitmap) {
    super(what, obj);
    callback = loadCallback;
    this.iconView = iconView;
    this.bitmap = bitmap;
  }

  @Override
  public void onMsg(int what, Object obj) {
    iconView.setImageBitmap(bitmap);
  }
}
