/*
 * Runs a prepaid-card top-up. The constructor takes the card PIN from the item's extras,
 * requestOrder posts it to the card order endpoint, and parseResult stores the reply's code and
 * message in fields. onOrderResult reads those fields to pick what to show, so parseResult must
 * run first. On a -3 reply, parseResult also stores a pid, a ptype and a description, which
 * RetryPayClickListener later uses to start a different payment.
 */
package com.lanveria.newpay.paymodels;

import com.lanveria.admobile.util.LanveriaADUtil;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.UserInfoUpdater;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.entity.market.prop.ThirdPaymentManager;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpHelper;
import com.solratro.PayAlertPopup;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CardPayModel extends BasePayModel
{
  private int resultCode;
  private String message;
  private String goodDesc;
  /**
   * Package-private, like payType2, so RetryPayClickListener can read them; both are filled only
   * by a -3 reply.
   */
  int payId;
  int payType2;
  private String cardPassword;

  public CardPayModel(LanveriaActivity activity, PayItem data, PayResultCallback callback)
  {
    super(activity, data, callback);
    if (data.extras != null)
    {
      // A missing key yields null, which the next line turns into "". If extras itself is null,
      // cardPassword stays null; requestOrder treats null and "" alike.
      this.cardPassword = ((String)data.extras.get("editTextcode"));
      this.cardPassword = (this.cardPassword == null ? "" : this.cardPassword);
    }
  }

  @Override
  public JSONObject requestOrder()
  {
    JSONObject order = null;
    // Without a PIN no request is made and null is returned.
    if ((this.cardPassword != null) && (!this.cardPassword.equals("")))
    {
      // An appid of "127" is sent when the current SID is "79", and "128" for any other SID.
      String sid = "79".equals(PHPCMDConstants.CURRENT_SID) ? "127" : "128";
      // The TreeMap holds the parameters sorted by key.
      TreeMap params = new TreeMap();
      params.put("sitemid", MessageManager.getInstance().getSitemid());
      params.put("appid", sid);
      params.put("sid", "7");
      params.put("pmode", "61");
      params.put("ptype", this.payType);
      params.put("cardpwd", this.cardPassword);
      order = PayOrderApi.createOrder(23, "", "", null, "card_create_order.php", params);
    }
    return order;
  }

  @Override
  public int onOrderResult(int state)
  {
    int result = 0;
    // A finishing activity gets no popup, and -1 is returned; every other branch returns 0.
    if (this.activity.isFinishing())
    {
      result = -1;
    }
    else if ((this.resultCode == -3) && (!"".equals(this.goodDesc)))
    {
      // The popup's button relaunches payment through RetryPayClickListener, using the pid and
      // ptype stored by parseResult.
      this.activity.openPopupWindow(887, new PayAlertPopup(this.activity, this.goodDesc, this.payType2, new RetryPayClickListener(this)), 17);
    }
    else if ("success".equals(this.message))
    {
      // Success is decided by the message text "success", not by resultCode, so a RET 0 reply with
      // any other message falls to the failure popup.
      if (ThirdPaymentManager.isLastChargeConfirmed())
      {
        StatUploader.addTimedRecord(23008, false, "E2P（打电话）购买成功=1");
        StatUploader.addTimedRecord(23008, false, "E2P（打电话）购买金额=" + this.amount);
      }
      if (this.callback != null)
      {
        // User fields are refreshed before the callback hears code 2.
        UserInfoUpdater.refreshUserFieldsDefault(this.activity);
        this.callback.onResponse(2, this.message);
      }
      // The charge index is saved and a THB payment event goes through LanveriaADUtil even when
      // there is no callback.
      ThirdPaymentManager.saveLastSuccessChargeIndex();
      LanveriaADUtil.push(this.activity, LanveriaApp.getInstance().buildPaymentParams("5", "E2Pcall", String.valueOf(this.amount), "THB"), 5);

      LanveriaApp.getInstance().showPopupMessage("การชำระเงินเรียบร้อยแล้ว");
      PhpHelper.runAfterLoading(this.activity, false, null);
    }
    else
    {
      LanveriaApp.getInstance().showPopupMessage("เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
    }
    return result;
  }

  @Override
  public int parseResult(JSONObject response)
  {
    // -1 is returned only when there is no data object, or when RET is 0 with an empty ORDER;
    // every other path returns 0, including after a caught JSONException.
    int result = -1;
    try
    {
      // getJSONObject throws JSONException when "data" is absent; the catch below then ends in 0
      // and leaves the earlier resultCode and message in place.
      JSONObject subData = response.getJSONObject("data");
      if (subData == null)
        return result;
      // RET defaults to 0 and MSG to "".
      this.resultCode = JsonUtil.getInt(subData, "RET", 0);
      this.message = JsonUtil.getString(subData, "MSG", "");
      if (this.resultCode == 0)
      {
        String order = JsonUtil.getString(subData, "ORDER", "");
        if (order.equals(""))
          return result;
      }
      else if (this.resultCode == -3)
      {
        // Only a -3 reply fills these three fields.
        this.payId = JsonUtil.getInt(subData, "pid", 0);
        this.payType2 = JsonUtil.getInt(subData, "ptype", 0);
        this.goodDesc = JsonUtil.getString(subData, "goodDesc", "");
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return 0;
  }
}
