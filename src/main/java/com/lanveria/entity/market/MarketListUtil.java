/*
 * Reads and rewrites typed values in the per-row maps that back a list adapter, addressed by row
 * position and map key. Each getter catches any failure, such as an out-of-range position, a wrong
 * type or null unboxing, logs it under the tag ChangeValue and returns a fallback. The writers
 * change a row only when its key already exists, so they never add keys. The AndNotify variants
 * change the row first and then call notifyDataSetChanged, so the bound list redraws with the new
 * value.
 */
package com.lanveria.entity.market;

import android.widget.BaseAdapter;

import com.lanveria.common.AppLog;

import java.util.List;
import java.util.Map;

//ListView的位置布尔值改变公共类
public class MarketListUtil {

    /**
     * The flip happens before the notify, so the rebind sees the new value; with an absent key
     * nothing changes, but the adapter is still notified.
     */
    public static void toggleBooleanAndNotify(List<Map<String, Object>> list, BaseAdapter adapter, int position, String key){
        toggleBoolean(list,position,key);
        adapter.notifyDataSetChanged();
    }

    public static void refreshIntegerAndNotify(List<Map<String, Object>> list, BaseAdapter adapter, int position, String key, int defult){
        refreshInteger(list, position, key);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns false when the key is missing, the value is null (the unboxing throws and is
     * caught), the value is not a Boolean, or the position is out of range.
     */
    public static boolean getBoolean(List<Map<String, Object>> list, int position, String key){
        boolean tempValue=false;
            try {
                if (list.get(position).containsKey(key)) {
                    tempValue=(Boolean) list.get(position).get(key);
                }
            } catch (Exception e) {
                AppLog.logErrorTagException("ChangeValue", e);
            }
        return tempValue;
    }
    
    /**
     * The flip reads through getBoolean, so a present key holding a non-Boolean such as the String
     * "x" reads as false and is overwritten with Boolean true; a missing key stays absent.
     */
    public static void toggleBoolean(List<Map<String, Object>> list, int position, String key){
            try {
                if (list.get(position).containsKey(key)) {
                    list.get(position).put(key, !getBoolean(list, position, key));
                }
            } catch (Exception e) {
                AppLog.logErrorTagException("ChangeValue", e);
            }
    }
    
    public static void refreshIntegerAndNotify2(List<Map<String, Object>> list, BaseAdapter adapter, int position, String key, int defult){
        refreshInteger(list, position, key);
        adapter.notifyDataSetChanged();
    }

    public static void refreshStringAndNotify(List<Map<String, Object>> list, BaseAdapter adapter, int position, String key, int defult){
        refreshString(list, position, key);
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Falls back to 1, not 0, for a missing key or a failed cast; a key that is present but mapped
     * to null returns null, so a caller that unboxes the result can throw.
     */
    public static Integer getInteger(List<Map<String, Object>> list, int position, String key){
        try {
            if (list.get(position).containsKey(key)) {
                return (Integer) list.get(position).get(key);
            }
        } catch (Exception e) {
            AppLog.logErrorTagException("ChangeValue", e);
        }
        return 1;
    }
    
    /**
     * Writes back whatever getInteger returns, so a present String value is replaced by Integer 1,
     * and a present null stays null.
     */
    public static void refreshInteger(List<Map<String, Object>> list, int position, String key){
        try {
            if (list.get(position).containsKey(key)) {
                list.get(position).put(key, getInteger(list, position, key));
            }
        } catch (Exception e) {
            AppLog.logErrorTagException("ChangeValue", e);
        }
    }
    
    /**
     * Same pattern as getInteger with a fallback of 1L; an Integer stored under the key fails the
     * Long cast and also yields 1L.
     */
    public static Long getLong(List<Map<String, Object>> list, int position, String key){
        try {
            if (list.get(position).containsKey(key)) {
                return (Long) list.get(position).get(key);
            }
        } catch (Exception e) {
            AppLog.logErrorTagException("ChangeValue", e);
        }
        return (long) 1;
    }
    
    public static void refreshLong(List<Map<String, Object>> list, int position, String key){
        try {
            if (list.get(position).containsKey(key)) {
                list.get(position).put(key, getLong(list, position, key));
            }
        } catch (Exception e) {
            AppLog.logErrorTagException("ChangeValue", e);
        }
    }
    
    /**
     * A present key mapped to null returns null rather than the empty-string fallback; a
     * non-String value fails the cast and yields the fallback.
     */
    public static String getString(List<Map<String, Object>> list, int position, String key){
        String tempValue="";
        try {
            if (list.get(position).containsKey(key)) {
                tempValue=(String) list.get(position).get(key);
            }
        } catch (Exception e) {
            AppLog.logErrorTagException("ChangeValue", e);
        }
        return tempValue;
    }
    
    /**
     * Writes back what getString returns, so a present non-String value is replaced by the empty
     * string.
     */
    public static void refreshString(List<Map<String, Object>> list, int position, String key){
        try {
            if (list.get(position).containsKey(key)) {
                list.get(position).put(key, getString(list, position, key));
            }
        } catch (Exception e) {
            AppLog.logErrorTagException("ChangeValue", e);
        }
    }
}
