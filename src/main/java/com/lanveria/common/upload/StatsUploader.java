/*
 * Sends locally stored stat logs to the server in two requests and deletes each group of logs once
 * the server confirms it. start creates the Timer and the StatRowsConverter, then schedules
 * PeriodicUploadTask. scheduleUpload adds a one-off OneShotUploadTask on the same timer, and both
 * tasks call uploadStats on the timer's background thread. start must run before scheduleUpload or
 * uploadStats, because timer and converter are only created there.
 */
package com.lanveria.common.upload;

import android.os.Build;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.NetworkUtils;
import com.lanveria.common.utils.PhoneUtils;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.db.GameDataStore;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpRequestHelper;
import com.lanveria.php.PhpResult;

import java.util.Timer;
import java.util.TreeMap;

import org.json.JSONObject;

public class StatsUploader {

    private Timer timer;

    private StatRowsConverter converter;

    /**
     * Upload stats to server.
     */
    final void uploadStats() {
        PhpResult result = new PhpResult();
        PhpRequest reporter = null;
        GameDataStore dataStore = new GameDataStore();
        // send 1st request
        {
            TreeMap<String, Object> params = new TreeMap<String, Object>();
            String[][] rows = converter.convertRows(dataStore);
            // When there are no rows the method returns before either request, so the clientStat
            // request is skipped as well.
            if (rows == null || rows.length < 1) {
                return;
            }
            String[] piece = null;
            for (int i = 0; i < rows.length; ++i) {
                piece = rows[i];
                if (piece != null) {
                    String seg = piece[3];
                    // An empty otherstr leaves the row at its four columns.
                    if ("".equals(seg)) {
                        continue;
                    }
                    // replace the otherstr column by its '#'-separated parts
                    String[] segs = seg.split("#");
                    // For example, [k, e, l, "a#b"] splits into 2 parts, giving a length of 4 - 1
                    // + 2 = 5 and the row [k, e, l, a, b]; the converter's "0" default splits into
                    // a single part and keeps four columns.
                    String[] dst = new String[piece.length - 1 + segs.length];
                    System.arraycopy(piece, 0, dst, 0, piece.length - 1);
                    System.arraycopy(segs, 0, dst, piece.length - 1, segs.length);
                    rows[i] = dst;
                }
            }
            String sitemid = MessageManager.getInstance().getSitemid();
            // Without a sitemid, the ids come from the log_userid preference, read as smid&tmid;
            // the default "0&0" gives 0 for both.
            if ("".equals(sitemid)) {
                String temp = Prefs.getString("log_userid", "0&0");
                params.put("tmid", temp.split("&")[1]);
                params.put("smid", temp.split("&")[0]);
            } else {
                params.put("tmid", MessageManager.getInstance().getMid());
                params.put("smid", sitemid);
            }
            params.put("dev", PhpRequestHelper.getInstance().getDeviceId2());
            params.put("net", NetworkUtils.getApnName(LanveriaApp.getInstance()));
            // The screen size is sent as width x height, for example 720x1280.
            params.put("rat", ScreenMetrics.getScreenWidth() + "x" + ScreenMetrics.getScreenHeight());
            params.put("osv", Build.VERSION.RELEASE);
            params.put("reg", MessageManager.getInstance().registered ? 1 : 0);
            params.put("dmd", Build.MODEL);
            params.put("phn", PhoneUtils.getSavedPhoneNumber());
            params.put("via", LoginAndroidMarketActivity.channelId);
            // The expanded rows are sent as a String[][] whose rows can now differ in length.
            params.put("data", rows);
            reporter = new PhpRequest();
            reporter.setMode(0);
            reporter.request(result, "Stats.eventSend", params, 15000);
            if (result.resultCode == 0) { // success: delete recently sended
                                          // records
                try {
                    JSONObject retNode = JsonUtil.getJSONObject(result.response, "ret");
                    // A missing ret node ends the method here, so the second request is also
                    // skipped.
                    if (retNode == null) {
                        return;
                    }
                    // Only a ret.result of 1 deletes the logs; any other value, or a missing field
                    // read as 0, keeps them for the next run.
                    if (JsonUtil.getInt(retNode, "result", 0) == 1) {
                        dataStore.deleteTongjiLogs(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // send 2nd request
        {
            reporter = new PhpRequest();
            reporter.setMode(0);
            // Runs after the first request whether or not that one succeeded, unless its response
            // lacked a ret node.
            String json = dataStore.getTongjiLogJson();
            TreeMap<String, Object> params = new TreeMap<String, Object>();
            // Appending an empty string sends the uid as text.
            params.put("uid", MessageManager.getInstance().getMid() + "");
            params.put("sitemid", MessageManager.getInstance().getSitemid());
            params.put("data", json.toString());
            // A fresh PhpResult keeps the first request's outcome from being read here.
            result = new PhpResult();
            reporter.request(result, "Stats.clientStat", params, 15000);
            if (result.resultCode == 0) { // success: delete recently sended records
                try {
                    JSONObject retNode = JsonUtil.getJSONObject(result.response, "ret");
                    if (retNode == null) {
                        return;
                    }
                    if (JsonUtil.getInt(retNode, "result", 0) == 1) {
                        // Type 2 here versus type 1 after the first request, matching the request
                        // the server confirmed.
                        dataStore.deleteTongjiLogs(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void scheduleUpload() {
        try {
            // Runs uploadStats once after 1 ms on the timer thread; Timer.schedule throws
            // IllegalStateException on a cancelled timer, and that exception is caught and
            // printed.
            timer.schedule(new OneShotUploadTask(this), 1);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void start() {
        if (timer == null) {
            timer = new Timer();
        }
        if (converter == null) {
            converter = new StatRowsConverter();
        }
        try {
            // The first run comes after 10 ms and then every UPLOAD_PERIOD; each call to start
            // adds another periodic task to the same timer.
            timer.schedule(new PeriodicUploadTask(this), 10, UPLOAD_PERIOD);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (timer != null) {
            // Cancelling discards the scheduled tasks, but the timer field stays set.
            timer.cancel();
        }
    }

    /**
     * 240 * 1000 ms, that is, four minutes between periodic uploads.
     */
    private static final int UPLOAD_PERIOD = 240 * 1000;
}
