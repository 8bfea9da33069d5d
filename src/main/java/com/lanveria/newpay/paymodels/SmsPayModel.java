/*
 * Pays by SMS. startOrder only shows a tip popup; its button, through SimCheckClickListener,
 * either starts payment with flag 1 or opens an operator dialog, whose choice sets flag through
 * ChannelSelectListener before payment starts. startPayment records stats, checks the SIM when
 * flag is 1, then runs the base order flow. parseResult stores the server's order ID in
 * MessageManager, and onOrderResult builds an SMS body from it and sends it to a short code chosen
 * by login method, amount and flag. Flags 1 to 3 send through SmsSender with SmsSendCallback;
 * flags 4 and 5 open the messaging app instead.
 */
package com.lanveria.newpay.paymodels;

import android.content.Intent;
import android.net.Uri;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.PhoneUtils;
import com.lanveria.common.utils.SmsSender;
import com.lanveria.entity.market.prop.ThirdPaymentManager;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.newpay.data.PayType;
import com.lanveria.php.JsonUtil;
import com.solratro.OperatorSelectPopupWindow;
import com.solratro.StandardBigPopup;

import java.util.Arrays;
import java.util.TreeMap;

import org.json.JSONObject;

public class SmsPayModel extends BasePayModel
{
  private String name;
  /**
   * Package-private so the listeners can set it before startPayment; it is 0 until one does.
   */
  int flag;

  public SmsPayModel(LanveriaActivity activity, PayItem data, PayResultCallback callback)
  {
    super(activity, data, callback);
    this.name = data.name;
  }

  @Override
  public void startOrder()
  {
    showTipDialog();
  }

  @Override
  public JSONObject requestOrder()
  {
    int channel = MessageManager.getInstance().getPayChannel();
    TreeMap chargeAmount = new TreeMap();
    // The single key joins a fixed prefix, the item name and "_P" plus the amount, with the value
    // 1; only channel 3 sends this map.
    chargeAmount.put("快捷支付_E2P_" + this.name + "_P" + this.amount, Integer.valueOf(1));
    // Channel 3 uses the overload that takes -1 and the extra map; other channels use the shorter
    // form.
    return channel == 3 ? PayOrderApi.createOrder(-1, channel, this.pid + "", null, buildBaseParams(), chargeAmount) : PayOrderApi.createOrder(channel, this.pid + "", buildBaseParams());
  }

