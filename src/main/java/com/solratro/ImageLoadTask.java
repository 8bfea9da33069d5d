/*
 * Loads an image for MarketExitPopup in two phases. onThreadRun, off the UI thread, looks the URL
 * up in BitmapCache; on a miss it downloads the image with PhpRequest and caches it. onAfterUIRun
 * then sets the bitmap on the given ImageView, unless the bitmap is null or already recycled.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.php.PhpRequest;

class ImageLoadTask extends BackgroundTask {

		ImageView imageView;
		Bitmap bitmap;
		final MarketExitPopup popup;
		private final String url;
		
		 ImageLoadTask(MarketExitPopup popup,ImageView icon,String url) {
			super();
			this.popup=popup;
			this.url=url;
			imageView=icon;
		}

		@Override
		public void onAfterUIRun() {
			if (bitmap != null && !bitmap.isRecycled()) {
				imageView.setImageBitmap(bitmap);
			}
		}

		@Override
		public void onUIBackPressed() {
		}

		@Override
		public void onThreadRun() {
			// 获取缓存的商品图片
			bitmap = BitmapCache.getUserBitmapPlain(url);
			if (bitmap == null) {
				bitmap = PhpRequest.loadBitmap(url);
				BitmapCache.putUserBitmap(url, bitmap);
			}
			
		}
	}
