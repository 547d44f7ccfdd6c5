package com.fendaria.lib.bean;

/**
 * 接口缓存的一条记录：key 区分接口，value 为原始返回的 json，time 为写入时间（毫秒）
 */
public class CacheResultBean {

    private String key;
    private String value;
    private long time;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "CacheResultBean{key='" + key + "', time=" + time + ", value=" + value + '}';
    }
}
