/*
 * Holds one stat record: an int key plus a value, a timestamp in seconds and a duration in
 * milliseconds, all stored as strings; the untimed constructor stores the timestamp "0" and an
 * empty duration.
 */
package com.lanveria.common.upload;

public class UploadRecord {
    public int key;

    public String value;

    public String timestamp;

    public String duration;

    public UploadRecord(int key, String value) {
        super();
        this.key = key;
        this.value = value;
        this.timestamp = "0";
        this.duration = "";
    }

    public UploadRecord(int key, String value, long startTime) {
        super();
        this.key = key;
        this.value = value;
        this.timestamp = System.currentTimeMillis() / 1000 + "";
        // A startTime of 0, which is what an untimed or unmatched call passes, gives the duration
        // "0".
        if (startTime > 0) {
            this.duration = System.currentTimeMillis() - startTime + "";
        } else {
            this.duration = "0";
        }
    }
}
