package com.lanveria.common.upload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lanveria.db.GameDataStore;

/**
 * Flattens stored stat rows into fixed four-column arrays for upload.
 */
public class StatRowsConverter {

    /**
     * Each row contains values in following order:
     * <ul>
     * <li>{@code key}</li>
     * <li>{@code etime}</li>
     * <li>{@code ltime}</li>
     * <li>{@code otherstr}</li>
     * </ul>
     * Missing values are replaced by {@code "0"}; returns {@code null} when there are no rows.
     */
    public String[][] convertRows(GameDataStore dataStore) {
        String[][] value = null;
        List<HashMap<String, String>> _rows = dataStore.getTongjiLogs();
        if (_rows == null || _rows.size() == 0) {
            return value;
        }
        // Every row gets exactly COLUMN_COUNT cells; StatsUploader reads index 3 as otherstr.
        value = new String[_rows.size()][COLUMN_COUNT];
        for (int i = 0, len = _rows.size(); i < len; ++i) {
            Map<String, String> row = _rows.get(i);
            String key = row.get("key");
            String etime = row.get("etime");
            String ltime = row.get("ltime");
            String otherstr = row.get("otherstr");
            // Null becomes "0", but an empty string stays "", which the uploader leaves unsplit.
            if (key == null) key = "0";
            if (etime == null) etime = "0";
            if (ltime == null) ltime = "0";
            if (otherstr == null) otherstr = "0";
            value[i][0] = key;
            value[i][1] = etime;
            value[i][2] = ltime;
            value[i][3] = otherstr;
        }

        return value;
    }

    private static final int COLUMN_COUNT = 4;

}
