/*
 * Buffers stat records in memory and hands them off in batches for storage. The add methods append
 * an UploadRecord to the pending list under queueLock. When more than MAX_PENDING records are
 * waiting, or when flushPending is called, all pending records move into uploadBatch, flushing is
 * set and any thread waiting on the worker's monitor is notified. flushToDatabase writes
 * uploadBatch to a GameDataStore under flushLock and then clears flushing, which allows the next
 * handoff. startTimedRecord and a later addTimedRecord with flush set are paired through
 * startTimes to measure a duration.
 */
package com.lanveria.common.upload;

import android.util.SparseArray;

import com.lanveria.db.GameDataStore;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class StatUploader {
    static boolean enabled = false;

    /**
     * Started in the static initializer, so it runs from the first use of this class.
     */
    private static UploadWorker worker = new UploadWorker();

    /**
     * Guards uploadBatch while flushToDatabase inserts and clears it.
     */
    private static byte[] flushLock = new byte[0];

    /**
     * Guards pending, pendingCount and startTimes in every method that touches them.
     */
    private static byte[] queueLock = new byte[0];

    private static LinkedList<UploadRecord> pending = null;

    /**
     * Tracks the size of pending: it is incremented on each add and reset to zero whenever pending
     * is cleared.
     */
    private static int pendingCount = 0;

    /**
     * True from the moment records move into uploadBatch until flushToDatabase finishes; while it
     * is true, new records stay in pending even past MAX_PENDING.
     */
    static boolean flushing = false;

    private static List<UploadRecord> uploadBatch = null;

    /**
     * Start time in milliseconds for each key, set by startTimedRecord and removed when the
     * matching timed record is added.
     */
    private static SparseArray<Long> startTimes;

    static {
        enabled = true;
        uploadBatch = new ArrayList<UploadRecord>();
        pending = new LinkedList<UploadRecord>();
        startTimes = new SparseArray<Long>();
        worker.start();
    }

    public static void setEnabled(boolean enabled) {
        StatUploader.enabled = enabled;
    }

    /**
     * 添加带时间的统计
     * 
     * @param other_key 额外的key
     */
    public synchronized static void addTimedRecord(int key, boolean flush, String other_key) {
        synchronized (queueLock) {
            try {
                long startTime = 0;
                // A flushing call needs an earlier startTimedRecord for the key, and without one
                // the record is dropped; removing the entry means each start pairs with exactly
                // one end.
                if (flush) {
                    if (startTimes.get(key) != null) {
                        startTime = startTimes.get(key).longValue();
                    } else {
                        return;
                    }
                    startTimes.remove(key);
                }
                // With flush false the start time stays 0, which UploadRecord stores as the
                // duration "0".
                pending.add(new UploadRecord(key, other_key, startTime));
                ++pendingCount;
                // The test is strictly greater: with MAX_PENDING at 10, the 11th record triggers
                // the move and carries all 11 into uploadBatch.
                if (pendingCount > MAX_PENDING && !flushing) {
                    // move pending records to upload queue
                    Iterator<UploadRecord> iterator = pending.iterator();
                    UploadRecord scanRecord = null;
                    while (iterator.hasNext()) {
                        scanRecord = iterator.next();
                        if (scanRecord != null) {
                            uploadBatch.add(scanRecord);
                        }
                    }
                    // pending and pendingCount are reset together so that the count keeps matching
                    // the list.
                    pending.clear();
                    pendingCount = 0;
                    flushing = true;
                    // notify requires holding the worker's monitor, hence the inner synchronized
                    // block.
                    synchronized (worker) {
                        worker.notify();
                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        } // synchronized
    }

    /**
     * 添加带时间的统计结束
     */
    public synchronized static void endTimedRecord(int key, boolean flush) {
        // Passes an empty extra key, so the record's value is "".
        addTimedRecord(key, flush, "");
    }

    /**
     * 记录页面开始时记录时间戳
     */
    public synchronized static void startTimedRecord(int key) {
        synchronized (queueLock) {
            // A second start for the same key before its end replaces the earlier time.
            startTimes.put(key, System.currentTimeMillis());
        }
    }

    /**
     * 添加一条统计记录
     */
    public synchronized static void addRecord(int key, String value) {
        synchronized (queueLock) {
            try {
                // An untimed record gets the timestamp "0" and an empty duration from
                // UploadRecord's two-argument constructor.
                pending.add(new UploadRecord(key, value));
                ++pendingCount;
                if (pendingCount > MAX_PENDING && !flushing) {
                    // move pending records to upload queue
                    Iterator<UploadRecord> iterator = pending.iterator();
                    UploadRecord scanRecord = null;
                    while (iterator.hasNext()) {
                        scanRecord = iterator.next();
                        if (scanRecord != null) {
                            uploadBatch.add(scanRecord);
                        }
                    }
                    pending.clear();
                    pendingCount = 0;
                    flushing = true;
                    synchronized (worker) {
                        worker.notify();
                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        } // synchronized
    }

    static void flushToDatabase() {
        GameDataStore store = new GameDataStore();
        synchronized (flushLock) {
            try {
                // The batch is cleared only when the insert reports success; otherwise it is kept,
                // later moves append to it, and those records go out again with the next flush.
                if (store.insertTongjiLogs(uploadBatch)) {
                    uploadBatch.clear();
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
        // Reset outside flushLock and whatever the insert's outcome, which allows the next move
        // from pending.
        flushing = false;
    }

    public synchronized static void flushPending() {
        synchronized (queueLock) {
            try {
                int size = pending.size();
                // There is nothing to move when pending is empty, and flushing is left unchanged.
                if (size < 1) {
                    return;
                }
                // Unlike the add paths there is no size threshold here, so any non-empty pending
                // list moves; if a flush is already running, the call does nothing.
                if (!flushing) {
                    // move pending records to upload queue
                    Iterator<UploadRecord> iterator = pending.iterator();
                    UploadRecord scanRecord = null;
                    while (iterator.hasNext()) {
                        scanRecord = iterator.next();
                        if (scanRecord != null) {
                            uploadBatch.add(scanRecord);
                        }
                    }
                    pending.clear();
                    pendingCount = 0;
                    flushing = true;
                    synchronized (worker) {
                        worker.notify();
                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        } // synchronized
    }

    private static final int MAX_PENDING = 10;

    /**
     * From here on, each method only forwards to addTimedRecord, endTimedRecord, startTimedRecord
     * or flushPending.
     */
    public static void report(int key, boolean flush, String other_key) {
        addTimedRecord(key, flush, other_key);
    }

    public static void uploadEvent(int key, boolean flush, String other_key) {
        addTimedRecord(key, flush, other_key);
    }

    public static void upload(int key, boolean flush, String other_key) {
        addTimedRecord(key, flush, other_key);
    }

    public static void reportEvent(int key, boolean flush, String other_key) {
        addTimedRecord(key, flush, other_key);
    }

    public static void record(int key, boolean flush, String other_key) {
        addTimedRecord(key, flush, other_key);
    }

    public static void upload() {
        flushPending();
    }

    public static void startTiming(int key) {
        startTimedRecord(key);
    }

    public static void report(int key, boolean flush) {
        endTimedRecord(key, flush);
    }

    public static void reportCount(int key, boolean flush) {
        endTimedRecord(key, flush);
    }

    public static void uploadCount(int key, boolean flush) {
        endTimedRecord(key, flush);
    }

    public static void reportCode(int key, boolean flush) {
        endTimedRecord(key, flush);
    }

    public static void track(int key, boolean flush) {
        endTimedRecord(key, flush);
    }
}
