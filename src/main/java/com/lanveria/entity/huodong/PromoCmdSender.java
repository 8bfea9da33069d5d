/*
 * Talks to the promotion API. Each public request method puts its own type value into a small
 * parameter map: 1 in getAdList, 2 in getDownloadUrl, 3 in reportRunning, 4 in getReward and 5 in
 * upData. getApi turns that map into a signed JSON string, which post form-sends to url(), except
 * in getReward, which goes through PhpRequest instead. Signing in sig mixes the ids, the device
 * hash and the APPPWD chosen in the static block, and class initialisation runs that block before
 * any of these methods. Failures come back as a negative resultCode on PhpResult or as a sentinel
 * return value.
 */
package com.lanveria.entity.huodong;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.AppLog;
import com.lanveria.common.NetworkUtils;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.encry.Md5;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpRequestHelper;
import com.lanveria.php.PhpResult;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoCmdSender {
    public static final String URL = "http://promo.example/api/api.php";
    /** the setting (a system property) that points the promotion API at another server */
    public static final String URL_SETTING = "lanveria.promo.url";
    public static final String URL_REWARD = PHPCMDConstants.CURRENT_URL;
    public static final String REWARD_METHOD = "Act.promoAward";
    public static String APPID = "YOUR_APP_ID";
    public static String APPPWD = "YOUR_APP_SECRET";

    // Promo app credentials depend on the login method
    static {
        // FANTI and SINA each overwrite both APPID and APPPWD; any other login method keeps the
        // initial field values.
        switch (LanveriaApp.getLoginMethod()) {
            case FANTI:
                APPID = "YOUR_FANTI_APP_ID";
                APPPWD = "YOUR_FANTI_APP_SECRET";
                break;
            case SINA:
                APPID = "YOUR_APP_ID";
                APPPWD = "YOUR_APP_SECRET";
                break;
        }
    }

    /**
     * Returns null when the request fails or the body is not JSON, and an empty list when the
     * reply has no list array; array items that are not objects are skipped.
     */
    public static List<PromoCmdSender$Ad> getAdList() {
        TreeMap localTreeMap = new TreeMap();
        localTreeMap.put("appid", APPID);
        localTreeMap.put("type", "1");
        // isTest goes into the map only in test mode, and getApi writes it only when present.
        if (LanveriaApp.getInstance().isTestMode()) {
            localTreeMap.put("isTest", "1");
        }
        PhpResult localPhpResult = post(url(), localTreeMap);
        Object adList = null;
        if ((localPhpResult.resultCode == 0) && (localPhpResult.json != null)) {
            adList = new ArrayList();
            JSONArray localJSONArray = localPhpResult.json.optJSONArray("list");
            if (localJSONArray != null) {
                int i = localJSONArray.length();
                for (int j = 0; j < i; j++) {
                    JSONObject localJSONObject = localJSONArray.optJSONObject(j);
                    if (localJSONObject != null) {
                        PromoCmdSender$Ad localAd = new PromoCmdSender$Ad();
                        localAd.actid = localJSONObject.optString("actid");
                        localAd.appid = localJSONObject.optString("appid");
                        localAd.toappid = localJSONObject.optString("to_appid");
                        localAd.appname = localJSONObject.optString("appname");
                        // flag falls back to -1 when absent, while money falls back to 0 and the
                        // string fields to empty text.
                        localAd.flag = localJSONObject.optInt("flag", -1);
                        localAd.icon = localJSONObject.optString("icon");
                        localAd.money = localJSONObject.optInt("money");
                        localAd.actdec = localJSONObject.optString("actdec");
                        localAd.down_url = localJSONObject.optString("down_url");
                        String runUrl = localJSONObject.optString("run_url");
                        String[] runUrlParts = runUrl.split("#");
                        if (runUrl.indexOf("#") != -1) {
                            localAd.run_url = runUrlParts[0];
                        } else {
                            localAd.run_url = "";
                        }
                        ((List) adList).add(localAd);
                    }
                }
            }
        }
        return (List) adList;
    }

    /**
     * Read on every call, so setting the property at run time redirects later requests.
     */
    private static String url() {
        return System.getProperty(URL_SETTING, URL);
    }

    /**
     * Serialises the map into the JSON string sent as the api field. Every map value read here
     * must be a String or null, or the casts throw ClassCastException. decrypt, version, appid,
     * type and sig are put unconditionally and the rest only when non-null, while org.json drops
     * any key whose value is null. Each put failure is only logged, so the string is still
     * returned.
     */
    private static String getApi(TreeMap<String, Object> paramTreeMap) {
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("decrypt", PhpRequestHelper.getInstance().macDeviceIdHash());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            localJSONObject.put("version", PHPCMDConstants.VERSION);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String mid = (String) paramTreeMap.get("mid");
        String actid = (String) paramTreeMap.get("actid");
        String appid = (String) paramTreeMap.get("appid");
        String toappid = (String) paramTreeMap.get("toappid");
        String type = (String) paramTreeMap.get("type");
        String istest = (String) paramTreeMap.get("isTest");
        // The signature covers actid, appid, toappid and type only, so mid, userinfo and isTest
        // travel unsigned.
        String sig = sig(actid, appid, toappid, type);
        String userinfo = (String) paramTreeMap.get("userinfo");
        if (userinfo != null) {
            try {
                localJSONObject.put("userinfo", userinfo);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        if (istest != null) {
            try {
                localJSONObject.put("isTest", istest);
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
        if (mid != null) {
            try {
                localJSONObject.put("mid", mid);
            } catch (JSONException e4) {
                e4.printStackTrace();
            }
        }
        try {
            localJSONObject.put("appid", appid);
        } catch (JSONException e5) {
            e5.printStackTrace();
        }
        try {
            localJSONObject.put("type", type);
        } catch (JSONException e6) {
            e6.printStackTrace();
        }
        if (actid != null) {
            try {
                localJSONObject.put("actid", actid);
            } catch (JSONException e7) {
                e7.printStackTrace();
            }
        }
        if (toappid != null) {
            try {
                localJSONObject.put("toappid", toappid);
            } catch (JSONException e8) {
                e8.printStackTrace();
            }
        }
        try {
            localJSONObject.put("sig", sig);
        } catch (JSONException e9) {
            e9.printStackTrace();
        }
        return localJSONObject.toString();
    }

    /**
     * Builds a GET URL without any network call, carrying the type 2 api JSON as a URL-encoded
     * query value; if UTF-8 were unsupported, it falls back to the raw JSON.
     */
    public static String getDownloadUrl(String actId, String appId, String toAppId) {
        TreeMap localTreeMap = new TreeMap();
        localTreeMap.put("appid", appId);
        localTreeMap.put("actid", actId);
        localTreeMap.put("toappid", toAppId);
        localTreeMap.put("type", "2");
        String url;
        try {
            url = url() + "?api=" + URLEncoder.encode(getApi(localTreeMap), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            url = url() + "?api=" + getApi(localTreeMap);
        }
        AppLog.logInfoArgs(url);
        return url;
    }

    /**
     * Splits an api JSON string back into a flat map for PhpRequest. userinfo and isTest are not
     * copied, and absent keys become empty strings through optString. Invalid JSON yields an empty
     * map after the exception is logged.
     */
    private static TreeMap<String, Object> getMap(String json) {
        TreeMap localTreeMap = new TreeMap();
        try {
            JSONObject localJSONObject = new JSONObject(json);
            if (localJSONObject != null) {
                localTreeMap.put("decrypt", localJSONObject.optString("decrypt"));
                localTreeMap.put("version", localJSONObject.optString("version"));
                localTreeMap.put("mid", localJSONObject.optString("mid"));
                localTreeMap.put("actid", localJSONObject.optString("actid"));
                localTreeMap.put("appid", localJSONObject.optString("appid"));
                localTreeMap.put("toappid", localJSONObject.optString("toappid"));
                localTreeMap.put("type", localJSONObject.optString("type"));
                localTreeMap.put("sig", localJSONObject.optString("sig"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return localTreeMap;
    }

    /**
     * Claims a promotion reward through the regular PHP request path rather than post(), sending
     * the signed type 4 fields as separate parameters of Act.promoAward. Returns ret.money, or
     * -200 when the call fails, the body has no JSON or no ret, or money is missing.
     */
    public static int getReward(String actId, String appId, String toAppId, String mid) {
        int result = -200;

        TreeMap map = new TreeMap();
        map.put("appid", appId);
        map.put("toappid", toAppId);
        map.put("type", "4");
        map.put("actid", actId);
        map.put("mid", mid);

        // The round trip through getApi and then getMap adds decrypt, version and sig. A null mid
        // or toappid becomes an empty string in the sent map, while sig used "0" for a null
        // toappid.
        TreeMap params = getMap(getApi(map));
        PhpResult phpResult = new PhpResult();
        PhpRequest phpRequest = new PhpRequest();
        phpRequest.setMode(0);
        phpRequest.request(phpResult, "Act.promoAward", params, 10000);

        if ((phpResult.resultCode == 0) && (phpResult.json != null)) {
            JSONObject ret = JsonUtil.getJSONObject(phpResult.json, "ret");
            if (ret != null) {
                result = ret.optInt("money", -200);
            }
        }
        return result;
    }

    /**
     * Returns false when the package is not found, after logging the exception.
     */
    public static boolean isAppInstalled(String packageName) {
        PackageManager packageManager = LanveriaApp.getInstance().getPackageManager();
        PackageInfo localPackageInfo = null;
        try {
            localPackageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            localNameNotFoundException.printStackTrace();
        }
        return localPackageInfo != null;
    }

    /**
     * Sends one form field, api, holding the signed JSON, using a fresh client per call.
     * resultCode becomes -1 when execute yields no response because of a protocol or IO error. It
     * becomes -2 when the body does not parse as JSON, and on success it is left as PhpResult
     * initialised it.
     */
    private static PhpResult post(String url, TreeMap<String, Object> map) {
        PhpResult localPhpResult = new PhpResult();
        BasicHttpParams localBasicHttpParams = new BasicHttpParams();
        // 20-second connect and read timeouts. Redirects are off, so a 3xx reply is read as the
        // result and ends as -2 unless its body parses as JSON.
        HttpConnectionParams.setConnectionTimeout(localBasicHttpParams, 20000);
        HttpConnectionParams.setSoTimeout(localBasicHttpParams, 20000);
        HttpConnectionParams.setSocketBufferSize(localBasicHttpParams, 8192);
        HttpConnectionParams.setTcpNoDelay(localBasicHttpParams, false);
        HttpConnectionParams.setStaleCheckingEnabled(localBasicHttpParams, false);
        HttpClientParams.setRedirecting(localBasicHttpParams, false);
        HttpClient client = new DefaultHttpClient(localBasicHttpParams);
        // Runs before execute so that the proxy route chosen for the current network applies to
        // this request.
        setProxy(client);
        String api = getApi(map);

        AppLog.logInfoTag("PHP", "\u8bf7\u6c42URL\uff1a" + url);
        AppLog.logInfoTag("PHP", "\u8bf7\u6c42\u53c2\u6570\uff1a" + api);
        HttpPost httpPost = new HttpPost(url);
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(new BasicNameValuePair("api", api));
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(localArrayList));
        } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
            localUnsupportedEncodingException.printStackTrace();
        }

        HttpResponse response = null;
        try {
            response = client.execute(httpPost);
        } catch (ClientProtocolException localClientProtocolException) {
            localClientProtocolException.printStackTrace();
        } catch (IOException localIOException1) {
            localIOException1.printStackTrace();
        }

        if (response == null) {
            localPhpResult.resultCode = -1;
        } else {
            try {
                localPhpResult.response = EntityUtils.toString(response.getEntity());
            } catch (ParseException localParseException) {
                localParseException.printStackTrace();
            } catch (IOException localIOException2) {
                localIOException2.printStackTrace();
            }

            AppLog.logInfoTag("PHP", "\u8acb\u6c42\u7d50\u679c\uff1a" + localPhpResult.response);
            localPhpResult.json = JsonUtil.parse(localPhpResult.response);
            if (localPhpResult.json == null) {
                localPhpResult.resultCode = -2;
            }
        }
        // Runs on every path, failures included, so each call releases its client's connections
        // before returning.
        client.getConnectionManager().shutdown();
        return localPhpResult;
    }

    /**
     * True only when the post succeeds and the reply holds res equal to 1; a missing res reads as
     * 0 and gives false.
     */
    public static boolean reportRunning(String actId, String appId, String toAppId) {
        TreeMap map = new TreeMap();
        map.put("appid", appId);
        map.put("toappid", toAppId);
        map.put("type", "3");
        map.put("actid", actId);
        PhpResult phpResult = post(url(), map);
        if ((phpResult.resultCode == 0) && (phpResult.json != null) && (phpResult.json.optInt("res") == 1)) {
            return true;
        }
        return false;
    }

    /**
     * On a WAP network this routes the client through the proxy host and port from NetworkUtils;
     * otherwise it sets the default proxy parameter to null, so requests go direct.
     */
    private static void setProxy(HttpClient client) {
        LanveriaApp localLanveriaApp = LanveriaApp.getInstance();
        if (NetworkUtils.isWapNetwork(LanveriaApp.getInstance())) {
            String proxyHost = NetworkUtils.getProxy(localLanveriaApp);
            int port = NetworkUtils.getPort(localLanveriaApp);
            HttpHost host = new HttpHost(proxyHost, port);
            client.getParams().setParameter("http.route.default-proxy", host);
        } else {
            client.getParams().setParameter("http.route.default-proxy", null);
        }
    }

    /**
     * Takes the MD5 of actid, appid, toappid, the device hash, type and APPPWD joined without
     * separators, with "0" for a null actid or toappid. For actid null, appid "7", toappid null
     * and type "1", the input starts "070", followed by the device hash, "1" and the secret. A
     * null appId appends the text "null". Any change to the order or the placeholders changes
     * every signature.
     */
    private static String sig(String actId, String appId, String toAppId, String type) {
        StringBuilder builder = new StringBuilder();
        if (actId == null) {
            builder.append("0");
        } else {
            builder.append(actId);
        }

        builder.append(appId);

        if (toAppId != null) {
            builder.append(toAppId);
        } else {
            builder.append("0");
        }

        builder.append(PhpRequestHelper.getInstance().macDeviceIdHash());
        builder.append(type);
        builder.append(APPPWD);

        String hash = Md5.hash(builder.toString());
        AppLog.logInfoArgs("md5\u4e4b\u540e:" + hash);
        return hash;
    }

    /**
     * Uploads the item counts, the getMvip and getVipTime pair, money, exp and mid as a hand-built
     * JSON string in userinfo, sent with type 5 under APPID; the reply is fetched but not acted
     * on.
     */
    public static void upData() {
        String vipPart = "";
        String itemsPart;
        if (!MessageManager.getInstance().getItemCounts().isEmpty()) {
            itemsPart = vipPart;
            for (Map.Entry<String, Integer> entry : MessageManager.getInstance().getItemCounts().entrySet()) {
                // Each pair ends in a comma because money, exp and mid always follow; counts {a=2,
                // b=5} yield "a":"2","b":"5", ahead of the VIP part.
                itemsPart = itemsPart + "\"" + entry.getKey() + "\":\"" + entry.getValue() + "\",";
            }
        } else {
            itemsPart = "";
        }


        // A getMvip of 0 leaves the VIP part out; otherwise the pair's key is that number, as in
        // "3":"<vip time>",.
        if (MessageManager.getInstance().getMvip() != 0) {
            vipPart = "\"" + MessageManager.getInstance().getMvip() + "\":\"" + MessageManager.getInstance().getVipTime() + "\",";
        }

        // With no items and getMvip 0, this gives {"money":"m","exp":"e","mid":"d"}, with the
        // three getter values in place of m, e and d.
        String userInfo = "{" + itemsPart + vipPart + "\"money\":\"" + MessageManager.getInstance().getMmoney() + "\",\"exp\":\"" + MessageManager.getInstance().getExp() + "\",\"mid\":\"" + MessageManager.getInstance().getMid() + "\"}";
        TreeMap localTreeMap = new TreeMap();
        localTreeMap.put("appid", APPID);
        localTreeMap.put("type", "5");
        localTreeMap.put("userinfo", userInfo);
        PhpResult localPhpResult = post(url(), localTreeMap);
        if (localPhpResult.resultCode == 0) {
            JSONObject localJSONObject = localPhpResult.json;
        }
    }
}
