/*
 * Holds the pay and shop page addresses and the request codes the market screens use, plus price
 * formatting by currency code. The address fields are mutable statics with defaults. A static
 * initializer runs once, when the class is first loaded, and if the system property named by
 * PHPCMDConstants.PHP_URL_SETTING is set it rebuilds every address from that property's scheme and
 * host. formatPrice adds a symbol prefix or suffix chosen by a numeric currency code, and one code
 * also depends on the current login method.
 */
package com.lanveria.entity.market;

import com.lanveria.common.LanveriaApp;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.login.LoginMethod;

public class MarketUrls {

    // 父平台请求的URLs
    public static String PRODUCT_URL = "http://pay.example/get_product.php";//获得商品列表
    public static String PAY_ORDER_URL = "http://pay.example/pay_order.php";//支付订单
    public static String PAY_SUCCESS_URL = "http://pay.example/android/success.php";//支付成功返回
    public static String PAY_FAIL_URL = "http://pay.example/android/fail.php";//支付失败返回
    public static String CHECKOUT_PAY_ORDER_URL = "http://pay.example/checkout_pay_order.php";//checkout支付订单
    public static String PAY_SUCCESS_URL_ALT = "http://pay.example/android/success.php";//支付成功返回
    public static String PAY_FAIL_URL_ALT = "http://pay.example/android/fail.php";//支付失败返回
    
    /**
     * Compared against onActivityResult request codes; MarketActivityFb refreshes the user's
     * balance fields when RECHARGE_REQUEST_CODE comes back.
     */
    public static final int PAY_REQUEST_CODE = 100;	//支付请求码
    public static final int RECHARGE_REQUEST_CODE = 101;
    
    public static String ERROR_PAGE_URL = "http://pay.example/404.html";//自定义失败页面
    public static String CREATE_ORDER_URL = "http://pay.example/create_order.php";
    public static String MOBILE_INDEX_URL = "http://pay.example/m/index.php";
    public static String MOBILE_HOME_URL = "http://pay.example/mobile/index.php";
    public static String CREATE_ORDER_NEW_URL = "http://pay.example/create_order_new.php";
    public static String CODA_PAY_URL = "http://pay.example/codapay.php";//Coda支付页(按txnId)
    /**
     * Its default sits on a different host from the others, yet the override below moves it onto
     * the same base as the rest.
     */
    public static String TX_CONFIRM_URL = "https://www.istyle.com.tw/HttpDispatcher/TXConfirm/promptConfirm";//远传确认页

    // The setting PHPCMDConstants.PHP_URL_SETTING (a system property) points the pay pages at the
    // server of the PHP API.
    static {
        String phpUrl = System.getProperty(PHPCMDConstants.PHP_URL_SETTING);
        if (phpUrl != null && phpUrl.length() > 0) {
            String base = phpUrl.substring(0, phpUrl.indexOf('/', phpUrl.indexOf("//") + 2));
            PRODUCT_URL = base + "/get_product.php";
            PAY_ORDER_URL = base + "/pay_order.php";
            PAY_SUCCESS_URL = base + "/android/success.php";
            PAY_FAIL_URL = base + "/android/fail.php";
            CHECKOUT_PAY_ORDER_URL = base + "/checkout_pay_order.php";
            // After the override the ALT pair mirrors the primary success and fail pages, just as
            // their defaults do.
            PAY_SUCCESS_URL_ALT = PAY_SUCCESS_URL;
            PAY_FAIL_URL_ALT = PAY_FAIL_URL;
            ERROR_PAGE_URL = base + "/404.html";
            CREATE_ORDER_URL = base + "/create_order.php";
            MOBILE_INDEX_URL = base + "/m/index.php";
            MOBILE_HOME_URL = base + "/mobile/index.php";
            CREATE_ORDER_NEW_URL = base + "/create_order_new.php";
            CODA_PAY_URL = base + "/codapay.php";
            TX_CONFIRM_URL = base + "/HttpDispatcher/TXConfirm/promptConfirm";
        }
    }

    /**
     * 格式化商品金额.按币种码加上对应的货币符号.
     * 
     * @param str
     *                原价格
     * @param currency
     *                币种码
     * @return String 返回格式化后的金额,原价格为空时返回空串。
     */
    public static String formatPrice(int currency, String str) {
        String formatPrice = null;
        if (str == null || "".equals(str)) {
            formatPrice = "";
        } else {
            // Codes 46 and 47 append THB; 49, 56 and 86 prefix NT$; 66 prefixes S$; 2, 101 and any
            // unlisted code prefix $. For example (49, "150") gives "NT$150" and (47, "150") gives
            // "150THB".
            switch (currency) {
            case 2:
                formatPrice = "$" + str;
                break;
            case 46:
                formatPrice = str + "THB";
                break;
            case 47:
                formatPrice = str + "THB";
                break;
            case 49:
                formatPrice = "NT$" + str;
                break;
            case 56:
                formatPrice = "NT$" + str;
                break;
            case 66:
                formatPrice = "S$" + str;
                break;
            case 86:
                formatPrice = "NT$" + str;
                break;
            case 101:
                formatPrice = "$" + str;
                break;
            case 99:
                // Code 99 is the only one that depends on the login method: FANTI gets the NT$
                // prefix and every other method gets the THB suffix.
                if (LoginMethod.FANTI == LanveriaApp.getLoginMethod()) {
                	formatPrice = "NT$" + str;
                } else {
                	formatPrice = str + "THB";
                }
                break;
            default:
                formatPrice = "$" + str;
                break;
            }
        }
        return formatPrice;
    }
}
