/*
 * Loads the market goods list for MarketActivityFb through ModelCallback. On success it shows the
 * list's notice and builds the tab adapter at the starting tab. While
 * MessageManager.reportLoadTime is set, it reports the load end time and result under session
 * 100024, and then clears the flag so this happens once. fillParams builds the request from
 * category 4 plus the known list version, passed through pageController.putVersion. If handling a
 * success throws, the exception text is recorded and the flow is sent to onFailed. onFailed
 * records ret_code 1 and clears the flag before running the base failure handling.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.EmptyChecks;
import com.lanveria.common.utils.ModelCallback;
import com.lanveria.common.utils.CacheInfo;
import com.lanveria.php.pojo.GoodsListResponse;

import java.util.TreeMap;

class LoadMarketTask extends ModelCallback<GoodsListResponse> {
    /**
     * The tab index handed to setTabAdapter once the list arrives.
     */
    private int initialTab;

    final MarketActivityFb activity;

    public LoadMarketTask(MarketActivityFb activity, int initialTab) {
        super(activity, activity.getString(R.string.php_loading_market), true, true);
        this.activity = activity;

        this.initialTab = initialTab;
    }

    @Override
    public void onSuccess(GoodsListResponse list, CacheInfo msg) {
        try {
            // The response's version is copied onto the CacheInfo that came with this result.
            msg.svVersion = list.version;
            // The list is stored on the activity before setTabAdapter runs, which lets the adapter
            // read propData.
            activity.propData = list;
            String notice = activity.propData.notice;
            // A null or empty notice leaves the notice text as it was.
            if (!EmptyChecks.isNullOrEmpty(notice)) {
                activity.noticeText.setText(notice);
            }
            activity.setTabAdapter(initialTab);

            if (com.lanveria.message.MessageManager.getInstance().reportLoadTime) {
                // End time is in whole seconds. For example, 5123 ms becomes 5.
                UploadReporter.sessionFor(100024).recordParam(100024, "end_time",
                        Long.valueOf((System.currentTimeMillis() / 1000L)), false, new int[0]);
                UploadReporter.sessionFor(100024).recordParam(100024, "ret_code",
                        Integer.valueOf(0), true, new int[0]);
                // Clearing the flag means the load report is made only once, whichever path runs
                // first.
                com.lanveria.message.MessageManager.getInstance().reportLoadTime = false;
            }
        } catch (Exception e) {
            if (com.lanveria.message.MessageManager.getInstance().reportLoadTime) {
                UploadReporter.sessionFor(100024).recordParam(100024, "ret_msg",
                        e.toString(), false, new int[0]);
            }
            e.printStackTrace();
            // Any exception while applying the list is treated as a load failure. ret_msg is
            // recorded first, then onFailed adds end_time and ret_code 1.
            onFailed();
        }

    }

    @Override
    public void fillParams(TreeMap<String, Object> msg, GoodsListResponse list) {
        // The version defaults to "" when there is no list or the list's version is null or empty.
        // For example, a null list sends "".
        String version = "";
        if ((list != null) && (!EmptyChecks.isNullOrEmpty(list.version))) {
            version = list.version;
        }
        msg.put("cat", Integer.valueOf(4));
        this.activity.pageController.putVersion(msg, version);
    }

    @Override
    public void onFailed() {
        if (com.lanveria.message.MessageManager.getInstance().reportLoadTime) {
            UploadReporter.sessionFor(100024).recordParam(100024, "end_time",
                    Long.valueOf((System.currentTimeMillis() / 1000L)), false, new int[0]);
            UploadReporter.sessionFor(100024).recordParam(100024, "ret_code",
                    Integer.valueOf(1), true, new int[0]);
            com.lanveria.message.MessageManager.getInstance().reportLoadTime = false;
        }
        // The base failure handling runs even when no report is made.
        super.onFailed();
    }
}
