/*
 * Turns a product request into a PayItem and starts the pay model chosen by its pay type.
 * launchPayProduct, launchNamedPayProduct and the two wrappers over them fill pid, price, an
 * optional name and firstPayType, then reach dispatchPay through launchPayDefaultType. dispatchPay
 * uses only the first callback. For most types it starts one type-specific model's startOrder and
 * returns. Types 1, 3, 10, 46, 111 and 117 break out of the switch and also start a WebPayModel
 * through launchPayModel. Each call builds a fresh model, and no state is kept between launches.
 */
package com.lanveria.newpay;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.newpay.paymodels.LanreVanModel;
import com.lanveria.newpay.paymodels.CardPayModel;
import com.lanveria.newpay.paymodels.CheckoutPayModel;
import com.lanveria.newpay.paymodels.CommonPayModel;
import com.lanveria.newpay.paymodels.Easy2PayModel;
import com.lanveria.newpay.paymodels.FanticoCodePayModel;
import com.lanveria.newpay.paymodels.FortumoPayModel;
import com.lanveria.newpay.paymodels.MyCardPayModel;
import com.lanveria.newpay.paymodels.AlvaViaPayModel;
import com.lanveria.newpay.paymodels.SmsPayModel;
import com.lanveria.newpay.paymodels.TokenPayModel;
import com.lanveria.newpay.paymodels.TrueMoneyPayModel;
import com.lanveria.newpay.paymodels.TwelveCallPayModel;
import com.lanveria.newpay.paymodels.TxConfirmPayModel;
import com.lanveria.newpay.paymodels.WebPayModel;

public class PayLauncher {

    public static final int PAY_TYPE_1 = 1;
    public static final int PAY_TYPE_2 = 2;
    public static final int PAY_TYPE_3 = 3;
    public static final int PAY_TYPE_10 = 10;
    public static final int PAY_TYPE_23 = 23;
    public static final int PAY_TYPE_38 = 38;
    public static final int PAY_TYPE_46 = 46;
    public static final int PAY_TYPE_47 = 47;
    public static final int PAY_TYPE_49 = 49;
    public static final int PAY_TYPE_56 = 56;
    public static final int PAY_TYPE_66 = 66;
    public static final int PAY_TYPE_86 = 86;
    public static final int PAY_TYPE_99 = 99;
    public static final int PAY_TYPE_101 = 101;
    public static final int PAY_TYPE_106 = 106;
    public static final int PAY_TYPE_111 = 111;
    public static final int PAY_TYPE_117 = 117;

    /**
     * Leaves the name unset; the price is stored as given, and the wrappers below pass 0.
     */
    public static void launchPayProduct(LanveriaActivity mActivity, int pid, float price, int payType, PayResultCallback... cbs) {
        PayItem item = new PayItem();
        item.pid = pid;
        item.price = price;
        item.firstPayType = payType;
        launchPayDefaultType(mActivity, item, cbs);
    }

    /**
     * Same as launchPayProduct, but also sets item.name so the chosen model's PayItem carries the
     * product name.
     */
    public static void launchNamedPayProduct(LanveriaActivity mActivity, int pid, float price, String productName, int payType,
            PayResultCallback... cbs) {
        PayItem item = new PayItem();
        item.pid = pid;
        item.price = price;
        item.name = productName;
        item.firstPayType = payType;
        launchPayDefaultType(mActivity, item, cbs);
    }

    /**
     * Uses payCode as the pid with a price of 0; for example, payCode 5 with payType 2 gives pid
     * 5, price 0 and a CheckoutPayModel.
     */
    public static void launchPayByType(LanveriaActivity mActivity, int payCode, int payType,
            PayResultCallback... cbs) {
        launchPayProduct(mActivity, payCode, 0, payType, cbs);
    }

    /**
     * Passes pid 0 and price 0, so payType alone decides which model starts.
     */
    public static void launchPayByCode(LanveriaActivity mActivity, int payType,
            PayResultCallback... cbs) {
        launchPayByType(mActivity, 0, payType, cbs);
    }

    /***
     * 发起支付
     * @param activity
     * @param item 支付道具条目
     * @param payType 支付类型
     * @param callback 支付结果回调对象
     */
    public static void launchPayModel(LanveriaActivity activity, PayItem item, int payType,
            PayResultCallback callback) {
        // dispatchPay reaches this only after the switch breaks, so it runs for types 1, 3, 10,
        // 46, 111 and 117; payType is forwarded to WebPayModel unchanged.
        new WebPayModel(activity, item, payType, callback).startOrder();
    }

