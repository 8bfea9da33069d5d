/*
 * Receives the result of an async icon load for StandardBigPopup and passes a loaded bitmap to a
 * BigPopupIconMessage, whose onMsg sets it on the icon view.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanveria.common.utils.BitmapLoadListener;

class BigPopupIconLoadCallback implements BitmapLoadListener {
  final StandardBigPopup owner;
  private final ImageView iconView;

  BigPopupIconLoadCallback(StandardBigPopup popup, ImageView iconView) {
    owner = popup;
    this.iconView = iconView;
  }

  @Override
  public void onFailed() {
  }

  @Override
  public void onSuccess(Bitmap bitmap) {
    new BigPopupIconMessage(this, 12123, null, iconView, bitmap).post();
  }
}
