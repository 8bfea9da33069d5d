/*
 * Callback for catalog loading: onPrepare fills the request parameters before the request is sent,
 * then onSucceed gets the parsed catalog with its cache info, or onFailed is called.
 */
package com.lanveria.newpay.callback;

import com.lanveria.common.utils.CacheInfo;
import com.lanveria.newpay.data.ProductCatalog;

import java.util.TreeMap;

public interface PayDataCallback {
    public void onSucceed(ProductCatalog catalog,CacheInfo cacheInfo);
    public void onPrepare(TreeMap<String,Object> params, ProductCatalog pojo);
    public void onFailed();
}
