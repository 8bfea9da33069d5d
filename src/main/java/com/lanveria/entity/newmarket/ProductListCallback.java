/*
 * Callback interface that receives a loaded list of PayItem products in one call.
 */
package com.lanveria.entity.newmarket;

import com.lanveria.newpay.data.PayItem;

import java.util.List;

public abstract interface ProductListCallback
{
  public abstract void onProductList(List<PayItem> paramList);
}
