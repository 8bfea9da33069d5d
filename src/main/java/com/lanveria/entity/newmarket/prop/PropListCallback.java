package com.lanveria.entity.newmarket.prop;

import com.lanveria.common.utils.EmptyChecks;
import com.lanveria.common.utils.SoundInfo;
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
  
  PropListCallback(NewPropActivityFb paramNewPropActivityFb)
  {
    this.activity = paramNewPropActivityFb;
  }
  
  @Override
  public void onFailed() {}
  
  @Override
  public void onPrepare(TreeMap<String, Object> paramTreeMap, ProductCatalog paramProductCatalog) {}
  
  @Override
  public void onSucceed(ProductCatalog paramProductCatalog, SoundInfo paramSoundInfo)
  {
    try
    {
      paramSoundInfo.svVersion = paramProductCatalog.version;
      String str = paramProductCatalog.notice;
      if (!EmptyChecks.isNullOrEmpty(str)) {
        this.activity.helpfulTipView.setText(str);
      }
      List<PayItem> localList = paramProductCatalog.lists.get(1);
      NewPropAdapter localAdapter = new NewPropAdapter(this.activity, this.activity.payManager, localList);
      this.activity.vipList.setAdapter(localAdapter);
      if (localAdapter.isHighlightFlagA())
      {
        int i = localAdapter.findHighlightPositionA();
        if (i > 1) {
          i -= 1;
        }
        this.activity.vipList.setSelection(i);
      }
      else if (localAdapter.isHighlightFlagB())
      {
        int j = localAdapter.findHighlightPositionB();
        int i = j;
        if (j > 1) {
          i = j - 1;
        }
        this.activity.vipList.setSelection(i);
      }
      if (MessageManager.getInstance().statTracking)
      {
        UploadReporter.sessionFor(100025).recordParam(100025, "end_time", Long.valueOf(System.currentTimeMillis() / 1000L), false, new int[0]);
        UploadReporter.sessionFor(100025).recordParam(100025, "ret_code", Integer.valueOf(0), true, new int[0]);
        MessageManager.getInstance().statTracking = false;
      }
    }
    catch (Exception localException)
    {
      if (MessageManager.getInstance().statTracking) {
        UploadReporter.sessionFor(100025).recordParam(100025, "ret_msg", localException.toString(), false, new int[0]);
      }
      localException.printStackTrace();
      onFailed();
    }
  }
}
