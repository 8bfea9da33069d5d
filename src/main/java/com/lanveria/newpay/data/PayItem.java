/*
 * Holds one purchasable item parsed from a catalog JSON entry: display fields, amount, status,
 * sort keys, and per-pay-type pid and price tables built from the ptype array. The first ptype
 * entry also sets the item's default pay type, pid, price and proPrice. Extra key/value pairs are
 * copied into extras as strings. parse returns null when the entry is null or a required key is
 * malformed.
 */
package com.lanveria.newpay.data;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.login.LoginMethod;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计费点参数定义类，它描述了一个计费点的参数，这些参数主要从网络请求中的返回值中分析而来
 */
public class PayItem {
    public static final int PAY_TYPE_NONE = 0; // 支付方式
    public static final int PAY_TYPE_CARD = 4; // 支付方式
    
    public int order;
    public long num;
    public int pcardSecond;
    public int pcard;
    public String image;
    public String descImage;
    public String logo;
    public String name;
    public String description;
    public float price;
    public String proPrice;
    
    // 支付方式和它对应的价格键值对(key为 payType, value 为 price)
    public SparseArray priceByPayType;
    // 支付方式和它对应的 pid 键值对(key为 payType, value 为 pid)
    public SparseIntArray pidByPayType;
    /**
     * Null unless the source JSON had an extra object.
     */
    public Map<String, String> extras;

    public int pid;
    /**
     * Pay type of each ptype entry, in the array's order.
     */
    public int[] payTypes;
    /**
     * Pay type of the first ptype entry; stays 0 (PAY_TYPE_NONE) when ptype is empty.
     */
    public int firstPayType;
    public int status;
    public int roomOrder;

    /**
     * Count limit: 99 for the login method tested below and 9999 for every other one, fixed once
     * when the class loads.
     */
    public static int maxCount = 99;
    static {
        if (LanveriaApp.getLoginMethod() != LoginMethod.SINA) {
            maxCount = 9999;
        }
    }

    /**
     * 从网络请求中的返回的计费点列表中分析获得计费点参数对象
     * @param jsonObject 计费点的 JSONObject 对象
     * @return 分析到的计费点参数对象
     */
    public static PayItem parse(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        PayItem item = null;
        try {
            item = new PayItem();
            // optString yields an empty string for missing keys instead of throwing, and
            // NumberUtil converts the string forms.
            item.order = NumberUtil.getInt(jsonObject.optString("order"));
            item.image = jsonObject.optString("img");
            item.descImage = jsonObject.optString("descImg");
            // descImg falls back to img when it is absent or empty.
            if (item.descImage == null || "".equals(item.descImage)) {
                item.descImage = jsonObject.optString("img");
            }
            item.logo = jsonObject.optString("logo");
            item.num = NumberUtil.getLong(jsonObject.optString("num"));
            item.pcard = NumberUtil.getInt(jsonObject.optString("pcard"));
            item.name = jsonObject.optString("name");
            item.pcardSecond = NumberUtil.getInt(jsonObject.optString("pcard"));
            item.description = jsonObject.optString("desc");
            item.status = NumberUtil.getInt(jsonObject.optString("status"));
            item.roomOrder = NumberUtil.getInt(jsonObject.optString("roomOrder"));

            // ptype is required: getJSONArray throws when it is missing, which lands in the catch
            // and makes parse return null.
            JSONArray array = jsonObject.getJSONArray("ptype");
            int size = array.length();
            item.pidByPayType = new SparseIntArray();
            item.priceByPayType = new SparseArray();
            item.payTypes = new int[size];

            boolean isFirst = true;
            for (int i = 0; i < size; i++) {
                JSONObject obj = array.getJSONObject(i);
                if (obj != null) {
                    // payType is required per entry, while pid and price default to 0; a repeated
                    // payType overwrites the earlier pid and price in both tables.
                    int payType = obj.getInt("payType");
                    int pid = obj.optInt("pid", 0);
                    float price = (float) obj.optDouble("price", 0);
                    String pcode = obj.optString("pocde", "");

                    item.pidByPayType.put(payType, pid);
                    item.priceByPayType.put(payType, price);
                    item.payTypes[i] = payType;

                    // Only the first entry sets the item-level defaults; e.g. ptype
                    // [{payType:4,pid:7,price:30},{payType:2,...}] gives firstPayType 4, pid 7 and
                    // price 30.
                    if (isFirst) {
                        isFirst = false;
                        item.firstPayType = payType;
                        item.pid = pid;
                        item.price = price;
                        item.proPrice = obj.optString("proPrice");
                    }
                }
            }

            JSONObject extra = jsonObject.optJSONObject("extra");
            if (extra != null) {
                Iterator iter = extra.keys();
                item.extras = new HashMap<String, String>();
                while (iter.hasNext()) {
                    // 通过循环去遍历这些字段的内容
                    String key = (String) iter.next();
                    // 通过key值得到value值
                    String value = extra.optString(key, "");
                    // optString stores non-string values in their string form.
                    item.extras.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error discards the partly filled item, and null is returned.
            item = null;
        }

        return item;
    }
    
}
