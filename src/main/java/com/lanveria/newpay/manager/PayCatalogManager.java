/*
 * Coordinates the store data for one activity. It starts network tasks for the product catalog,
 * props and goods list, parses JSON replies into flags, pay types and a ProductCatalog, and keeps
 * the current catalog plus the quick-pay channel. Catalog replies are cached as raw text in Prefs
 * per type under cacheKey. loadCachedCatalog reads that cache first and starts CatalogLoadTask
 * only when nothing usable is cached and the remote info is enabled. The tasks call parseCatalog
 * and then read catalog straight after.
 */
package com.lanveria.newpay.manager;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.CacheInfo;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.EmptyChecks;
import com.lanveria.common.utils.UserInfoUpdater;
import com.lanveria.message.PayManager;
import com.lanveria.newpay.callback.PayDataCallback;
import com.lanveria.newpay.data.OrderComparator;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.newpay.data.PayType;
import com.lanveria.newpay.data.ProductCatalog;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpResult;
import com.lanveria.quickpay.GoodsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计费界面管理器。管理了计费界面相关的数据，如计费点列表，计费方式列表
 */
public class PayCatalogManager {

    /**
     * Set by refreshChannel, either directly or through ChannelRefreshListener when a request is
     * needed.
     */
    public GoodsItem payChannel;
    /**
     * flag and ddCard are read from the ret object in parseFlags, with a default of 0.
     */
    public int flag;
    public int ddCard;
    /**
     * The milliseconds of cache timeout. local data older than this value will
     * update from remote
     */
    public final long cacheTimeout = 1000 * 60 * 30;
    LanveriaActivity activity;
    /**
     * Current catalog; null after a failed parse or when loadCachedCatalog finds no cache.
     */
    ProductCatalog catalog;

    public PayCatalogManager(LanveriaActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Returns false and leaves flag and ddCard unchanged when the result or its ret object is
     * missing; otherwise overwrites both.
     */
    final boolean parseFlags(PhpResult phpResult) {
        if (phpResult == null) {
            return false;
        }
        JSONObject retJsonObject = JsonUtil.getJSONObject(phpResult.json, "ret");
        if (retJsonObject == null) {
            return false;
        }
        flag = JsonUtil.getInt(retJsonObject, "flag", 0);
        ddCard = JsonUtil.getInt(retJsonObject, "ddcard", 0);
        return true;
    }

    /**
     * 解析 json 中的集体计费点数据
     * 
     * @param jsonArray
     * @return 解析失败时返回 null
     */
    private List<PayItem> parseItems(JSONArray jsonArray) {
        Comparator comp = new OrderComparator();
        List<PayItem> items = null;
        try {
            int size = jsonArray.length();
            items = new ArrayList<PayItem>(size);

            // 解析产品对象
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // parse returns null for a malformed entry and that null is added as is; if the
                // sort then compares it, the exception is caught and the whole list becomes null.
                PayItem item = PayItem.parse(jsonObject);
                items.add(item);
            }
            // Display order comes from the order field, not the JSON position: orders 3,1,2 become
            // 1,2,3. Collections.sort is stable, so items with equal orders keep their JSON order.
            Collections.sort(items, comp);
        } catch (Exception e) {
            e.printStackTrace();
            items = null;
        }

        return items;
    }

