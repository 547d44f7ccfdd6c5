package com.fendaria.lovepettalk.bean;

/**
 * A class tab of a video column. An empty classId stands for all classes.
 */
public class VideoClassBean {

    private String classId;
    private String className;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
