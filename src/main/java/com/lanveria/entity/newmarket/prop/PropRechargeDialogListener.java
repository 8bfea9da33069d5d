/*
 * Handles the low-balance popup: button 0 sends the user to the recharge screen and finishes the
 * shop, and other buttons do nothing.
 */
package com.lanveria.entity.newmarket.prop;

import android.content.Intent;

import com.dorraro.RoomActivity;
import com.lanveria.common.ClickCallback;
import com.lanveria.entity.newmarket.recharge.NewMarketActivityFb;
import com.lanveria.message.MessageManager;

class PropRechargeDialogListener
  implements ClickCallback
{
  final PropBuyResultHandler handler;
  
  PropRechargeDialogListener(PropBuyResultHandler handler)
  {
    this.handler = handler;
  }
  
  @Override
  public void onClick(int popID, int buttonId)
  {
    switch (buttonId)
    {
    case 0: 
      // The title, the from-prop flag, the room return and sLastTab = 1 all go into shared state
      // before startActivity, so the recharge screen can read them once the shop has finished.
      MessageManager.getInstance().pageTitle = "道具城";
      Intent intent = new Intent(this.handler.adapter.activity, NewMarketActivityFb.class);
      MessageManager.getInstance().setFromProp(true);
      // the shop is finished: the recharge centre carries the room's return for it
      MessageManager.getInstance().setReturnToRoom(this.handler.adapter.activity.opener == RoomActivity.class);
      NewMarketActivityFb.sLastTab = 1;
      this.handler.adapter.activity.startActivity(intent);
      this.handler.adapter.activity.finish();
      break;
    default: 
      break;
    }
  }
}
