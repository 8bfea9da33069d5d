/*
 * Holds one application id string, a compile-time constant inlined by readers.
 */
package com.lanveria.constants;

public class WeChatConstants {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
}
