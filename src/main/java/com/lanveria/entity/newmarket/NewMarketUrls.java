/*
 * Holds the request codes and page addresses used by the market screens, and formats a price
 * string with a currency marker chosen by a numeric pay type.
 */
package com.lanveria.entity.newmarket;

import com.lanveria.common.LanveriaApp;
import com.lanveria.login.LoginMethod;

public class NewMarketUrls
{
  public static final int ORDER_REQUEST_CODE = 100;
  /**
   * NewPropActivityFb.onActivityResult matches this code to reload pay info after a recharge.
   */
  public static final int RECHARGE_REQUEST_CODE = 101;
  /**
   * These address fields are public and not final, so any code can reassign them at runtime.
   */
  public static String ANDROID_FAIL_URL = "http://pay.example/android/fail.php";
  public static String ANDROID_SUCCESS_URL = "http://pay.example/android/success.php";
  public static String CHECKOUT_PAY_ORDER_URL = "http://pay.example/checkout_pay_order.php";
  public static String CREATE_ORDER_NEW_URL = "http://pay.example/create_order_new.php";
  public static String CREATE_ORDER_URL = "http://pay.example/create_order.php";
  public static String FAIL_PAGE_URL = "http://pay.example/android/fail.php";
  public static String MOBILE_INDEX_URL = "http://pay.example/mobile/index.php";
  public static String MOBILE_M_INDEX_URL = "http://pay.example/m/index.php";
  public static String NOT_FOUND_URL = "http://pay.example/404.html";
  public static String PAY_ORDER_URL = "http://pay.example/pay_order.php";
  public static String PRODUCT_URL = "http://pay.example/get_product.php";
  public static String SUCCESS_PAGE_URL = "http://pay.example/android/success.php";
  
  // Adds the currency symbol that belongs to the given code; empty input gives an empty string.
  public static String formatPrice(int payType, String price)
  {
    String str;
    // A null price also takes the else branch, so it gives "" just as an empty one does.
    if ((price != null) && (!"".equals(price)))
    {
      switch (payType)
      {
      // Some codes prefix a symbol: 2, 101 and unknown codes give "$"; 49, 56 and 86 give "NT$";
      // 66 gives "S$". Codes 46 and 47 append "THB" instead, so formatPrice(46, "150") returns
      // "150THB".
      case 2: 
        str = "$" + price;
        break;
      case 46: 
        str = price + "THB";
        break;
      case 47: 
        str = price + "THB";
        break;
      case 49: 
        str = "NT$" + price;
        break;
      case 56: 
        str = "NT$" + price;
        break;
      case 66: 
        str = "S$" + price;
        break;
      case 86: 
        str = "NT$" + price;
        break;
      case 99: 
        // Code 99 depends on the login method: with FANTI, price "99" becomes "NT$99", and with
        // any other login it becomes "99THB".
        str = LoginMethod.FANTI == LanveriaApp.getLoginMethod() ? "NT$" + price : price + "THB";
        break;
      case 101: 
        str = "$" + price;
        break;
      default: 
        str = "$" + price;
        break;
      }
    }
    else
    {
      str = "";
    }
    return str;
  }
}
