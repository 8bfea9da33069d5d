/*
 * Asks the server for a transaction ID and then shows it in a bundled HTML page inside
 * CommonPayDialog. parseResult keeps the ID only when it is non-empty, and records an order stat
 * for two activity states. onOrderResult opens the dialog from that stored ID, so it depends on
 * parseResult running first.
 */
package com.lanveria.newpay.paymodels;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.newmarket.recharge.NewMarketActivityFb;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.newpay.views.CommonPayDialog;
import com.lanveria.php.JsonUtil;
import com.dorraro.RoomActivity;

import org.json.JSONObject;

public class FanticoCodePayModel extends BasePayModel
{
  private String txnId;

  public FanticoCodePayModel(LanveriaActivity activity, PayItem data, PayResultCallback callback)
  {
    super(activity, data, callback);
  }

  @Override
  public JSONObject requestOrder()
  {
    // The pid is sent as a string, together with the base parameters, to "create_order.php".
    return PayOrderApi.createOrder(this.pid + "", "create_order.php", buildBaseParams());
  }

  @Override
  public int onOrderResult(int state)
  {
    if (!"".equals(this.txnId)) {
      String url = "file:///android_asset/fanticodapay.html";
      CommonPayDialog tx = new CommonPayDialog(this.activity, 66, this.amount + "", getData().name, this.txnId, this.callback);
      tx.loadPage(url);
    }
    return 0;
  }

  @Override
  public int parseResult(JSONObject response)
  {
    if (response == null)
      return -1;
    try
    {
      JSONObject subData = response.optJSONObject("data");
      if (subData == null)
        return -1;
      String txnId = JsonUtil.getString(subData, "txnId", "");
      if ("".equals(txnId))
        return -1;
      this.txnId = txnId;
      // One order count is recorded for a NewMarketActivityFb whose payState is 2, or for a
      // RoomActivity whose exitMode is 2; other activities record nothing.
      if ((this.activity instanceof NewMarketActivityFb)) {
        if (((NewMarketActivityFb)this.activity).payState == 2)
          StatUploader.addTimedRecord(23004, false, "下单次数=1");
      }
      else if (((this.activity instanceof RoomActivity)) && 
        (((RoomActivity)this.activity).exitMode == 2)) {
        StatUploader.addTimedRecord(23009, false, "下单次数=1");
      }
    } catch (Exception e) {
      // Any exception, including a failed cast or a JSON read, is logged and reported as -1.
      AppLog.logErrorException(this, e);
      return -1;
    }

    return 0;
  }
}
