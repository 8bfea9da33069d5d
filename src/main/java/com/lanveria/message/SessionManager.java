/*
 * Holds the session's identity and keys in a lazily created singleton and turns them into the
 * parameter map for each server call. parseSessionInfo fills mid, vmid, mtKey and vkey from a
 * login reply, copying profile fields into MessageManager along the way. It reports success only
 * when all three checks pass. buildParams reads those fields to assemble a collator-ordered
 * request map. showLoginFailure maps the stored mid, which may be a negative code from a failed
 * login, to a banner text.
 */
package com.lanveria.message;

import android.content.Context;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.AppLog;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.encry.Md5;
import com.lanveria.php.JsonUtil;

import java.util.Date;
import java.util.TreeMap;

import org.json.JSONObject;

public class SessionManager {
  private static SessionManager instance;

  private String siteMid = DrawUtils.getCachedText();
  private String mtKey = DrawUtils.getCachedText();
  private String vkey = DrawUtils.getCachedText();
  private String vmid = DrawUtils.getCachedText();
  /**
   * Stays 0 until parseSessionInfo stores the server's value; a value at or below 0 means the
   * login failed, and showLoginFailure uses negative values to pick its text.
   */
  private int mid = 0; 
  private String api = DrawUtils.getCachedText();
  private String sig = DrawUtils.getCachedText();
  private String langType = "1";
  private String time = "0";
  private String apiUrl = DrawUtils.getCachedText();
  private boolean ready = false;

  private int retryCount = 0;

  private SessionManager(){};
  public static SessionManager getInstance(){
    if(instance == null){
      instance = new SessionManager();
    }
    return instance;
  }
  /**
   * Reads mid from the current singleton, not from this object. Codes -1 and 0 and any unlisted
   * code use loginfail_0, and -4 and -5 share loginfail_4; for example, mid -5 shows loginfail_4.
   */
  public void showLoginFailure(Context activity) {
    String caption = null;
    switch (SessionManager.getInstance().getMid()) {
    case -1:
    case 0:
      caption = activity.getResources().getString(R.string.loginfail_0);
      break;
    case -2:
      caption = activity.getResources().getString(R.string.loginfail_2);
      break;
    case -3:
      caption = activity.getResources().getString(R.string.loginfail_3);
      break;
    case -4:
    case -5:
      caption = activity.getResources().getString(R.string.loginfail_4);
      break;
    case -6:
      caption = activity.getResources().getString(R.string.loginfail_6);
      break;
    case -7:
      caption = activity.getResources().getString(R.string.loginfail_7);
      break;
    case -8:
      caption = activity.getResources().getString(R.string.loginfail_8);
      break;
    default:
      caption = activity.getResources().getString(R.string.loginfail_0);
      break;
    }
    LanveriaApp.getInstance().showBanner(caption);
  }
  
  public void setReady(boolean ready){
    this.ready = ready;
  }
  
  /**
   * Keys are ordered by CollatorComparator, which uses locale collation of the key text rather
   * than plain String order. The caller's map is nested as the single value under param instead of
   * being merged.
   */
  public TreeMap<String, Object> buildParams(TreeMap param, String method){
    TreeMap<String, Object> apiparam = new TreeMap<String, Object>(new CollatorComparator(this));
    apiparam.put("mtkey", ""+mtKey);
    // A non-empty vkey is sent as Md5.hash(vkey + "M"), so vkey "k1" sends the hash of "k1M"; an
    // empty vkey is sent as an empty string.
    apiparam.put("vkey", vkey.length()>0?Md5.hash(vkey+"M"):"");
    apiparam.put("vmid", vmid);
    apiparam.put("mid", mid);
    apiparam.put("api", PHPCMDConstants.CURRENT_API);
    apiparam.put("unid", PHPCMDConstants.CURRENT_UNID);
    apiparam.put("sid", PHPCMDConstants.CURRENT_SID);
    apiparam.put("protocol", 1);
    // username is added only when apiUrl equals one fixed address; a null nickname becomes the
    // text "null" through the concatenation.
    if(apiUrl.equals("http://support.example/api/api.php")){
    	apiparam.put("username",MessageManager.getInstance().getMnick()+"");
    }
	apiparam.put("langtype", langType);
    // Computed fresh on each call by integer division, so 12,345 ms gives 12; the stored time
    // field is not used here.
    apiparam.put("time", new Date().getTime()/1000);
    apiparam.put("version", PHPCMDConstants.VERSION);
    apiparam.put("param", param);
    apiparam.put("method", method);
    return apiparam;
  }
  
