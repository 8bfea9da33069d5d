/*
 * Describes one payment method as sent by the server, built by fromJson with empty-string and zero
 * defaults. The static lookups search the list held by PayManager by type and return a field of
 * the first match, or an empty string (-1 for getLimit) when nothing matches. buildPayUrl appends
 * app, account, timestamp, signature and locale query parameters to a method's base payUrl.
 */
package com.lanveria.newpay.data;

import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.encry.Sha1;
import com.lanveria.message.MessageManager;
import com.lanveria.message.PayManager;

import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * 支付方式定义类，它描述了一种支持的支付方式的相关信息
 */
public class PayType {
    
    /**
     * 支持的支付方式类型
     */
    public int type;         // 支付方式类型
    public String desc;      // 支付方式描述
    public String payUrl;    // 对应该支付方式的支付地址
    public String pimage;    // 显示图片
    public String unit;      // 支付单位 X元/条
    public String payName;   // 支付方式名字 
    public int limit;        // 支付限制
    public String payCode;   // 计费代码
    public String limitDesc;
    
    public static String buildPayUrl(PayType payType) {
        // appid is 2 when the current sid constant is "79" and 1 otherwise; it is used in both the
        // signed text and the query.
        int appid = PHPCMDConstants.CURRENT_SID.equals("79") ? 2 : 1;
        long time = System.currentTimeMillis();
        // SHA-1 over the fields joined by '|'. The appid, sitemid and millisecond time it covers
        // are the same values sent as appid, sitemid and t, so they must stay in step.
        String sig = Sha1.Encrypt("7|" + appid + "|"
                + MessageManager.getInstance().getSitemid() + "|" + "YOUR_SIGN_SECRET|" + time);

        String lc = "TW";
        // lc defaults to TW and becomes HK only when the default time zone id contains Hong_Kong,
        // e.g. Asia/Hong_Kong.
        String timeZoneId = TimeZone.getDefault().getID();
        if (null != timeZoneId && timeZoneId.contains("Hong_Kong")) {
            lc = "HK";
        }

        // Parameters are joined with '&', so payUrl is expected to already carry a query string. A
        // null payType yields "", so getPayUrl returns "" for unknown types.
        return payType == null ? "" : payType.payUrl +
                "&app=poker&sid=7&appid=" + appid +
                "&sitemid=" + MessageManager.getInstance().getSitemid() +
                "&sig=" + sig +
                "&t=" + time +
                "&lc=" + lc;
    }

    /**
     * Linear scan: the first entry with a matching type wins, and null means no match.
     */
    public static PayType findPayType(int ptype) {
        Iterator<PayType> iter = PayManager.getInstance().getPayItems().iterator();
        while (iter.hasNext()) {
            PayType payType = iter.next();
            if (payType.type == ptype) {
                return payType;
            }
        }
        return null;
    }

    public static String getPayUrl(int ptype) {
        return buildPayUrl(findPayType(ptype));
    }
    
    public static String getPayImage(int ptype) {
        PayType payType = findPayType(ptype);
        return payType != null ? payType.pimage : "";
    }
    
    public static String getUnit(int ptype) {
        PayType payType = findPayType(ptype);
        return payType != null ? payType.unit : "";
    }
    
    public static int getLimit(int ptype) {
        PayType payType = findPayType(ptype);
        // -1 marks an unknown type and differs from fromJson's default limit of 0.
        return payType != null ? payType.limit : -1;
    }
    
    public static String getDesc(int ptype) {
        PayType payType = findPayType(ptype);
        return payType != null ? payType.desc : "";
    }
    
    public static String getPayName(int ptype) {
        PayType payType = findPayType(ptype);
        return payType != null ? payType.payName : "";
    }
    
    public static String getPayCode(int ptype) {
        PayType payType = findPayType(ptype);
        return payType != null ? payType.payCode : "";
    }
    
	public static PayType fromJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		PayType self = new PayType();
		// JSON keys differ from the field names (ptype, payurl, pimg, pname, pcode, limitDes);
		// missing keys give 0 or "", not an exception.
		self.type  = jsonObject.optInt("ptype", 0);
		self.desc  = jsonObject.optString("desc", "");
		self.payUrl = jsonObject.optString("payurl", "");
		String pimg=jsonObject.optString("pimg","");
		self.pimage=pimg;
		self.unit = jsonObject.optString("unit", "");	
		self.payName  = jsonObject.optString("pname", "");
		self.limit = jsonObject.optInt("limit", 0);		
		self.payCode= jsonObject.optString("pcode", "");
		self.limitDesc=jsonObject.optString("limitDes", "");
		return self;
	}
}
