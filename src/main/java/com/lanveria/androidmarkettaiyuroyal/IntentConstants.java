package com.lanveria.androidmarkettaiyuroyal;

/** 权限常量 */
public final class IntentConstants {

    /** 推送消息权限 */
    public static final String C2D_MESSAGE_PERMISSION = "com.lanveria.androidmarkettaiyu.permission.C2D_MESSAGE";

    /** 充值信息权限 */
    public static final String PAYMENT_INFO_ACTION = "com.lanveria.androidmarkettaiyu.PAYMENT_INFO";

}
