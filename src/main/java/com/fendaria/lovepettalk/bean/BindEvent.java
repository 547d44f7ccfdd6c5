/*
 * Carries a message, a code and three flags (auth, pay and login) with getters and setters. The
 * flags start false, the strings start null, and toString prints all five.
 */
package com.fendaria.lovepettalk.bean;

public class BindEvent {
    private String msg;
    private String code;
    /**
     * Each is-prefixed boolean gets an isX getter and a setX setter, so setAuth(true) makes
     * isAuth() return true.
     */
    private boolean isAuth;
    private boolean isPay;
    private boolean isLogin;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isAuth() {
        return isAuth;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    @Override
    public String toString() {
        return "BindEvent{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", isAuth=" + isAuth +
                ", isPay=" + isPay +
                ", isLogin=" + isLogin +
                '}';
    }
}
