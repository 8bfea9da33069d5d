/*
 * Plain data holder with only public, mutable fields and no behaviour; code outside this class
 * fills and reads them directly.
 */
package com.lanveria.entity.huodong;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @描述：活动封装类
 */
public class Huodong {
	public String idSerialNumber;
	public String huodongId;
	public String tabImg;
	public String zhuanpanImg;
	public List<Bitmap> taglist;
	public long rewardMoney;
	public int plus;
	public int hasClick;
	public String butInfo;
	public int status;
	/**
	 * These three bitmaps start null until something assigns them.
	 */
	public Bitmap huodongImage = null;
	public Bitmap tagImage = null;
	public Bitmap zhuanpan = null;
	public String huodongImageURL;
	public String huodongTitle;
	public int actType;
	public String huodongTime;
	public String huodongContext;
	public String summary;
	public LinkedHashMap<String, String> questionnaireMap;
	public JSONObject listContent;
	public JSONObject questionnaireExtraInfo;
	public LinkedHashMap<String, String> WordCupcontentsMap;
	/**
	 * The only collection created here; taglist, questionnaireMap and WordCupcontentsMap start
	 * null and must be assigned before use.
	 */
	public Map<String, String> mapContent = new HashMap<String, String>();
	public String actInfoURL;
	public String version;
	public int result;
	public String thisGift = null;
	public int isCanGetReward;
	public int isLottery;
	public JSONObject lotteryInfo;
	public String dec;
	public JSONArray jumpArr;
	/**
	 * jump and getUserInfo start at 0.
	 */
	public int jump=0;
	public int getUserInfo=0;
	public int colorValue;
	public String tipsContent;
	public int sort;
}
