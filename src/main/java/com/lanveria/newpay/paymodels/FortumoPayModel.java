/*
 * Hands the whole payment to FortumoPayActivity. startOrder only launches that activity, and the
 * order, result and parse hooks do nothing, returning null or 0.
 */
package com.lanveria.newpay.paymodels;

import android.content.Intent;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.newpay.views.FortumoPayActivity;

import org.json.JSONObject;

public class FortumoPayModel extends BasePayModel
{
  public FortumoPayModel(LanveriaActivity activity, PayItem data, PayResultCallback callback)
  {
    super(activity, data, callback);
  }

  @Override
  public void startOrder()
  {
    // The intent carries no extras, so the item and callback given to the constructor are not
    // passed on.
    Intent intent = new Intent(this.activity, FortumoPayActivity.class);
    this.activity.startActivity(intent);
  }

  @Override
  public JSONObject requestOrder()
  {
    return null;
  }

  @Override
  public int onOrderResult(int state)
  {
    return 0;
  }

  @Override
  public int parseResult(JSONObject response)
  {
    return 0;
  }
}