  public void clear(){
    // Replaces the singleton, so later getInstance calls see blank state while references taken
    // earlier keep the old session.
    instance = new SessionManager();
  }
  
  public void setMid(int mid) {
    this.mid = mid;
  }
  public void setMtKey(String mtKey) {
    this.mtKey = mtKey;
  }
  public void setVkey(String vkey) {
    this.vkey = vkey;
  }
  public void setVmid(String vmid) {
    this.vmid = vmid;
  }
  public void setApi(String api) {
    this.api = api;
  }
  public void setSig(String sig) {
    this.sig = sig;
  }
  public void setLangType(String langtype) {
    if(this.langType != langtype){
      this.langType = langtype;
    }
  }

  public void setSiteMid(String siteMid) {
    this.siteMid = siteMid;
  }
  public void setApiUrl(String apiUrl){
    this.apiUrl = apiUrl;
  }

  public String getMtkey() {
    return mtKey;
  }
  public String getSig() {
    return sig;
  }
  public String getSitemid() {
    return siteMid;
  }
  public String getTime() {
    return time;
  }
  public String getVkey() {
    return vkey;
  }
  
  /**
   * Calls parseUserInfo first, so profile fields are copied even when the login checks below fail.
   */
  public boolean parseSessionInfo(JSONObject json){
    parseUserInfo(json);
    // 获取sitemid
    siteMid = JsonUtil.getString(json, "sitemid",null);
    // siteMid is overwritten with null when the key is absent; only a non-null value is forwarded
    // to MessageManager.
    if (siteMid!=null) {
      MessageManager.getInstance().setSiteMid(siteMid);
    }
    int havePromo = JsonUtil.getInt(json, "havePromo",0);
    MessageManager.getInstance().setHavePromo(havePromo);
    // 获取mid(用户ID)
    mid = JsonUtil.getInt(json, "mid",0);
    // mid is stored before this check, so a failure code such as -3 stays in the field for
    // showLoginFailure to read.
    if (mid<=0) {
    	return false;
    }
    vmid = mid+"";
    // 获取mtKey
    mtKey = JsonUtil.getString(json, "mtkey", "");
    // An early return leaves the fields checked later with their previous values; for example, an
    // empty mtkey keeps the old vkey.
    if (mtKey.equals("")) {
    	return false;
    }
    // 获取vkey
    vkey = JsonUtil.getString(json, "vkey", "");
    if (vkey.equals("")) {
    	return false;
    } 

    // 请求成功并且基本信息都已经获取, 则为登录成功
    AppLog.logInfoArgs(this, mid, vmid);
    return true;
  }
  
  /**
   * Nick and icon are forwarded only when non-empty, so a reply without them keeps the earlier
   * values. Money, first-in, vip, level and xback are always forwarded, with 0 or an empty level
   * as defaults. The method always returns true.
   */
  public boolean parseUserInfo(JSONObject json){    
    // 获取昵称
    String nick = JsonUtil.getString(json, "mnick","");
    if(!nick.equals("")){
        MessageManager.getInstance().setMnick(nick);
    };
    // 获取头像
    String micon = JsonUtil.getString(json, "micon","");
    if(!micon.equals("")){
      MessageManager.getInstance().setMicon(micon);
    };
    // 获取余额
    long mmoney = JsonUtil.getLong(json, "mmoney",0L);
    MessageManager.getInstance().setMmoney(mmoney);
    
    int isfirstinInt = JsonUtil.getInt(json, "isfirstin",0);
    MessageManager.getInstance().setIsFirstIn(isfirstinInt);
    
    int mvipStaInt = JsonUtil.getInt(json, "mvip",0);
    MessageManager.getInstance().setMvip(mvipStaInt);

    String levelStr = JsonUtil.getString(json, "mlevel","");
    MessageManager.getInstance().setMlevel(levelStr);

    int isxBackinInt = JsonUtil.getInt(json, "isxbackin",0);
    MessageManager.getInstance().setIsXBackIn(isxBackinInt);
    return true;
  }
  public int getMid() {
    return mid;
  }

  public void setTime(String time) {
    this.time = time;
  }
  public String getApiUrl() {
    return apiUrl;
  }
  public int getRetryCount() {
    return retryCount;
  }
  public boolean isReady() {
    return ready;
  }
  public String getVmid() {
    return vmid;
  }
  public String getApi() {
    return api;
  }
  public String getLangType() {
    return langType;
  }
  /** Stamps the session with the current time in whole seconds. */
  public void refresh() {
    time = String.valueOf(new Date().getTime() / 1000);
  }
}
