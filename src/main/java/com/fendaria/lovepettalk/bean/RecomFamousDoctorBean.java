package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

public class RecomFamousDoctorBean implements Serializable {

    /**
     * doctorLevelName	string
     * 医师等级：string
     * doctorName	string
     * 医生姓名
     * hospitalId	string
     * 医院ID
     * hospitalName	string
     * 医院名称
     * orderNum	double
     * 总接单数
     * recommendId	string
     * 推荐id
     * recommendImage	string
     * 推荐图片
     * recommendItemId	string
     * 推荐项id
     * recommendType	string
     * 推荐类型
     */
    public String doctorLevelName;
    public String doctorName;
    public String hospitalId;
    public String hospitalName;
    /**
     * orderNum is a double, so whole counts print with a trailing .0, e.g. 12.0.
     */
    public double orderNum;
    public String recommendId;
    public String recommendImage;
    public String recommendItemId;
    public String recommendType;
}
