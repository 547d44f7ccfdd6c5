/*
 * Response envelope read with Gson. @SerializedName maps the JSON keys code, success, message and
 * pageNum onto ret, isSuccess, msg and pageIndex, while total and data keep their own names. data
 * is held as a raw JsonElement, so callers decode it later into whatever type they need.
 */
package com.fendaria.lib.bean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * 基础数据类
 *
 * 自定义回传数据封装类 (Model 解析 reponse Retrofit)
 *  用于判断返回是否成功
 */

public class ResultBean<T> {

    // code
    public static final int SUCCESS_CODE = 0;  //成功状态码
    /**
     * Error codes to compare against getRet(). SUCCESS_CODE is 0. ERROR_ACCOUNT_LOGOFF is 100006,
     * outside the 4xx range of the others.
     */
    public static final int ERROR_LOGIN_OUT = 405; //退出登陆
    public static final int ERROR_ACCOUNT_DISABLED = 406;
    public static final int ERROR_ACCOUNT_LOGOFF = 100006;

    public static final int ERROR_LOGIN_UNAUTHORIZED = 401; //认证失败
    public static final int ERROR_LOGIN_EMPTY = 444; //登录空失败

    @SerializedName("code")
    private int ret;

    private int total;
    @SerializedName("success")
    private boolean isSuccess;

    @SerializedName("message")
    private String msg;

    @SerializedName("pageNum")
    private int pageIndex;
    private JsonElement data;

    public JsonElement getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getRet() {
        return ret;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
