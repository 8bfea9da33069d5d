/*
 * Data holder for a pay order: a title, an expiry time, a price for each type, and a base price.
 */
package com.lanveria.entity.market.prop;

import java.util.HashMap;
import java.util.Map;

public class PayOrderInfo {

    /**
     * 标题
     */
    public String title;

    /**
     * 过期时间
     */
    public long expireTime;

    /**
     * Maps an integer type to a price string. It starts empty rather than null.
     */
    public Map<Integer, String> priceByType = new HashMap<Integer, String>();

    public double price; // 原价
}
