/*
 * Integer error categories that ExceptionUtils attaches to HttpException; 1000 to 1004 are local
 * categories, while 405 and 4001 lie outside that range and mark a login lost to another device or
 * expired.
 */
package com.fendaria.lib.net.http;

public class ErrorCode {
    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 解析错误(数据)
     */
    public static final int PARSE_ERROR = 1001;

    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 1002;

    /**
     * 协议错误
     */
    public static final int HTTP_ERROR = 1003;


    /**
     * 服务器返回的错误
     */
    public static final int SERVER_ERROR = 1004;

    /**
     * 被其他人登陆踢下线
     */
    public static final int LOGIN_KICK_ERROR = 405;
    /**
     * 登陆过期，请重新登陆
     */
    public static final int LOGIN_OUTDATE_ERROR = 4001;
}
