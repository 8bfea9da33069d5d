/*
 * Names currency codes as string constants, with no methods or state; each value equals the part
 * of its name after CURRENCY_, e.g. CURRENCY_JPY holds "JPY".
 */
package com.lanveria.constants;

/**
 * The fields are compile-time constants, so classes that read them hold copies of the values and
 * must be recompiled if one changes.
 */
public class CurrencyCodes {

    /**
     * The only value here that is not an ISO 4217 alphabetic code; all the others are.
     */
    public static final String CURRENCY_FBC = "FBC"; // FBC币
    public static final String CURRENCY_CNY = "CNY"; // 中国
    public static final String CURRENCY_USD = "USD"; // 美国
    public static final String CURRENCY_CHF = "CHF"; // 瑞士
    public static final String CURRENCY_EUR = "EUR"; // 欧洲
    public static final String CURRENCY_GBP = "GBP"; // 英国
    public static final String CURRENCY_TWD = "TWD"; // 中国台湾
    public static final String CURRENCY_JPY = "JPY"; // 日本
    public static final String CURRENCY_HKD = "HKD"; // 香港
    public static final String CURRENCY_CAD = "CAD"; // 加拿大
    public static final String CURRENCY_SGD = "SGD"; // 新加坡
    public static final String CURRENCY_SAR = "SAR"; // 沙特
    public static final String CURRENCY_MYR = "MYR"; // 马来西亚
    public static final String CURRENCY_KRW = "KRW"; // 韩国
    public static final String CURRENCY_AED = "AED"; // 阿联酋
    public static final String CURRENCY_EGP = "EGP"; // 埃及
    public static final String CURRENCY_QAR = "QAR"; // 卡塔尔
    public static final String CURRENCY_ARS = "ARS"; // 阿根廷
    public static final String CURRENCY_MAD = "MAD"; // 摩洛哥
    public static final String CURRENCY_RUB = "RUB"; // 俄罗斯
    public static final String CURRENCY_IDR = "IDR"; // 印度尼西亚
    public static final String CURRENCY_HUF = "HUF"; // 匈牙利
    public static final String CURRENCY_VND = "VND"; // 越南
    public static final String CURRENCY_PLN = "PLN"; // 波兰
    public static final String CURRENCY_COP = "COP"; // 哥伦比亚
    public static final String CURRENCY_CLP = "CLP"; // 智利
    public static final String CURRENCY_ILS = "ILS"; // 以色列
    public static final String CURRENCY_BRL = "BRL"; // 巴西
    public static final String CURRENCY_THB = "THB"; // 泰国
    public static final String CURRENCY_SEK = "SEK"; // 瑞典
    public static final String CURRENCY_MXN = "MXN"; // 墨西哥
    /**
     * Thirty-two codes in all, each a distinct three-letter upper-case string.
     */
    public static final String CURRENCY_TRY = "TRY"; // 土耳其

}
