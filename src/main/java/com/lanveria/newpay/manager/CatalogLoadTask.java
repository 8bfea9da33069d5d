/*
 * Task that fetches the catalog for PayCatalogManager.loadCachedCatalog. onThreadRun lets the
 * caller's onPrepare fill the request parameters, then posts Goods.mall with a 10000 timeout and
 * the given retry count. onAfterUIRun checks the outcome: on result code 0 with a catalog that
 * parses, it updates the local cache info, hands the manager's new catalog to onSucceed and stores
 * the raw response in Prefs. Failures end in onFailed. Timed record 10034 closes on success and
 * 10033 on failure.
 */
package com.lanveria.newpay.manager;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.CacheInfo;
import com.lanveria.common.utils.Prefs;
import com.lanveria.newpay.callback.PayDataCallback;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class CatalogLoadTask extends BackgroundTask {
    /**
     * Filled by post.send in onThreadRun and read in onAfterUIRun; that order is what links the
     * two steps.
     */
    PhpResult phpResult = new PhpResult();
    final PayCatalogManager catalogManager;
    PhpRequest post;
    private final PayDataCallback catalogCallback;
    private final int retryTimes;
    /**
     * Cache info created by loadCachedCatalog; this task sets its duration and enabled flag before
     * passing it on and storing it.
     */
    private final CacheInfo localInfo;
    private final CacheInfo remoteInfo;
    private final int type;

    CatalogLoadTask(PayCatalogManager catalogManager, PayDataCallback catalogCallback, int retryTimes, CacheInfo localInfo, CacheInfo remoteInfo,
            int type) {
        super();
        this.catalogManager = catalogManager;
        this.catalogCallback = catalogCallback;
        this.retryTimes = retryTimes;
        this.localInfo = localInfo;
        this.remoteInfo = remoteInfo;
        this.type = type;
    }

    @Override
    public void onAfterUIRun() {
        try{
        	if (phpResult==null) {
				StatUploader.endTimedRecord(10033, true);
				//打点事件
	        	UploadReporter.sessionFor(100013).recordParam(100013, "end_time", System.currentTimeMillis() / 1000, false);
	        	UploadReporter.sessionFor(100013).recordParam(100013, "ret_code", 1, true);//1表示接口异常
				catalogCallback.onFailed();

			} else if (phpResult.resultCode == 0) {
	        	//打点事件
	        	UploadReporter.sessionFor(100013).recordParam(100013, "end_time", System.currentTimeMillis() / 1000, false);
	        	UploadReporter.sessionFor(100013).recordParam(100013, "ret_code", 0, true);//0表示接口成功
	            // parseCatalog replaces catalogManager.catalog, so the catalog passed to onSucceed
	            // is the one just parsed; on failure it is null.
	            if (catalogManager.parseCatalog(phpResult.response)) {
	                // Duration is cacheTimeout, 1000 * 60 * 30 = 1,800,000.
	                localInfo.duration = catalogManager.cacheTimeout;//过期刷新时间30分钟
	                // enabled is copied from the server's cache info when there is one; otherwise
	                // localInfo keeps its own value.
	                if (remoteInfo != null) {
	                    localInfo.enabled = remoteInfo.enabled;
	                }
	    
	                catalogCallback.onSucceed(catalogManager.catalog, localInfo);
	                // Stores the raw response text, not the parsed catalog, under the per-type
	                // key, so loadCachedCatalog can parse it again later with this cache info.
	                Prefs.putStringWithMeta(catalogManager.cacheKey(type), phpResult.response, localInfo);
	                StatUploader.endTimedRecord(10034, true);
	            } else {
	
	                StatUploader.endTimedRecord(10033, true);
	                catalogCallback.onFailed();
	            }
	        } else {
	            StatUploader.endTimedRecord(10033, true);
	            catalogCallback.onFailed();
	        }
        } catch (Exception e){
            // Any exception in the result handling, including one from the callback itself, is
            // reported as a failure.
            e.printStackTrace();
            catalogCallback.onFailed();
            StatUploader.endTimedRecord(10033, true);
        }
    }

    @Override
    public void onThreadRun() {
        post = new PhpRequest();
        post.setMode(0);

        TreeMap<String, Object> params = new TreeMap();
        // The caller's onPrepare supplies every request parameter, starting from an empty sorted
        // map; unlike CatalogTask, nothing is added here.
        catalogCallback.onPrepare(params, catalogManager.catalog);
		// Timeout is 1 * 10000 = 10000, with the caller's retryTimes.
		post.send(phpResult, "Goods.mall", params, 1 * 10000,
                retryTimes);
    }

    @Override
    public void onUIBackPressed() {
    }
}
