package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

/**
 * desc:   标语实体类
 */
public class SloganBean implements Serializable {

    /**
     * sloganId  (string, optional): 标语ID ,
     * sloganMessage  (string, optional): 标语内容 ,
     * displayStartTime  (string, optional): 展示起始时间 ,
     * displayEndTime  (string, optional): 展示结束时间 ,
     * status  (string, optional): 标语状态 0:关闭 1:启用
     */
    public String sloganId;
    public String sloganMessage;
    /**
     * Display times are plain strings; nothing here parses them or checks that the start precedes
     * the end.
     */
    public String displayStartTime;
    public String displayEndTime;
    /**
     * status stays a string, so "0" and "1" must be compared as text.
     */
    public String status;

    @Override
    public String toString() {
        return "SloganBean{" +
                "sloganId='" + sloganId + '\'' +
                ", sloganMessage='" + sloganMessage + '\'' +
                ", displayStartTime='" + displayStartTime + '\'' +
                ", displayEndTime='" + displayEndTime + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

}
