/*
 * Receives the prop catalog requested by loadProducts and builds the list from it. It stores the
 * server version in cacheInfo, shows a non-empty notice in the tip view, sets a new NewPropAdapter
 * and scrolls toward a highlighted product. It then closes the stats session with ret_code 0. Any
 * exception records its text while tracking and calls onFailed, which is empty here.
 */
package com.lanveria.entity.newmarket.prop;

import com.lanveria.common.utils.EmptyChecks;
import com.lanveria.common.utils.CacheInfo;
import com.lanveria.message.MessageManager;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.newpay.callback.PayDataCallback;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.newpay.data.ProductCatalog;

import java.util.List;
import java.util.TreeMap;

class PropListCallback
  implements PayDataCallback
{
  final NewPropActivityFb activity;
  
  PropListCallback(NewPropActivityFb activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onFailed() {}
  
  @Override
  public void onPrepare(TreeMap<String, Object> params, ProductCatalog catalog) {}
  
  @Override
  public void onSucceed(ProductCatalog catalog, CacheInfo cacheInfo)
  {
    try
    {
      cacheInfo.svVersion = catalog.version;
      String notice = catalog.notice;
      if (!EmptyChecks.isNullOrEmpty(notice)) {
        this.activity.helpfulTipView.setText(notice);
      }
      // Props are entry 1 of catalog.lists; a null entry gives an adapter with no rows.
      List<PayItem> props = catalog.lists.get(1);
      NewPropAdapter adapter = new NewPropAdapter(this.activity, this.activity.payManager, props);
      this.activity.vipList.setAdapter(adapter);
      // Flag A is checked first, so B is used only when A is off. An index above 1 is moved up one
      // row so one earlier row shows above the target: index 5 scrolls to 4, while 0 and 1 are
      // kept.
      if (adapter.isHighlightFlagA())
      {
        int i = adapter.findHighlightPositionA();
        if (i > 1) {
          i -= 1;
        }
        this.activity.vipList.setSelection(i);
      }
      else if (adapter.isHighlightFlagB())
      {
        int j = adapter.findHighlightPositionB();
        int i = j;
        if (j > 1) {
          i = j - 1;
        }
        this.activity.vipList.setSelection(i);
      }
      // Closes the stats session with ret_code 0 and clears the flag, so success is reported once.
      if (MessageManager.getInstance().statTracking)
      {
        UploadReporter.sessionFor(100025).recordParam(100025, "end_time", Long.valueOf(System.currentTimeMillis() / 1000L), false, new int[0]);
        UploadReporter.sessionFor(100025).recordParam(100025, "ret_code", Integer.valueOf(0), true, new int[0]);
        MessageManager.getInstance().statTracking = false;
      }
    }
    catch (Exception e)
    {
      // The exception text is recorded as ret_msg only while tracking is on.
      if (MessageManager.getInstance().statTracking) {
        UploadReporter.sessionFor(100025).recordParam(100025, "ret_msg", e.toString(), false, new int[0]);
      }
      e.printStackTrace();
      onFailed();
    }
  }
}
