package com.lanveria.message;

import com.lanveria.php.JsonUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageQuota {
    // 所有消息限制次数集合 <索引 值>
    private final HashMap<MessageType, Long> limitMap = new HashMap<MessageType, Long>();
    private long timeLimit;
    private long lastUpdate;
    private int minCount;
    private int maxCount;
    private int offset;
    private int sortMode;
    private int[] openTypes;
    private byte[] lock = new byte[0];
    private static MessageQuota instance;

    public static MessageQuota getInstance(){
        if(null==instance){
            instance = new MessageQuota();
        }
        return instance;
    }
    /**
     * 获得消息拉取次数限制时间.
     * @return 消息拉取次数限制时间,秒
     */
    public long getTimeLimit() {
        return timeLimit;
    }

    /**
     * 设置消息拉取次数限制时间.
     * @param timeLimit 消息拉取次数限制时间,秒
     */
    public void setTimeLimit(long timeLimit) {
        this.timeLimit = timeLimit;
    }

    /**
     * 获得最近一次消息拉去成功时间.
     * @return 消息拉去时间
     */
    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * 设置最近一次消息拉去成功时间.
     * @param lastUpdate 消息拉去成功时间
     */
    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * 获取指定类型的消息拉取次数限制.
     * @param index 索引
     * @return 次数
     */
    public long getLimit(MessageType index) {
        // Callers must set a limit for the type first. The stored Long is unboxed to long, so a
        // type with no entry throws NullPointerException.
        synchronized (lock) {
            return limitMap.get(index);
        }
    }

    /**
     * 设置消息拉取次数限制集合.
     * @param index 索引
     * @param value 次数
     */
    public void setLimit(MessageType index, long value) {
        synchronized (lock) {
            limitMap.put(index, value);
        }
    }



    /**
     * 获得最小拉取数量.
     * @return 最小拉取数量
     */
    public int getMinCount() {
        return minCount;
    }

    /**
     * 设置最小拉取数量.
     * @param minCount 最小拉取数量
     */
    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    /**
     * 获得最大拉取数量.
     * @return 最大拉取数量
     */
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * 设置最大拉取数量.
     * @param maxCount 最大拉取数量
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 获得消息过滤时间偏移.
     * @return 消息过滤时间偏移,秒
     */
    public int getOffset() {
        return offset;
    }

    /**
     * 设置消息过滤时间偏移,秒
     * @param offset 消息过滤时间偏移
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * 获得消息排序方式.
     * @return 消息排序方式
     */
    public int getSortMode() {
        return sortMode;
    }

    /**
     * 设置消息排序方式.
     * @param sortMode 消息排序方式
     */
    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    /**
     * 获得可以解析的消息类型
     * @return  int[] 类型数组
     */
    public int[] getOpenTypes(){
        return openTypes;
    }


    /**
     * 设置可以解析的消息类型
     * @param openTypes 类型数组
     */
    public void setOpenTypes(int[] openTypes) {
        this.openTypes = openTypes;
    }

    /**
     * 获取消息拉取次数限制集合.
     * @return 消息拉取次数限制Map
     */
    public HashMap<MessageType, Long> getLimitMap() {
        synchronized (lock) {
            return limitMap;
        }
    }

    /**
     * 解析消息拉去限制配置
     * @param array 配置数组
     */
    public void parseLimits(JSONArray array){
        // Only entries with ttype 0 to 2 and a nonzero open flag are stored. Other entries leave
        // existing limits unchanged, and a later entry with the same ttype replaces an earlier
        // one.
        for(int i= 0;i<array.length();i++){
            try {
                JSONObject jsonObject = array.getJSONObject(i);
                int type = JsonUtil.getInt(jsonObject, "ttype", -1);
                int state = JsonUtil.getInt(jsonObject, "open", 0);
                if( type >= 0 && type <= 2 && state != 0){
                    // A missing mMax is stored as Long.MAX_VALUE.
                    long mMax = JsonUtil.getLong(jsonObject, "mMax", Long.MAX_VALUE);
                    // ttype indexes MessageType.types(), so that array must have entries at
                    // indexes 0, 1 and 2.
                    setLimit(MessageType.types()[type], mMax);
                }

            } catch (JSONException e) {
                // A malformed element is logged and skipped, and the loop continues with the next
                // element.
                e.printStackTrace();
            }
        }
    }

}
