package com.lanveria.entity.huodong;

/**
 * Result of an event image download: the bitmap, or the url that failed.
 */
public interface HttpLoadImageCallBack {
	void onImageLoad(Object obj);

	void onImageLoadError(String url, Object obj);
}
