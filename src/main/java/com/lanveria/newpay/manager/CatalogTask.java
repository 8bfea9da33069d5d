/*
 * Task started by PayCatalogManager.loadItems. It fetches one type's catalog from Goods.mall and,
 * when the reply has result code 0 and parses, caches the raw response under that type's key, with
 * caching enabled for cacheTimeout. It calls no callback: success is visible only through the
 * manager's catalog, which parseCatalog replaces, and through the Prefs entry that
 * loadCachedCatalog reads later. Timed record 10034 ends on success, and 10033 ends when parsing
 * fails or throws.
 */
package com.lanveria.newpay.manager;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.CacheInfo;
import com.lanveria.common.utils.Prefs;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class CatalogTask extends BackgroundTask {
    PhpResult phpResult = new PhpResult();
    final PayCatalogManager catalogManager;
    PhpRequest post;
    private final int type;
    private final int retries;

    CatalogTask(PayCatalogManager catalogManager, int type, int retries) {
        super();
        this.catalogManager = catalogManager;
        this.type = type;
        this.retries = retries;
    }

    @Override
    public void onAfterUIRun() {
        if (phpResult==null) {
        	// A null result closes only 10033 and records ret_code 1.
        	StatUploader.endTimedRecord(10033, true);
        	//打点事件
        	UploadReporter.sessionFor(100013).recordParam(100013, "end_time", System.currentTimeMillis() / 1000, false);
        	UploadReporter.sessionFor(100013).recordParam(100013, "ret_code", 1, true);//1表示接口异常
		} else if (phpResult.resultCode == 0) {
        	//打点事件
        	UploadReporter.sessionFor(100013).recordParam(100013, "end_time", System.currentTimeMillis() / 1000, false);
        	UploadReporter.sessionFor(100013).recordParam(100013, "ret_code", 0, true);//0表示接口成功
            try {
                if(catalogManager.parseCatalog(phpResult.response)) {
                    // No caller supplies cache info here, so a fresh one is built and always
                    // enabled.
                    CacheInfo cacheInfo = new CacheInfo();
                    cacheInfo.enabled = true;
                    cacheInfo.duration = catalogManager.cacheTimeout;//过期刷新时间30分钟
                    
                    Prefs.putStringWithMeta(catalogManager.cacheKey(type), phpResult.response, cacheInfo);
                    StatUploader.endTimedRecord(10034, true);
                } else {
                    StatUploader.endTimedRecord(10033, true);
                }
            } catch (Exception e){
                e.printStackTrace();
                StatUploader.endTimedRecord(10033, true);
            }
        }
    }

    @Override
    public void onThreadRun() {
        post = new PhpRequest();
        post.setMode(0);

        TreeMap<String, Object> params = new TreeMap();
        // cat carries the type, the same number that picks the cache key in onAfterUIRun.
        params.put("cat", type);
		// Timeout is 10000, with the retry count passed to the constructor.
		post.send(phpResult, "Goods.mall", params, 1 * 10000,
				retries);
    }

    @Override
    public void onUIBackPressed() {
    }
}
