package com.lanveria.entity.halllist;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the private-room options and passes them to the callback as a list of maps with keys type,
 * isfast and blinds.
 */
class PrivateRoomListTask extends BackgroundTask
{
    PhpResult phpResult = new PhpResult();
    private final PopupListCallback callback;
    final RoomListManager roomList;

    PrivateRoomListTask(RoomListManager param, PopupListCallback paramPopupListCallback)
    {
        this.roomList = param;
        this.callback = paramPopupListCallback;
    }

    @Override
    public void onAfterUIRun()
    {
        // Nothing is delivered once the activity is finishing.
        if (!this.roomList.mActivity.isFinishing())
            this.phpResult.deliver(this.callback);
    }

    @Override
    public void onThreadRun()
    {
        PhpRequest request = new PhpRequest();
        TreeMap treeMap = new TreeMap();
        request.setMode(0);
        request.send(this.phpResult, "Tables.privateRoomInfo", treeMap, 10000, true);
        // A failed request never calls setData, so the callback keeps whatever data it had before.
        if (this.phpResult.resultCode == 0) {
            List<Map<String, Object>> list = new ArrayList<>();
            try {
                JSONArray localJSONArray = JsonUtil.getJSONArray(this.phpResult.json, "ret");
                // A missing or empty "ret" array sets result -2 and returns; finally still hands
                // an empty list to setData.
                if (localJSONArray == null) {
                    this.phpResult.resultCode = -2;
                    return;
                }
                if (localJSONArray.length() == 0) {
                    this.phpResult.resultCode = -2;
                    return;
                }
                if ((localJSONArray != null) && (localJSONArray.length() > 0)) {
                    int i = 0;
                    while (i < localJSONArray.length()) {
                        Map<String, Object> localHashMap = new HashMap<>();
                        JSONObject localJSONObject = JsonUtil.getJSONObject(localJSONArray, i);
                        // Defaults are type 3 and isfast 1 when a field is absent.
                        localHashMap.put("type", Integer.valueOf(JsonUtil.getInt(localJSONObject, "type", 3)));
                        localHashMap.put("isfast", Integer.valueOf(JsonUtil.getInt(localJSONObject, "isfast", 1)));
                        JSONArray localJSONArray1 = JsonUtil.getJSONArray(localJSONObject, "blind");
                        List localList = new ArrayList();
                        int j = 0;
                        while (true) {
                            // Copies each blind level as an Integer. A missing "blind" array
                            // throws, which stops parsing at that entry.
                            if (j < localJSONArray1.length()) {
                                localList.add(Integer.valueOf(localJSONArray1.getInt(j)));
                                j += 1;
                                continue;
                            }
                            localHashMap.put("blinds", localList);
                            list.add(localHashMap);
                            i += 1;
                            // Leaves the inner loop after one pass; the outer while moves to the
                            // next entry.
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // the callback still receives whatever was parsed so far
            } finally {
                // Runs on the worker thread before onAfterUIRun delivers the result.
                this.callback.setData(list);
            }
        }
    }

    @Override
    public void onUIBackPressed()
    {
    }
}
