/*
 * Holds a task's type, status and goods cover as private fields behind plain getters and setters.
 * The two int codes read 0 and the cover reads null until they are set.
 */
package com.fendaria.lovepettalk.bean;

public class TaskBean {

    private int taskType;
    private String goodsCover;
    private int taskStatus;


    public String getGoodsCover() {
        return goodsCover;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setGoodsCover(String goodsCover) {
        this.goodsCover = goodsCover;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }


}