    /**
     * 按支付类型分发支付
     * @param activity
     * @param item
     * @param payType
     * @param cbs
     */
    public static void dispatchPay(LanveriaActivity activity, PayItem item, int payType,
            PayResultCallback... cbs) {
        // A null item starts nothing and calls no callback.
        if (item != null) {
            PayResultCallback callback = null;
            // Extra callbacks are ignored; with none given, every model here is started with a
            // null callback.
            if (cbs != null && cbs.length > 0) {
                callback = cbs[0];
            }
            // Cases that return start exactly one model; cases that break go on to launchPayModel
            // after the switch.
            switch (payType) {
                case PAY_TYPE_111:
                case PAY_TYPE_117:
                case PAY_TYPE_1:
                case PAY_TYPE_3:
                    // These four types start no model of their own here, so only the WebPayModel
                    // after the switch runs for them.
                    break;
                case PAY_TYPE_46:
                    // Type 46 therefore starts three orders in turn: TrueMoneyPayModel here,
                    // MyCardPayModel from the next case, then WebPayModel after the switch.
                    launchPayType46(activity, item, callback);
                    // 继续执行 PAY_TYPE_10 的流程
                case PAY_TYPE_10:
                    // For type 10 this MyCardPayModel order is followed by a WebPayModel order
                    // once the break is reached.
                    launchDefaultPay(activity, item, callback);
                    break;
                case PAY_TYPE_2:
                    launchPayType2(activity, item, callback);
                    return;
                case PAY_TYPE_23:
                    launchPayType23(activity, item, callback);
                    return;
                case PAY_TYPE_38:
                    launchPayType38(activity, item, callback);
                    return;
                case PAY_TYPE_47:
                    launchPayType47(activity, item, callback);
                    return;
                case PAY_TYPE_49:
                    launchPayType49(activity, item, callback);
                    return;
                case PAY_TYPE_56:
                    launchPayType56(activity, item, callback);
                    return;
                case PAY_TYPE_66:
                    launchPayType66(activity, item, callback);
                    return;
                case PAY_TYPE_86:
                    launchPayType86(activity, item, callback);
                    return;
                case PAY_TYPE_99:
                    launchPayType99(activity, item, callback);
                    return;
                case PAY_TYPE_101:
                    launchPayType101(activity, item, callback);
                    return;
                case PAY_TYPE_106:
                    launchPayType106(activity, item, callback);
                    return;                    
                // Unlisted types, for example 5, return without starting any order or calling the
                // callback.
                default:
                    return;
            }
            launchPayModel(activity, item, payType, callback);
        }
    }

    /**
     * Shared by cases 10 and 46 of dispatchPay.
     */
    public static void launchDefaultPay(LanveriaActivity activity, PayItem item, PayResultCallback cb) {
        MyCardPayModel pm = new MyCardPayModel(activity, item, cb);
        pm.startOrder();
    }

    /**
     * Dispatches on the item's own firstPayType, so that field must be set before this call.
     */
    public static void launchPayDefaultType(LanveriaActivity activity, PayItem item,
            PayResultCallback... cbs) {
        dispatchPay(activity, item, item.firstPayType, cbs);
    }

    /**
     * Builds MyCardPayModel straight from name and price strings, without a PayItem and without
     * going through dispatchPay.
     */
    public static void launchPayWithStrings(LanveriaActivity activity, final String name,
            final String price, PayResultCallback cb) {
        MyCardPayModel pm = new MyCardPayModel(activity, name, price, cb);
        pm.startOrder();
    }
    
    public static void launchPayType106(LanveriaActivity activity, PayItem item, PayResultCallback cb){
        LanreVanModel pm = new LanreVanModel(activity, item, cb);
        pm.startOrder();
    }

    public static void launchPayType101(LanveriaActivity activity, PayItem item, PayResultCallback cb){
        FortumoPayModel pm = new FortumoPayModel(activity, item, cb);
        pm.startOrder();
    }

    public static void launchPayType47(LanveriaActivity activity, PayItem item, PayResultCallback cb) {
        TwelveCallPayModel pm = new TwelveCallPayModel(activity, item, cb);
        pm.startOrder();
    }

    public static void launchPayType38(LanveriaActivity activity, PayItem item, PayResultCallback cb) {
        AlvaViaPayModel pm = new AlvaViaPayModel(activity, item, cb);
        pm.startOrder();
    }

    /**
     * Private, so types 66 and 49 start only through dispatchPay in this class.
     */
    private static void launchPayType66(LanveriaActivity activity, PayItem item, PayResultCallback cb) {
        FanticoCodePayModel pm = new FanticoCodePayModel(activity, item, cb);
        pm.startOrder();
    }

    private static void launchPayType49(LanveriaActivity activity, PayItem item, PayResultCallback cb) {
        CommonPayModel pm = new CommonPayModel(activity, item, cb);
        pm.startOrder();
    }

    public static void launchPayType56(LanveriaActivity activity, PayItem item, PayResultCallback cb) {
        TxConfirmPayModel pm = new TxConfirmPayModel(activity, item, cb);
        pm.startOrder();
    }

    public static void launchPayType2(LanveriaActivity activity, PayItem item, PayResultCallback cb) {
        CheckoutPayModel pm = new CheckoutPayModel(activity, item, cb);
        pm.startOrder();
    }

    public static void launchPayType86(LanveriaActivity activity, PayItem item, PayResultCallback cb) {
        TokenPayModel pm = new TokenPayModel(activity, item, cb);
        pm.startOrder();
    }

    public static void launchPayType23(LanveriaActivity activity, PayItem item, PayResultCallback cb) {
        Easy2PayModel pm = new Easy2PayModel(activity, item, cb);
        pm.startOrder();
    }

    public static void launchPayType99(LanveriaActivity activity, PayItem item, PayResultCallback cb) {
        SmsPayModel pm = new SmsPayModel(activity, item, cb);
        pm.startOrder();
    }

    public static void launchPayType46(LanveriaActivity activity,
        PayItem item, PayResultCallback cb) {
        TrueMoneyPayModel pm = new TrueMoneyPayModel(activity, item, cb);
        pm.startOrder();
    }

    /**
     * No case in dispatchPay routes to this CardPayModel launcher; it runs only when called by
     * name.
     */
    public static void launchPayTypeH(LanveriaActivity activity, PayItem item, PayResultCallback cb) {
        CardPayModel pm = new CardPayModel(activity, item, cb);
        pm.startOrder();
    }

}
