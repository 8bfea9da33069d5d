package com.lanveria.entity.newmarket.prop;

import com.lanveria.common.utils.EmptyChecks;
import com.lanveria.common.utils.SoundInfo;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.callback.PayDataCallback;
import com.lanveria.newpay.data.ProductCatalog;

import java.util.TreeMap;

class PropBuyCallback
  implements PayDataCallback
{
  final NewPropActivityFb activity;
  
  PropBuyCallback(NewPropActivityFb paramNewPropActivityFb)
  {
    this.activity = paramNewPropActivityFb;
  }
  
  @Override
  public void onFailed()
  {
    if (MessageManager.getInstance().statTracking)
    {
      UploadReporter.sessionFor(100025).recordParam(100025, "end_time", Long.valueOf(System.currentTimeMillis() / 1000L), false, new int[0]);
      UploadReporter.sessionFor(100025).recordParam(100025, "ret_code", Integer.valueOf(1), true, new int[0]);
      MessageManager.getInstance().statTracking = false;
    }
  }
  
  @Override
  public void onPrepare(TreeMap<String, Object> paramTreeMap, ProductCatalog paramProductCatalog)
  {
    String str = "";
    if ((paramProductCatalog != null) && (!EmptyChecks.isNullOrEmpty(paramProductCatalog.version))) {
      str = paramProductCatalog.version;
    }
    paramTreeMap.put("cat", Integer.valueOf(2));
    this.activity.payManager.putVersion(paramTreeMap, str);
  }
  
  @Override
  public void onSucceed(ProductCatalog paramProductCatalog, SoundInfo paramSoundInfo) {}
}
