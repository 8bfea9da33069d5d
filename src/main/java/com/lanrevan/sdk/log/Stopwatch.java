/*
 * Keeps named timers in a static map and recycles instances through a small pool. start takes a
 * pooled or new instance and stamps both start and end with the current time, markEnd moves the
 * end time, find looks a timer up, and stop removes it and returns it to the pool.
 */
package com.lanrevan.sdk.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Stopwatch {
    private static Map timers = new HashMap();
    private static List pool = new ArrayList(5);

    private long startTime;
    private long endTime;

    static void recycle(Stopwatch o) {
        pool.add(o);
    }

    static void start(String key) {
        // Starting a key that is already running replaces its timer.
        timers.put(key, obtain());
    }

    static void stop(String key) {
        Stopwatch o = (Stopwatch) timers.remove(key);
        if (o != null) {
            recycle(o);
        }
    }

    static Stopwatch find(String key) {
        return (Stopwatch) timers.get(key);
    }

    static Stopwatch obtain() {
        Stopwatch o;
        if (pool.isEmpty()) {
            o = new Stopwatch();
        } else {
            o = (Stopwatch) pool.remove(0);
        }
        o.reset();

        return o;
    }

    void reset() {
        startTime = endTime = System.currentTimeMillis();
    }

    void markEnd() {
        endTime = System.currentTimeMillis();
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
