/*
 * Collects key-value parameters per page ID and queues them as one stat record through
 * StatUploader.addRecord with key 0. sessionFor returns the session for an ID, creating and
 * registering one if needed, and makes it current. recordParam fills that session's params map;
 * when forced, it stamps uid and time, queues the text from toString and unregisters the session,
 * and finish queues the same text on demand. A separate static sessionParams map holds per-ID
 * values that callers store with putParam and read back with getParam or takeParam.
 */
package com.lanveria.common.upload;

import android.util.SparseArray;

import com.lanveria.message.MessageManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class UploadReporter {

    /**
     * Returns dft only when no map exists for the id; with a map, the stored value is returned
     * even if it is null, and remove deletes the id's whole map, not just this key.
     */
    public static synchronized Object getParam(int id, String key, boolean remove, Object dft) {
        Map<String, Object> map = sessionParams.get(id);
        if (map != null) {
            dft = map.get(key);
            if (remove) {
                sessionParams.delete(id);
            }
        }
        return dft;
    }

    /**
     * A new map always takes the value; an existing map takes it only when append is true, and
     * otherwise the call changes nothing.
     */
    public static synchronized void putParam(int id, String key, Object value, boolean append) {
        Map<String, Object> map = sessionParams.get(id);
        if (map == null) {
            map = new HashMap<String, Object>();
            map.put(key, value);
            sessionParams.put(id, map);
        } else {
            if (append) {
                map.put(key, value);
                sessionParams.put(id, map);
            }
        }
    }

    /**
     * Behaves like getParam with a null default.
     */
    public static synchronized Object takeParam(int id, String key, boolean remove) {
        Map<String, Object> map = sessionParams.get(id);
        if (map == null) {
            return null;
        }
        Object value = map.get(key);
        if (remove) {
            sessionParams.delete(id);
        }
        return value;
    }

    public static synchronized UploadReporter sessionFor(int id) {
        // Assigns current on every call, including when an existing session is found.
        current = sessions.get(id);
        if (current == null) {
            current = new UploadReporter();
            current.sessionId = id;
            sessions.put(id, current);
        }
        return current;
    }

    public synchronized void recordParam(int pageId, String key, Object value, boolean forceSend, int... dupFlags) {
        // When called for a page other than this session's own, the params collected so far are
        // queued first and the entry for pageId is dropped from sessions.
        if (sessionId != pageId) {
            StatUploader.addRecord(0, this.toString());
            sessions.delete(pageId);
        }
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        // An empty or null key records nothing, but forceSend below still applies.
        if (!"".equals(key) && key != null) {
            // Any non-empty dupFlags keeps the first value: putting a=1 and then a=2 with a flag
            // leaves a as 1, because only a missing or null entry is written.
            if (dupFlags != null && dupFlags.length >= 1) {// check duplication
                if (params.get(key) == null) {
                    params.put(key, value);
                }
            } else {// put directly
                params.put(key, value);
            }
        }
        // uid and lts_at (in seconds) are added just before queuing; the session leaves the
        // registry but keeps its params, so a later sessionFor for the same id starts a fresh
        // session.
        if (forceSend) {
            params.put("uid", MessageManager.getInstance().getMid());
            params.put("lts_at", System.currentTimeMillis() / 1000);
            StatUploader.addRecord(0, this.toString());
            sessions.delete(pageId);
        }
    }

    /**
     * force uploading logic
     */
    public synchronized void finish() {
        // A session that never recorded anything queues nothing and stays registered.
        if (params == null) {
            return;
        }
        StatUploader.addRecord(0, this.toString());
        sessions.delete(sessionId);
        if (current == this) {
            current = null;
        }
    }

    @Override
    public String toString() {
        if (params == null) {
            return "";
        }
        Iterator<String> iterator = params.keySet().iterator();
        JSONObject objCache = new JSONObject();

        try {
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Values are converted with "" + value, so a null value becomes the text null.
                objCache.put(key, "" + params.get(key));
            }
            // Produces text such as "pf_rank_loading":{"a":"1"}, removing every pair of
            // backslashes from the JSON.
            return "\"" + UploadConfig.pageNames.get(sessionId) + "\":" + objCache.toString().replace("\\\\","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private HashMap<String, Object> params;

    private int sessionId;

    /**
     * The last session returned by sessionFor; finish clears it only if it still points to the
     * finishing session.
     */
    private static UploadReporter current = null;

    private static final SparseArray<UploadReporter> sessions = new SparseArray<UploadReporter>(2);

    private static final SparseArray<Map<String, Object>> sessionParams = new SparseArray<Map<String, Object>>(1);

    public static UploadReporter get(int id) {
        return sessionFor(id);
    }

    public static UploadReporter getInstance(int id) {
        return sessionFor(id);
    }

    public static UploadReporter forEvent(int id) {
        return sessionFor(id);
    }

    public static UploadReporter forId(int id) {
        return sessionFor(id);
    }

    public static UploadReporter forType(int id) {
        return sessionFor(id);
    }

    public static Object get(int id, String key, boolean remove) {
        return takeParam(id, key, remove);
    }

    public static void set(int id, String key, Object value, boolean append) {
        putParam(id, key, value, append);
    }

    public void report(int pageId, String key, Object value, boolean forceSend, int... dupFlags) {
        recordParam(pageId, key, value, forceSend, dupFlags);
    }

    public void record(int pageId, String key, Object value, boolean forceSend, int... dupFlags) {
        recordParam(pageId, key, value, forceSend, dupFlags);
    }

    public void put(int pageId, String key, Object value, boolean forceSend, int... dupFlags) {
        recordParam(pageId, key, value, forceSend, dupFlags);
    }

    public void addField(int pageId, String key, Object value, boolean forceSend, int... dupFlags) {
        recordParam(pageId, key, value, forceSend, dupFlags);
    }

    public static UploadReporter of(int id) {
        return sessionFor(id);
    }
}
