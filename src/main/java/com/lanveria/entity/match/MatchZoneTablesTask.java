/*
 * Loads match-zone tables in two requests. First, Tables.getMatchZoneTables with ttype 1 returns
 * rows whose first, second and fourth columns give a table id, a type and a flag. The ids are then
 * joined with commas and sent to Tables.getTablesInfo. That reply goes to
 * MatchTableManager.parseTables together with the type and flag lists. Progress is logged through
 * UploadReporter sessions 100004 and 100005. The callback sees only the outcome of the second
 * request.
 */
package com.lanveria.entity.match;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取对房间号等信息
 */
class MatchZoneTablesTask extends BackgroundTask {
    final MatchTableManager manager;
    private final List tables;
    private final TaskCallback callback;
    PhpResult zoneResult = new PhpResult();
    PhpRequest post = new PhpRequest();
    PhpResult infoResult = new PhpResult();
    PhpRequest infoPost = new PhpRequest();
    StringBuffer tableIds = new StringBuffer();
    List<Integer> tableTypes = new ArrayList<Integer>();
    List<Integer> tableFlags = new ArrayList<Integer>();

    MatchZoneTablesTask(MatchTableManager manager, List tables, TaskCallback callback) {
        this.manager = manager;
        this.tables = tables;
        this.callback = callback;
    }

    /**
     * Records the end time in seconds before dispatching infoResult.
     */
    public void onAfterUIRun() {
        UploadReporter.sessionFor(100004).recordParam(100004, "end_time", Long.valueOf(System.currentTimeMillis() / 1000), true, new int[0]);
        infoResult.dispatch(callback);
    }

    public void onThreadRun() {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        post.setMode(0);
        map.put("ttype", 1);
        // 100004 here is the same value used for the UploadReporter session below.
        post.request(zoneResult, "Tables.getMatchZoneTables", map, 10000, 100004);

        if (zoneResult.resultCode == 0) {
            JSONObject ret = JsonUtil.getJSONObject(zoneResult.response, "ret");

            JSONArray arr = JsonUtil.getJSONArray(ret, "list");
            JSONArray datarr[] = new JSONArray[arr.length()];

            //获取每个房间号码
            try {
                for (int i = 0; i < arr.length(); i++) {
                    datarr[i] = new JSONArray("" + arr.get(i));
                }

                for (int i = 0; i < datarr.length; i++) {
                    // Each id is followed by a comma, so ids 12 and 40 give "12,40,". The trailing
                    // comma is cut off before sending. The type and flag lists stay index-aligned
                    // with these ids.
                    tableIds.append(datarr[i].get(0) + ","); //房间号
                    tableTypes.add(Integer.valueOf(NumberUtil.getInt(""
                            + datarr[i].get(1))));
                    tableFlags.add(Integer.valueOf(NumberUtil.getInt(""
                            + datarr[i].get(3))));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                UploadReporter.sessionFor(100004).recordParam(100004, "ret_msg", e.toString(), false, new int[0]);
                UploadReporter.sessionFor(100004).recordParam(100004, "ret_code", 1, false, new int[0]);
            }
        }

        JSONObject errorInfo = new JSONObject();
        JsonUtil.put(errorInfo, "m", "3");
        try {
            // If no ids were collected, for example after a failed first request, the buffer is
            // empty and substring(0, -1) throws. The catch below then records r -100, and no
            // second request is made.
            if (tableIds.toString().substring(0, tableIds.length() - 1) != null) {

                TreeMap<String, Object> args = new TreeMap<String, Object>();
                args.put("tableIds", tableIds.toString().substring(0, tableIds.length() - 1));
                infoPost.setMode(0);
                infoPost.request(infoResult, "Tables.getTablesInfo", args, 10000, 100004);

                // On success errorInfo carries m 3 and f 1 before parseTables fills the manager's
                // tables.
                if (infoResult.resultCode == 0) {
                    JsonUtil.put(errorInfo, "f", "1");
                    UploadReporter.sessionFor(100005).recordParam(100005, "ret_msg", errorInfo, true, new int[0]);
                    manager.parseTables(infoResult, tables, tableTypes, tableFlags);
                } else {
                    // On failure errorInfo records r -7 and the message host, and infoResult still
                    // reaches the callback with its failure code.
                    JsonUtil.put(errorInfo, "r", "-7");
                    JsonUtil.put(errorInfo, "h", MessageManager.getInstance().getHost());
                    UploadReporter.sessionFor(100005).recordParam(100005, "ret_msg", errorInfo, true, new int[0]);
                }
            }
        } catch (Exception e) {
            JsonUtil.put(errorInfo, "r", "-100");
            JsonUtil.put(errorInfo, "e", e.getClass().getName());
            JsonUtil.put(errorInfo, "h", MessageManager.getInstance().getHost());
            UploadReporter.sessionFor(100005).recordParam(100005, "ret_msg", errorInfo, true, new int[0]);
        }
    }

    /**
     * Back press only reports onAbort(null). Neither request is aborted here.
     */
    public void onUIBackPressed() {
        callback.onAbort(null);
    }
}
