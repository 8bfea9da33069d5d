/*
 * Handles a tap on a product's buy area and ignores taps that BusyChecker reports as rapid
 * repeats.
 */
package com.lanveria.entity.newmarket.prop;

import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.newpay.data.PayItem;
import com.solratro.ExchangePopup;

class PropBuyClickListener
  implements View.OnClickListener
{
  final NewPropAdapter adapter;
  private final int position;
  
  PropBuyClickListener(NewPropAdapter paramNewPropAdapter, int paramInt)
  {
    this.adapter = paramNewPropAdapter;
    this.position = paramInt;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (!BusyChecker.isRapidClick())
    {
      PayItem localPayItem = this.adapter.getProduct(this.position);
      // The highlightPidB product goes through an ExchangePopup under popup id 22222 instead of a
      // direct purchase; both paths report to a new PropBuyResultHandler.
      if (localPayItem.pid == this.adapter.highlightPidB)
      {
        this.adapter.activity.openPopupWindow(22222, new ExchangePopup(this.adapter.activity, null, this.adapter.payManager, new PropBuyResultHandler(this.adapter), localPayItem), 17);
        return;
      }
      StatUploader.addTimedRecord(18069, false, "发起购买道具次数=1");
      // Every other product is bought directly, passing the item's pcardSecond and 1 to loadProps.
      this.adapter.payManager.loadProps(localPayItem.pcardSecond, 1, new PropBuyResultHandler(this.adapter));
    }
  }
}