    /**
     * 解析计费点列表的json文件
     * 
     * @param text
     * @return 是否解析成功
     */
    final boolean parseCatalog(String text) {
        // Null or empty text fails without touching the current catalog.
        if (EmptyChecks.isNullOrEmpty(text)) {
            return false;
        }

        try {
            // The whole catalog sits under ret; version, notice, labels and lists are required,
            // and a missing one throws and clears the catalog.
            JSONObject root = (JSONObject) (new JSONObject(text).getJSONObject("ret"));
            // catalog is replaced before parsing starts, so a failure leaves it null rather than
            // holding the previous catalog.
            catalog = new ProductCatalog();

            catalog.version = root.getString("version");
            catalog.notice = root.getString("notice");

            // 得到列表数组
            JSONArray typeLabelsArray = root.getJSONArray("labels");
            JSONArray typeListsArray = root.getJSONArray("lists");
            int listsSize = typeListsArray.length();
            catalog.lists = new ArrayList<List<PayItem>>(listsSize);

            // 解析计费列表
            for (int i = 0; i < listsSize; i++) {
                // Each element of lists is itself an array of items; list i becomes catalog.lists
                // index i, the index later passed to getItemsByPayType.
                JSONArray jsonArray = typeListsArray.getJSONArray(i);
                List<PayItem> items = parseItems(jsonArray);
                // One bad sub-list fails the whole catalog.
                if (items == null) {
                    catalog = null;
                    return false;
                }
                catalog.lists.add(items);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            catalog = null;
            return false;
        }

        return true;
    }

    /**
     * 生成本地缓存的计费点数据的键值
     */
    final String cacheKey(int type) {
        // Keys are per type and go through BitmapCache.userKey; e.g. type 3 gives
        // userKey("prefix_php_pojo_3").
        return BitmapCache.userKey("prefix_php_pojo_" + type);
    }

    public void loadPayInfo() {
        UserInfoUpdater.refreshUserFields(activity, 4298756);
    }

    /**
     * 从服务器请求计费点列表并写入缓存
     */
    public void loadItems(final int type, final int roomorder) {
        // Both timed records start here; CatalogTask ends 10034 on a cached success and 10033 on a
        // parse failure.
        StatUploader.startTimedRecord(10033);
        StatUploader.startTimedRecord(10034);

        // Runs with an empty message and cannot be cancelled; results reach only catalog and the
        // Prefs cache.
        TipsTaskLauncher.executeWithTips(activity, "", false, new CatalogTask(this, type, roomorder));
    }

    /**
     * 分析计费方式的 json 表达的数据
     * 
     * @param phpResult
     * @return 是否解析成功
     */
    protected boolean parsePayTypes(PhpResult phpResult) {
        if (phpResult == null) {
            return false;
        }
        // A missing result or ret object returns false and leaves PayManager untouched.
        JSONObject retJsonObject = JsonUtil.getJSONObject(phpResult.json, "ret");
        if (retJsonObject == null) {
            return false;
        }
        try {
            // plist is required; if it is missing, the exception returns false before setOrderNo
            // runs.
            JSONArray plistJsonArray = retJsonObject.getJSONArray("plist");
            int size = plistJsonArray.length();
            List<PayType> payTypes = new ArrayList<PayType>(size);

            // 解析计费方式
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = plistJsonArray.getJSONObject(i);
                PayType payType = PayType.fromJson(jsonObject);
                payTypes.add(payType);

            }
            // The PayManager list that PayType's lookups search is replaced only when at least one
            // method was parsed, so an empty plist keeps the old list.
            if (payTypes != null && payTypes.size() > 0) {
                PayManager.getInstance().setPayItems(payTypes);
            }

            // cdnImg is stored through setOrderNo, as "" when it is absent.
            PayManager.getInstance().setOrderNo(retJsonObject.optString("cdnImg", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void loadProps(final int cmdId, final int uid, final TaskCallback item) {
        // Shows the loading text and can be cancelled; BuyCardTask gets this manager, the command
        // id, the uid and the callback.
        TipsTaskLauncher.executeWithTips(activity, (activity.getString(R.string.market_geting_data)), true, new BuyCardTask(this, cmdId, uid, item));
    }

    /**
     * 设置计费点信息对象
     * 
     * @param catalog
     */
    public void setCatalog(ProductCatalog catalog) {
        this.catalog = catalog;
    }

    /**
     * 为参数列表中添加版本属性
     * 
     * @param params
     * @param version
     */
    public void putVersion(TreeMap<String, Object> params, String version) {
        params.put("version", version);
    }

    public void loadWithCallbacks(TaskCallback... callbacks) {
        String message = "";
        boolean cancelable = false;
        // With callbacks, the loading text shows and the task can be cancelled; with none, the
        // message is empty and it cannot be cancelled.
        if (callbacks != null && callbacks.length > 0) {
            message = activity.getString(R.string.php_loading_market);
            cancelable = true;
        }
        TipsTaskLauncher.executeWithTips(activity, message, cancelable, new GoodsListTask(this, callbacks));
    }

    public void refreshChannel(boolean force) {
        // Without force, an already known channel is copied at once; otherwise showQuickPay runs,
        // and payChannel changes only when ChannelRefreshListener.onSuccess is called.
        if (!force && PayManager.getInstance().getQuickPayChannel() != null) {
            payChannel = PayManager.getInstance().getQuickPayChannel();
        } else {
            PhpHelper.showQuickPay(new ChannelRefreshListener(this));
        }
    }

    /**
     * 移除缓存里的计费点数据
     * 
     * @param type
     */
    public void removeCache(final int type) {
        // Clears only this type's entry, so the next loadCachedCatalog for that type needs a
        // server request, which runs only if remoteInfo allows it.
        Prefs.remove(cacheKey(type));
    }

    /**
     * 从缓存中读取计费点数据，缓存中没有可用数据时，按 remoteInfo 从服务器请求计费点数据
     * 
     * @param title 读取时显示的标题
     * @param cancelableWhenLoad 是否可以取消
     */
    public void loadCachedCatalog(String title, boolean cancelableWhenLoad, final CacheInfo remoteInfo, final int type,
            final PayDataCallback catalogCallback, final int retryTimes) {
        // Nothing happens when the callback is null.
        if (catalogCallback != null) {
            // Prefs.readString receives remoteInfo along with the key; a null or empty result
            // counts as no cache.
            String data = Prefs.readString(cacheKey(type), null, remoteInfo);
            CacheInfo localInfo = new CacheInfo();
            if (data != null && !data.equals("")) {
                // parseCatalog leaves catalog holding the parsed data or null, so the branch below
                // sees the cache's outcome.
                parseCatalog(data);
            } else {
                // Clearing here stops a catalog from an earlier call being reported as cached.
                catalog = null;
            }

            // Cached data is delivered with enabled false, and no request is made.
            if (catalog != null) {
                localInfo.enabled = false;
                catalogCallback.onSucceed(catalog, localInfo);
            } else if (remoteInfo != null && remoteInfo.enabled || catalog != null) {
                StatUploader.startTimedRecord(10033);
                StatUploader.startTimedRecord(10034);

                // CatalogLoadTask receives the same localInfo and fills it in before calling
                // onSucceed.
                TipsTaskLauncher.executeWithTips(activity, title, cancelableWhenLoad, new CatalogLoadTask(this, catalogCallback, retryTimes, localInfo,
                        remoteInfo, type));
            }
        }
    }
}
