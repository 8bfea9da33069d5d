/*
 * Fetches private room options from "Tables.privateRoomInfo" with an empty parameter map. It turns
 * the "ret" array into a list of maps keyed "type", "isfast" and "blinds" and sets that list on a
 * popup list callback from the worker thread. The result is then delivered on the UI thread unless
 * the activity is finishing.
 */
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

class PrivateRoomListTask extends BackgroundTask
{
    PhpResult phpResult = new PhpResult();
    private final PopupListCallback callback;
    final RoomListManager roomList;

    PrivateRoomListTask(RoomListManager roomList, PopupListCallback callback)
    {
        this.roomList = roomList;
        this.callback = callback;
    }

    @Override
    public void onAfterUIRun()
    {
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
        // Data is set only after a successful request; on failure this task never calls setData.
        if (this.phpResult.resultCode == 0) {
            List<Map<String, Object>> list = new ArrayList<>();
            try {
                JSONArray options = JsonUtil.getJSONArray(this.phpResult.json, "ret");
                // A missing or empty "ret" array sets the result code to -2 and returns, and the
                // finally block still hands the callback the empty list.
                if (options == null) {
                    this.phpResult.resultCode = -2;
                    return;
                }
                if (options.length() == 0) {
                    this.phpResult.resultCode = -2;
                    return;
                }
                if ((options != null) && (options.length() > 0)) {
                    int i = 0;
                    while (i < options.length()) {
                        // An option joins the list only after all of its blinds are read, so a
                        // failure partway leaves it and every later option out.
                        Map<String, Object> option = new HashMap<>();
                        JSONObject optionJson = JsonUtil.getJSONObject(options, i);
                        // Missing fields fall back to type 3 and isfast 1.
                        option.put("type", Integer.valueOf(JsonUtil.getInt(optionJson, "type", 3)));
                        option.put("isfast", Integer.valueOf(JsonUtil.getInt(optionJson, "isfast", 1)));
                        JSONArray blinds = JsonUtil.getJSONArray(optionJson, "blind");
                        List blindList = new ArrayList();
                        int j = 0;
                        // Copies each blind as an Integer, so a "blind" array of [10, 20] becomes
                        // the list [10, 20]. Once j reaches the length, the option is stored and
                        // the outer loop moves to option i + 1.
                        while (true) {
                            if (j < blinds.length()) {
                                blindList.add(Integer.valueOf(blinds.getInt(j)));
                                j += 1;
                                continue;
                            }
                            option.put("blinds", blindList);
                            list.add(option);
                            i += 1;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // the callback still receives whatever was parsed so far
            } finally {
                this.callback.setData(list);
            }
        }
    }

    @Override
    public void onUIBackPressed()
    {
    }
}
