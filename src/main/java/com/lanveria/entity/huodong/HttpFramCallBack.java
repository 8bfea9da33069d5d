package com.lanveria.entity.huodong;

/**
 * Result of loading one page of the event list: the list, the page and the page size.
 */
public interface HttpFramCallBack {
	void onFramLoad(Object obj, int page, int pageSize);

	void onLoadError(int type, String tips, int page, int pageSize);
}
