/*
 * App message whose onMsg ignores what and obj and starts a BitmapLoader for the stored url, so
 * the owner's onBitmapLoaded runs once a bitmap arrives.
 */
package com.lanveria.message;

import com.lanveria.common.AppMessage;
import com.lanveria.common.TipsTaskLauncher;

class ImageLoadTask extends AppMessage {
	private final String url;
  final MessageManager owner;

  ImageLoadTask(MessageManager owner, int what, Object obj, String url) {
    super(what, obj);
    this.owner = owner;
    this.url = url;
  }

  @Override
  public void onMsg(int what, Object obj) {
    //1、loading
    TipsTaskLauncher.executeWithTips(null, "", false, new BitmapLoader(this, url));    
  }
}
