/*
 * Receives the async icon load result for StandardSmallPopup; on success it posts an IconBitmapMsg
 * with code 12124 carrying the icon view and bitmap, and a failure changes nothing.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanveria.common.utils.BitmapLoadListener;

class SmallPopupIconLoadCallback implements BitmapLoadListener{
  final StandardSmallPopup owner;
  private final ImageView iconView;

  SmallPopupIconLoadCallback(StandardSmallPopup popup, ImageView iconView) {
    owner = popup;
    this.iconView = iconView;
  }

  @Override
  public void onFailed() {
  }

  @Override
  public void onSuccess(Bitmap bitmap) {
    new IconBitmapMsg(this, 12124, null, iconView, bitmap).post();
  }
}
