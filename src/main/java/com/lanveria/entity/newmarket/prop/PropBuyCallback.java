/*
 * Prop-shop PayDataCallback that fills request parameters and records failures in the stats
 * session. onPrepare adds cat=2 and the catalog's version through payManager.putVersion, or an
 * empty string when the catalog or its version is missing. onSucceed does nothing.
 */
package com.lanveria.entity.newmarket.prop;

import com.lanveria.common.utils.EmptyChecks;
import com.lanveria.common.utils.CacheInfo;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.callback.PayDataCallback;
import com.lanveria.newpay.data.ProductCatalog;

import java.util.TreeMap;

class PropBuyCallback
  implements PayDataCallback
{
  final NewPropActivityFb activity;
  
  PropBuyCallback(NewPropActivityFb activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onFailed()
  {
    // Only while stats tracking is on: it records the end time in seconds and ret_code 1, then
    // clears the flag so the session is closed only once.
    if (MessageManager.getInstance().statTracking)
    {
      UploadReporter.sessionFor(100025).recordParam(100025, "end_time", Long.valueOf(System.currentTimeMillis() / 1000L), false, new int[0]);
      UploadReporter.sessionFor(100025).recordParam(100025, "ret_code", Integer.valueOf(1), true, new int[0]);
      MessageManager.getInstance().statTracking = false;
    }
  }
  
  @Override
  public void onPrepare(TreeMap<String, Object> params, ProductCatalog catalog)
  {
    String str = "";
    if ((catalog != null) && (!EmptyChecks.isNullOrEmpty(catalog.version))) {
      str = catalog.version;
    }
    params.put("cat", Integer.valueOf(2));
    this.activity.payManager.putVersion(params, str);
  }
  
  @Override
  public void onSucceed(ProductCatalog catalog, CacheInfo cacheInfo) {}
}
