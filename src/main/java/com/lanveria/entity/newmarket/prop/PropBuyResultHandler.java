/*
 * Turns the outcome of a prop purchase into popups on the shop screen. Network, JSON and generic
 * failures all show the default buy-failed popup, and aborts are ignored. A user-defined error
 * shows a three-part message when the UI is still available. On success, ddCard and flag from
 * payManager choose between a recharge prompt, one of two success popups, or the error popup.
 */
package com.lanveria.entity.newmarket.prop;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.newmarket.recharge.NewMarketActivityFb;
import com.solratro.PopupMessage;

public class PropBuyResultHandler
  implements TaskCallback
{
  final NewPropAdapter adapter;
  
  public PropBuyResultHandler(NewPropAdapter paramNewPropAdapter)
  {
    this.adapter = paramNewPropAdapter;
  }
  
  @Override
  public void onAbort(String paramString) {}
  
  @Override
  public void onFailed()
  {
    this.adapter.showErrorPopup(null);
  }
  
  @Override
  public void onJsonError(String paramString)
  {
    this.adapter.showErrorPopup(null);
  }
  
  @Override
  public void onNetWorkError(String paramString)
  {
    this.adapter.showErrorPopup(null);
  }
  
  @Override
  public void onSucceed()
  {
    this.adapter.payManager.loadPayInfo();
    int i = this.adapter.payManager.ddCard;
    int j = this.adapter.payManager.flag;
    // With flag -1, popup 121 shows the meney_less_torecharge text, and its button leads to
    // recharge through PropRechargeDialogListener. With flag 1, a success popup is shown, and any
    // other value ends in the error popup.
    if (j == -1)
    {
      StatUploader.addTimedRecord(18069, false, "出现博雅币不足弹层次数=1");
      this.adapter.activity.openPopupWindow(121, new PopupMessage(this.adapter.activity, LanveriaApp.getInstance().getString(R.string.meney_less_torecharge), new PropRechargeDialogListener(this)));
    }
    else if (j == 1)
    {
      // ddCard values 10, 12, 13 and 15 get the market_buy_success_prop popup, whose first button
      // refreshes through PropConfirmDialogListener. Any other value gets
      // market_buy_success_press, and the card value is handed to PropPurchaseClickListener.
      if ((i != 12) && (i != 13) && (i != 15) && (i != 10))
      {
        StatUploader.addTimedRecord(18069, false, "成功购买道具次数=1");
        // When sLastTab is 2, a second stats record is added and the tab is reset to 0, so it is
        // counted once.
        if (NewMarketActivityFb.sLastTab == 2)
        {
          StatUploader.addTimedRecord(18069, false, "成功购买道具次数（博雅币不足的用户）=1");
          NewMarketActivityFb.sLastTab = 0;
        }
        this.adapter.activity.openPopupWindow(121, new PopupMessage(this.adapter.activity, LanveriaApp.getInstance().getString(R.string.market_buy_success_press), new PropPurchaseClickListener(this, i)));
      }
      else
      {
        StatUploader.addTimedRecord(18069, false, "成功购买道具次数=1");
        if (NewMarketActivityFb.sLastTab == 2)
        {
          StatUploader.addTimedRecord(18069, false, "成功购买道具次数（博雅币不足的用户）=1");
          NewMarketActivityFb.sLastTab = 0;
        }
        this.adapter.activity.openPopupWindow(121, new PopupMessage(this.adapter.activity, LanveriaApp.getInstance().getString(R.string.market_buy_success_prop), new PropConfirmDialogListener(this)));
      }
    }
    else
    {
      this.adapter.showErrorPopup(null);
    }
  }
  
  @Override
  public void onUserDefineError(int paramInt, String paramString)
  {
    if (this.adapter.activity.isUiAvailable())
    {
      // The level value is reset to 0 before the combined error text is shown.
      LanveriaApp.getInstance().setLevelValue(0);
      String str = this.adapter.activity.getString(R.string.get_data_failed) + "\n" + this.adapter.activity.getString(R.string.support_to_us) + "\n" + this.adapter.activity.getString(R.string.order_detail_look);
      this.adapter.showErrorPopup(str);
    }
  }
}
