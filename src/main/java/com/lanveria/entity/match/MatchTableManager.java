/*
 * Holds and prepares the match table list for MatchActivity. Background tasks are launched with a
 * tip through TipsTaskLauncher and call back into parseTables or parseSngTypes. These fill the
 * shared tables and flagTableIds lists, and parseTables also writes the records to the local
 * database. Room flag icons come from preferences or from Tables.getFlags and are mapped to table
 * ids in roomFlags. parseTables attaches icons only if loadRoomFlags has already filled that map.
 * The remove, filter and sort helpers then edit a caller's list in place for display.
 */
package com.lanveria.entity.match;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppInitializer;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.TaotaiRecord;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchTableManager extends MatchInfoLoader {
    /**
     * Ids read from sngtablesType. setFlagTableIds replaces its contents as a whole while holding
     * this list's lock. The getter hands out this same list.
     */
    private List<Integer> flagTableIds;
    private MatchActivity activity;
    /**
     * Maps an icon name to the table ids that show it. parseRoomFlags rebuilds it.
     */
    private HashMap<String, LinkedList<Integer>> roomFlags = new HashMap<String, LinkedList<Integer>>();
    /**
     * Records from the latest parseTables call. Every call that gets past the ret and aTables
     * checks replaces this with a new list.
     */
    public List<TaotaiRecord> tables = null;

    public MatchTableManager(MatchActivity activity) {
        super(activity);
        this.activity = activity;
        flagTableIds = new ArrayList<Integer>();
        tables = new ArrayList<TaotaiRecord>();
    }

    /**
     * Copies ids into flagTableIds inside the lock, then empties the caller's list. Null or empty
     * ids leave flagTableIds empty rather than unchanged.
     */
    private void setFlagTableIds(List<Integer> ids) {
        if (flagTableIds == null) {
            return;
        }
        synchronized (flagTableIds) {
            flagTableIds.clear();
            if (ids == null || ids.size() == 0) {
                return;
            }
            Iterator<Integer> iter = ids.iterator();
            int tmpId;
            while (iter.hasNext()) {
                tmpId = iter.next().intValue();
                flagTableIds.add(tmpId);
            }
            ids.clear();
        }
    }

    /**
     * Reads ret.sngtablesType from the response and skips zero entries. If the object or array is
     * missing, or no nonzero id remains, it sets an error message tagged with the caller location
     * and stops without touching flagTableIds. Otherwise it stores the ids and passes the whole
     * response to MessageManager.notifyTypes.
     */
    private void parseSngTypes(PhpResult result) {
        JSONObject ret = JsonUtil.getJSONObject(result.response, "ret");
        if (ret == null) {
            result.setErrorMessage(new StringBuilder(String.valueOf(AppInitializer.getCallerLocation())).append(" null ret").toString());
            return;
        }
        JSONArray smallblinds = JsonUtil.getJSONArray(ret, "sngtablesType");
        if (smallblinds == null) {
            result.setErrorMessage(new StringBuilder(String.valueOf(AppInitializer.getCallerLocation())).append(" null arr").toString());
            return;
        }
        List<Integer> smallBlindsIds = new ArrayList<Integer>();
        int sb;
        for (int i = 0; i < smallblinds.length(); i++) {
            sb = JsonUtil.getInt(smallblinds, i, 0);
            if (sb != 0) {
                smallBlindsIds.add(sb);
            }
        }

        if (smallBlindsIds.size() == 0) {
            result.setErrorMessage(new StringBuilder(String.valueOf(AppInitializer.getCallerLocation())).append(" no more smallblinds").toString());
            return;
        }
        setFlagTableIds(smallBlindsIds);
        MessageManager.getInstance().notifyTypes(result.response);
    }

    /**
     * Static entry point that SngTablesLoadTask uses to reach the private parser.
     */
    static void parseSngTypesOf(MatchTableManager manager, PhpResult result) {
        manager.parseSngTypes(result);
    }

    /**
     * Rebuilds roomFlags from text whose ret holds a data array and a ver string. dbSave is true
     * when the text is a server reply that should be cached.
     */
    private void parseRoomFlags(String ret, boolean dbSave) {
        JSONArray arr;
        LinkedList<Integer> tableList;
        try {
            // Any JSON error ends the parse silently in the empty catch, for example an entry with
            // no tables array. Icons added before the error are kept.
            JSONObject json = new JSONObject(ret);
            json = JsonUtil.getJSONObject(json, "ret");
            if (json != null) {
                arr = JsonUtil.getJSONArray(json, "data");
                String newVer = JsonUtil.getString(json, "ver", "0");

                // An empty or missing data array keeps the current map. For a server reply, the
                // code falls back once to the cached text; dbSave is false there, so the fallback
                // cannot recurse again.
                if ((arr == null) || (arr.length() <= 0)) {
                    if ((dbSave)) {
                        ret = Prefs.getString("room_flag_data", "");
                        parseRoomFlags(ret, false);
                    }
                    return;
                }
                // Cleared only once new data is known to exist.
                roomFlags.clear();
                tableList = null;

                JSONObject o;
                String icon;
                JSONArray tables;
                LinkedList<Integer> allTableId;
                for (int i = 0; i < arr.length(); i++) {
                    o = (JSONObject) arr.get(i);
                    icon = o.optString("icon");
                    tables = o.getJSONArray("tables");
                    tableList = null;
                    // Entries with an empty icon or an empty id list are skipped. A later entry
                    // with the same icon replaces an earlier one. Example: {icon:"a",
                    // tables:[3,7]} maps "a" to [3,7].
                    if (tables != null && tables.length() > 0 && !icon.equals("")) {
                        allTableId = new LinkedList<Integer>();
                        for (int j = 0; j < tables.length(); j++) {
                            allTableId.add(tables.getInt(j));
                        }
                        tableList = allTableId;
                    }

                    if (tableList != null && tableList.size() > 0) {
                        roomFlags.put(icon, tableList);
                    }
                }

                // The raw reply and its version are saved only after the whole array has been
                // parsed.
                if (dbSave) {
                    Prefs.putString("room_flag_ver", newVer);
                    Prefs.putString("room_flag_data", ret);
                }
            }
            return;
        } catch (Exception e2) {
        }
    }

    /**
     * Removes records with state 1 from the list in place and returns the same list. A null or
     * empty input gives null, but a list that filtering empties is returned empty.
     */
    public List<TaotaiRecord> removeStateOne(List<TaotaiRecord> table) {
        if (table == null || table.size() == 0) {
            table = null;
        } else {
            Iterator<TaotaiRecord> iter = table.iterator();
            while (iter.hasNext()) {
                TaotaiRecord matchTaotaiTable = iter.next();
                if (matchTaotaiTable.getState() == 1) {
                    iter.remove();
                }
            }
        }

        return table;
    }

    /**
     * Same pattern, dropping records whose play value is 0.
     */
    public List<TaotaiRecord> removeZeroPlay(List<TaotaiRecord> table) {
        if (table == null || table.size() == 0) {
            table = null;
        } else {
            Iterator<TaotaiRecord> iter = table.iterator();
            while (iter.hasNext()) {
                TaotaiRecord matchTaotaiTable = iter.next();
                if (matchTaotaiTable.getPlay() == 0) {
                    iter.remove();
                }
            }
        }

        return table;
    }

    /**
     * Same pattern, dropping records whose max rank is 6.
     */
    public List<TaotaiRecord> removeStateSix(List<TaotaiRecord> table) {
        if (table == null || table.size() == 0) {
            table = null;
        } else {
            Iterator<TaotaiRecord> iter = table.iterator();
            while (iter.hasNext()) {
                TaotaiRecord matchTaotaiTable = iter.next();
                if (matchTaotaiTable.getMaxRank() == 6) {
                    iter.remove();
                }
            }
        }

        return table;
    }

    /**
     * Same pattern, dropping records whose max rank is 9.
     */
    public List<TaotaiRecord> removeStateNine(List<TaotaiRecord> table) {
        if (table == null || table.size() == 0) {
            table = null;
        } else {

            Iterator<TaotaiRecord> iter = table.iterator();
            while (iter.hasNext()) {
                TaotaiRecord matchTaotaiTable = iter.next();
                if (matchTaotaiTable.getMaxRank() == 9) {
                    iter.remove();
                }
            }
        }
        return table;
    }

    /**
     * Sorts in place with TableOrderComparator. A type of 0, like a null or empty list, leaves the
     * order unchanged.
     */
    public void sortTables(int type, boolean order, List<TaotaiRecord> table) {
        if (table != null && table.size() != 0 && type != 0) {
            Collections.sort(table, new TableOrderComparator(this, type, order));
        }
    }

    /**
     * Passes the table-list tip text only when there is nothing to show yet or showTip asks for
     * it. Otherwise it passes an empty tip string.
     */
    public void loadTables(TaskCallback call, List<TaotaiRecord> table, boolean showTip) {
        String tips = "";
        if (table == null || table.size() <= 0 || showTip) {
            tips = LanveriaApp.getInstance().getString(R.string.get_tablelist);
        }
        TipsTaskLauncher.executeWithTips(activity, tips, true, new MatchZoneTablesTask(this, table, call));
    }

    /**
     * When silent is true, this passes an empty tip and false for the flag that is otherwise true.
     * SngTablesLoadTask then neither dispatches the result nor handles back press.
     */
    public void loadSngTables(TaskCallback call, boolean silent) {
        String tips = "";
        if (!silent) {
            tips = LanveriaApp.getInstance().getString(R.string.php_loading);
        }
        TipsTaskLauncher.executeWithTips(activity, tips, !silent, new SngTablesLoadTask(this, silent, call));
    }

    /**
     * Builds one TaotaiRecord per row array in ret.aTables, keeps them in tables and saves them to
     * the database. type and arrstate are read by row index, so each must have at least as many
     * entries as aTables, in the same order as the rows. A missing ret or aTables sets resultCode
     * -2 and keeps the old tables.
     */
    public void parseTables(PhpResult result, List<TaotaiRecord> table, List<Integer> type, List<Integer> arrstate) {
        JSONObject ret = JsonUtil.getJSONObject(result.response, "ret");
        if (ret == null) {
            result.resultCode = -2;
            return;
        }

        JSONObject other = JsonUtil.getJSONObject(ret, "other");
        JSONArray arr = JsonUtil.getJSONArray(ret, "aTables");
        if (arr == null) {
            result.resultCode = -2;
            return;
        }
        JSONArray datarr[] = new JSONArray[arr.length()];

        try {
            for (int i = 0; i < arr.length(); i++) {
                // Each row is reparsed from its string form, which works whether the element is an
                // array or text.
                datarr[i] = new JSONArray("" + arr.get(i));
            }
            TaotaiRecord tableinfo;

            tables = new ArrayList<TaotaiRecord>();
            for (int i = 0; i < datarr.length; i++) {
                tableinfo = new TaotaiRecord();
                // Column indexes are: 0 tid, 2 level, 3 blind min, 4 max seats, 5 name, 6 max
                // rank, 7 and 8 buy range, 9 ttype, 15 seats, 16 min seats. Numeric text is
                // converted with NumberUtil.getInt.
                tableinfo.setTid(NumberUtil.getInt(datarr[i].getString(0)));
                tableinfo.setPlay(type.get(i));
                tableinfo.setState(arrstate.get(i));
                tableinfo.setBlindMin(NumberUtil.getInt(datarr[i].getString(3)));
                tableinfo.setMaxSeats(NumberUtil.getInt(datarr[i].getString(4)));
                tableinfo.setName(datarr[i].getString(5));
                tableinfo.setBuyMin(NumberUtil.getInt(datarr[i].getString(7)));
                tableinfo.setBuyMax(NumberUtil.getInt(datarr[i].getString(8)));
                tableinfo.setTtype(NumberUtil.getInt(datarr[i].getString(9)));
                tableinfo.setLevel(NumberUtil.getInt(datarr[i].getString(2)));
                tableinfo.setSeats(NumberUtil.getInt(datarr[i].getString(15)));
                tableinfo.setMinSeats(NumberUtil.getInt(datarr[i].getString(16)));
                tableinfo.setMaxRank(NumberUtil.getInt(datarr[i].getString(6)));
                // enabled comes from other[tid][0] and defaults to 0. A table is enabled only when
                // that value is 1 and its max rank is 6. Example: tid 41 with other "41":[1] and
                // max rank 9 stays disabled.
                int enabled = 0;
                if (other != null) {
                    enabled = JsonUtil.getInt(JsonUtil.getJSONArray(other, tableinfo.getTid() + ""), 0, 0);
                }

                if ((enabled == 1) && (tableinfo.getMaxRank() == 6)) {
                    tableinfo.setEnabled(true);
                } else {
                    tableinfo.setEnabled(false);
                }

                // The first icon whose id list holds the tid marks the record visible, sets that
                // icon and starts loading its bitmap. Each non-matching icon checked before it
                // sets visible false, so the flag ends false when no icon matches. With an empty
                // map, visibility is not set at all.
                if ((getRoomFlags() != null) && (getRoomFlags().size() > 0)) {
                    for (String flag : getRoomFlags().keySet()) {
                        if ((getRoomFlags().get(flag)).contains(tableinfo.getTid())) {
                            tableinfo.setVisible(true);
                            tableinfo.setIcon(flag);
                            Prefs.loadBitmapAsync(flag, new BitmapCacheCallback(this, flag));
                            break;
                        } else {
                            tableinfo.setVisible(false);
                        }
                    }
                }

                tables.add(tableinfo);
            }
        } catch (JSONException e) {
            // A bad row stops the loop. Rows already built are kept and still saved below.
            e.printStackTrace();
            UploadReporter.sessionFor(100004).recordParam(100004, "ret_msg", e.toString(), false, new int[0]);
        }

        // Only a non-empty result is written to GameDataStore.
        if ((tables != null) && (tables.size() > 0)) {
            new GameDataStore().insertTaotaiList(tables);
            return;
        }
    }

    /**
     * Sorts in place with ScoreComparator. Null or empty lists are left alone.
     */
    public void sortTablesByOrder(boolean order, List<TaotaiRecord> table) {
        if (table != null && table.size() != 0) {
            Collections.sort(table, new ScoreComparator(this, order));
        }
    }

    /**
     * Keeps records whose tid, written as decimal text, contains tid as a substring. Example: "20"
     * keeps 1203 and drops 1302. An empty tid keeps every record, and a null or empty list gives
     * null.
     */
    public List<TaotaiRecord> filterByTid(List<TaotaiRecord> table, String tid) {
        if (table == null || table.size() == 0) {
            table = null;
        } else {
            Iterator<TaotaiRecord> iter = table.iterator();
            while (iter.hasNext()) {
                TaotaiRecord next = iter.next();
                if (!(next.getTid() + "").contains(tid)) {
                    iter.remove();
                }
            }
        }
        return table;
    }

    /**
     * Parses sngtablesType from raw text as parseSngTypes does, but reports only through its
     * return value: true when at least one nonzero id was stored. It sets no error message and
     * does not notify MessageManager.
     */
    public boolean parseSngTypesJson(String str) {
        boolean flag = false;
        JSONObject json = JsonUtil.parse(str);
        JSONObject ret = JsonUtil.getJSONObject(json, "ret");
        if (ret == null) {
            return flag;
        }
        JSONArray smallblinds = JsonUtil.getJSONArray(ret, "sngtablesType");
        if (smallblinds == null) {
            return flag;
        }
        List<Integer> smallBlindsIds = new ArrayList<Integer>();

        int sb;
        for (int i = 0; i < smallblinds.length(); i++) {
            sb = JsonUtil.getInt(smallblinds, i, 0);
            if (sb != 0) {
                smallBlindsIds.add(sb);
            }
        }
        if (smallBlindsIds.size() != 0) {
            setFlagTableIds(smallBlindsIds);
            flag = true;
        }
        return flag;
    }

    /**
     * level is sent as the tablemoney argument of CheckRoomTask.
     */
    public void checkRoom(TaskCallback call, int level) {
        TipsTaskLauncher.executeWithTips(activity, LanveriaApp.getInstance().getString(R.string.php_checkroom), true, new CheckRoomTask(this, level, call));
    }

    public HashMap<String, LinkedList<Integer>> getRoomFlags() {
        return roomFlags;
    }

    public List<Integer> getFlagTableIds() {
        return flagTableIds;
    }

    /**
     * Uses the cached flags when a version other than "0" and non-empty data are both stored.
     * Otherwise it requests Tables.getFlags with the stored version and lets parseRoomFlags cache
     * the reply.
     */
    public void loadRoomFlags() {
        String roomFlagVer = Prefs.getString("room_flag_ver", "0");
        String dataStr = Prefs.getString("room_flag_data", "");
        if (roomFlagVer.equals("0") || dataStr.equals("")) {
            PhpRequest post = new PhpRequest();
            PhpResult result = new PhpResult();
            TreeMap<String, Object> args = new TreeMap<String, Object>();
            args.put("ver", roomFlagVer);
            post.setMode(0);

            post.request(result, "Tables.getFlags", args, 15000);
            parseRoomFlags(result.response, true);
        } else {
            parseRoomFlags(dataStr, false);
        }
    }

    /**
     * Returns whatever GameDataStore has saved. It does not touch the tables field.
     */
    public List<TaotaiRecord> getTablesFromDb() {
        List<TaotaiRecord> tables = new ArrayList<TaotaiRecord>();
        tables = new GameDataStore().getTaotaiList();
        return tables;
    }
}