  @Override
  public int onOrderResult(int state)
  {
    if (this.activity.isFinishing())
      return -1;
    // parseResult sets this ID; an empty one means no order was stored, so a popup is shown and -1
    // returned.
    if (MessageManager.getInstance().getOrderId().equals(""))
    {
      LanveriaApp.getInstance().showPopupMessage(this.activity.getString(R.string.no_orderid), 3000);
      return -1;
    }

    // One callback serves every SmsSender path; the sendSms paths report nothing back.
    SmsSendCallback callback = new SmsSendCallback(this);
    if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI)
    {
      // The amount is truncated to an int, so 9.9 becomes 9.
      int iAmount = (int)NumberUtil.getFloat(this.amount + "");
      String spickey = PayType.getPayCode(99);

      String orderId = "";
      // Amounts under 10 get a padding 0 after the leading 5: amount 5 gives "505 <code> <order>",
      // and 20 gives "520 <code> <order>".
      if (String.valueOf(iAmount).length() > 1)
        orderId = "5" + iAmount + " " + spickey + " " + MessageManager.getInstance().getOrderId();
      else
        orderId = "5" + 0 + iAmount + " " + spickey + " " + MessageManager.getInstance().getOrderId();

      if (LanveriaApp.getInstance().isTestMode()) {
        LanveriaApp.getInstance().showBanner("send sms now");
      }
      // With flag 1, the first comma-separated part of the SIM status picks the short code. Each
      // of the two operator names maps to one code; any other name returns -1 without sending.
      if (flag == 1)
      {
        String operator = PhoneUtils.getSimStatusText().toUpperCase();
        String[] s = operator.split(",");
        if (s.length != 0)
        {
          String simName = s[0];
          if (simName.contains("MAXIS"))
            SmsSender.sendSmsWithCallback(this.activity, "26770", orderId, callback);
          else if (simName.contains("CELCOM"))
            SmsSender.sendSmsWithCallback(this.activity, "39389", orderId, callback);
          else
            return -1;
        }
      }
      else if (flag == 2)
        SmsSender.sendSmsWithCallback(this.activity, "26770", orderId, callback);
      else if (flag == 3)
        SmsSender.sendSmsWithCallback(this.activity, "39389", orderId, callback);
      else if (flag == 4)
        sendSms(this.activity, Uri.parse("smsto:26770"), orderId);
      else if (flag == 5) {
        sendSms(this.activity, Uri.parse("smsto:39389"), orderId);
      }
    }
    else {
      int iAmount = (int)NumberUtil.getFloat(this.amount + "");
      String mType = "";
      // Only the amounts 49, 79, 99 and 149 are accepted. Each gives a two-digit suffix for the
      // short code; for example, 79 gives "07", making "4210507" or "4210007". Any other amount
      // returns -1.
      if (String.valueOf(iAmount).equals("49"))
        mType = "04";
      else if (String.valueOf(iAmount).equals("79"))
        mType = "07";
      else if (String.valueOf(iAmount).equals("99"))
        mType = "09";
      else if (String.valueOf(iAmount).equals("149")) {
        mType = "14";
      }
      else {
        return -1;
      }
      String orderId = "4014 " + MessageManager.getInstance().getOrderId();
      if (flag == 1)
      {
        // The operator number is checked against three lists: list A selects the 42105 prefix,
        // lists B and C select 42100, and no match sends nothing.
        String operator = PhoneUtils.getSimOperatorNumber();

        // contains2 returns a Boolean, which the if unboxes.
        if (contains2(PhoneUtils.operatorCodesA, operator)) {
          String phoneNumber = "42105" + mType;
          SmsSender.sendSmsWithCallback(this.activity, phoneNumber, orderId, callback);
        }
        else if ((contains2(PhoneUtils.operatorCodesB, operator)) || (contains2(PhoneUtils.operatorCodesC, operator))) {
          String phoneNumber = "42100" + mType;
          SmsSender.sendSmsWithCallback(this.activity, phoneNumber, orderId, callback);
        }
      }
      else if (flag == 2) {
        String phoneNumber = "42105" + mType;
        SmsSender.sendSmsWithCallback(this.activity, phoneNumber, orderId, callback);
      }
      else if (flag == 3) {
        String phoneNumber = "42100" + mType;
        SmsSender.sendSmsWithCallback(this.activity, phoneNumber, orderId, callback);
      }
      else if (flag == 4) {
        sendSms(this.activity, Uri.parse("smsto:42105" + mType), orderId);
      }
      else if (flag == 5)
        sendSms(this.activity, Uri.parse("smsto:42100" + mType), orderId);
    }
    // 0 is also returned when flag is outside 1 to 5, or when the operator matched no list, even
    // though no SMS went out.
    return 0;
  }

  @Override
  public int parseResult(JSONObject response)
  {
    if (response != null)
    {
      // Only RET 0 with a non-empty ORDER stores an ID. Other RET values, and a null response,
      // return 0 and leave MessageManager's order ID unchanged.
      JSONObject subData = response.optJSONObject("data");
      if (subData == null)
        return -1;
      int result = JsonUtil.getInt(subData, "RET", 0);
      if (result == 0)
      {
        String order = JsonUtil.getString(subData, "ORDER", "");
        if (order.equals(""))
          return -1;
        MessageManager.getInstance().setOrderId(order);
      }
    }
    return 0;
  }

  /**
   * Opens the messaging app with the body filled in. Any exception, such as
   * ActivityNotFoundException when no app handles SENDTO, is swallowed, and no callback hears
   * about it.
   */
  private static void sendSms(LanveriaActivity activity, Uri uri, String smsBody)
  {
    try {
      Intent intent = new Intent("android.intent.action.SENDTO", uri);
      intent.putExtra("sms_body", smsBody);
      activity.startActivity(intent);
    } catch (Exception localException) {
    }
  }

  private <T> Boolean contains2(T[] array, T v) {
    // A linear search using equals, so a null v matches a null element.
    return Boolean.valueOf(Arrays.asList(array).contains(v));
  }

  /**
   * The parameter is the popup mode from SimCheckClickListener (1 for a locked SIM, 2 for an
   * unknown reason), not this.flag.
   */
  final void showSimDialog(int flag)
  {
    this.activity.openPopupWindow(1193046, new OperatorSelectPopupWindow(this.activity, flag, null, new ChannelSelectListener(this)));
  }

  private void showTipDialog()
  {
    // "#1" becomes the truncated amount, and "#2" becomes createTime followed by one of two unit
    // words, chosen by whether channel is 0.
    String smsCount = this.activity.getString(R.string.e2p_tip).replace("#1", new StringBuilder().append((int)NumberUtil.getFloat(new StringBuilder().append(this.amount).toString())).toString());

    String tip = this.channel == 0 ? smsCount.replace("#2", new StringBuilder().append(this.createTime).append("ชิป").toString()) : smsCount.replace("#2", new StringBuilder().append(this.createTime).append("เงินแอคมี").toString());

    this.activity.openPopupWindow(123, new StandardBigPopup(this.activity, 3, "", "ไพ่แอคมี", tip, new SimCheckClickListener(this)));
  }

  final void startPayment()
  {
    // Stats are recorded before the SIM check, so a rejected SIM still counts as a payment
    // attempt.
    int iAmount = (int)NumberUtil.getFloat(new StringBuilder().append(this.amount).toString());
    if (ThirdPaymentManager.isLastChargeConfirmed())
    {
      StatUploader.addTimedRecord(23008, false, "其他支付下单=1");
      StatUploader.addTimedRecord(23008, false, "其他支付购买金额" + iAmount);
    }
    StatUploader.addTimedRecord(18069, false, "支付方式=e2p#发起支付的次数=1");

    StatUploader.addTimedRecord(18065, false, MessageManager.getInstance().statKey + "=1");
    // The SIM is checked only for flag 1. FANTI logins need the status text to contain one of the
    // same two operator names used in onOrderResult; other logins need isSpecialOperator. A
    // failure shows a popup and stops before any order.
    if (this.flag == 1) {
      if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {
        String simInfo = PhoneUtils.getSimStatusText().toUpperCase();
        if ((!simInfo.contains("MAXIS")) && (!simInfo.contains("CELCOM")))
        {
          LanveriaApp.getInstance().showPopupMessage(this.activity.getString(R.string.sim_invaliable), 3000);
          return;
        }
      } else if (!PhoneUtils.isSpecialOperator()) {
        LanveriaApp.getInstance().showPopupMessage(this.activity.getString(R.string.sim_invaliable), 3000);
        return;
      }
    }
    LanveriaApp.getInstance().showPopupMessage(this.activity.getString(R.string.buy_notify), 3000);
    // This calls the base startOrder directly, because this class's own startOrder only reopens
    // the tip popup.
    super.startOrder();
  }
}
