/*
 * Runs a payment that is confirmed in a web page. requestOrder creates the order, and parseResult
 * keeps the server's confirm ID and failure message in fields. onOrderResult then either warns
 * with that message or opens CommonPayDialog on the confirm URL carrying the ID, so parseResult
 * must run first.
 */
package com.lanveria.newpay.paymodels;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.entity.newmarket.recharge.NewMarketActivityFb;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.newpay.views.CommonPayDialog;
import com.solratro.PopupMessage;
import com.dorraro.RoomActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TxConfirmPayModel extends BasePayModel
{
  /**
   * Slot 0 holds the confirm ID or null; slot 1 holds the raw RET string.
   */
  private String[] confirmIds = null;
  private int result = 0;
  /**
   * Field initializers run after super(...), so this needs activity to be assigned by the
   * superclass constructor. It starts as the generic failure text.
   */
  private String msg = this.activity.getString(R.string.market_buy_failed);

  public TxConfirmPayModel(LanveriaActivity activity, PayItem data, PayResultCallback callback)
  {
    super(activity, data, callback);
  }

  @Override
  public JSONObject requestOrder()
  {
    // Sends payType, pid, amount and the fixed value "34", together with the base parameters.
    return PayOrderApi.createOrder(this.payType, this.pid + "", this.amount + "", "34", null, buildBaseParams());
  }

  @Override
  public int onOrderResult(int state)
  {
    if (this.activity.isFinishing())
      return 0;
    // confirmIds is null when nothing was parsed or RET was non-zero. Its first slot is null when
    // data could not be read or held no confirm ID.
    if ((this.confirmIds == null) || (this.confirmIds[0] == null))
    {
      if (!this.activity.isFinishing())
      {
        if (this.callback != null)
        {
          // The callback receives -1 with msg, and a popup with the same text is shown; its clicks
          // are ignored.
          this.callback.onWarning(-1, this.msg);
        }
        PopupMessage mPopupMessage = new PopupMessage(this.activity, this.msg, new NoOpClickListener(this));

        this.activity.openPopupWindow(390, mPopupMessage);
      }
    }
    else
    {
      // One order count is recorded for a NewMarketActivityFb whose payState is 2, or for a
      // RoomActivity whose exitMode is 2.
      if ((this.activity instanceof NewMarketActivityFb)) {
        if (((NewMarketActivityFb)this.activity).payState == 2)
          StatUploader.addTimedRecord(23004, false, "下单次数=1");
      }
      else if (((this.activity instanceof RoomActivity)) && 
        (((RoomActivity)this.activity).exitMode == 2)) {
        StatUploader.addTimedRecord(23009, false, "下单次数=1");
      }

      // For example, a cfmID of "abc" gives TX_CONFIRM_URL followed by "?cfmid=abc".
      String url = MarketUrls.TX_CONFIRM_URL + "?" + "cfmid=" + this.confirmIds[0];

      CommonPayDialog tx = new CommonPayDialog(this.activity, 56, this.amount + "", this.callback);
      tx.loadPage(url);
    }

    return 0;
  }

  @Override
  public int parseResult(JSONObject response)
  {
    if (response != null) {
      // result defaults to 0; only -10 replaces msg, with the "error" field or, when that is
      // absent, the generic text.
      this.result = response.optInt("result", 0);
      if (this.result == -10)
        this.msg = response.optString("error", this.activity.getString(R.string.market_buy_failed));

      // The array is allocated before data is read. If getJSONObject throws because "data" is
      // missing, the catch leaves two null slots, which onOrderResult treats as failure.
      this.confirmIds = new String[2];
      try {
        JSONObject subData = response.getJSONObject("data");
        if (subData == null)
          return -1;
        String cfmId = subData.optString("cfmID");
        // optString gives "" when cfmID is absent, and "" is stored as null.
        this.confirmIds[0] = "".equals(cfmId) ? null : cfmId;
        this.confirmIds[1] = subData.optString("RET");
        // RET "0" keeps the array; any non-zero RET, such as "-3", drops it entirely.
        if (NumberUtil.getInt(this.confirmIds[1]) != 0) {
          this.confirmIds = null;
        }
        AppLog.logDebugTag("MarketManagerFb", "order[1] RET:" + subData.optString("RET"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return 0;
  }
}
