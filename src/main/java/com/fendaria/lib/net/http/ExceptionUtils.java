/*
 * Turns any Throwable from a request into a short Chinese message for the user. handleException
 * logs the throwable, then tests its type in a fixed order to pick an ErrorCode category and text.
 * It wraps both in this package's HttpException and returns only the text. serviceException sends
 * a server result code and message down the same path, skipping the success code 0.
 */
package com.fendaria.lib.net.http;

import android.net.ParseException;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class ExceptionUtils {
    private static final int CODE_BAD_REQUEST = 400;
    private static final int CODE_UNAUTHORIZED = 401;
    private static final int CODE_FORBIDDEN = 403;
    private static final int CODE_NOT_FOUND = 404;
    private static final int CODE_METHOD_NOT_ALLOWED = 405;
    private static final int CODE_REQUEST_TIMEOUT = 408;
    private static final int CODE_CONFLICT = 409;
    private static final int CODE_PRECONDITION_FAILED = 412;
    private static final int CODE_INTERNAL_SERVER_ERROR = 500;
    private static final int CODE_BAD_GATEWAY = 502;
    private static final int CODE_SERVICE_UNAVAILABLE = 503;
    private static final int CODE_GATEWAY_TIMEOUT = 504;
    private static final int CODE_OK = 0;

    /**
     * These codes are compared against ServerException.getCode(); 401 and 504 repeat HTTP status
     * numbers, while the six-digit values lie outside the HTTP range.
     */
    public static final int CODE_TOKEN_INVALID = 401;
    public static final int CODE_NO_OTHER = 504;
    public static final int CODE_NO_MISSING_PARAMETER = 400400;
    public static final int CODE_SHOW_TOAST = 400000;

    public static String handleException(Throwable e) {
        HttpException networkException;
        // Logging comes before classification, so every call leaves a log entry even when the
        // caller ignores the returned text.
        LogUtils.e("handleException--e--" + e.getMessage());
        e.printStackTrace();
        // The fully qualified name is needed because this package's HttpException shadows
        // Retrofit's. Retrofit throws its HttpException for a non-2xx response, so a 404 yields
        // 请求失败（404），请稍后重试.
        if (e instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) e;
            networkException = new HttpException(e, ErrorCode.HTTP_ERROR);
            networkException.setDisplayMessage("请求失败（" + httpException.code() + "），请稍后重试");
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            int code = resultException.getCode();
            String message = resultException.getMessage();
            networkException = new HttpException(resultException, ErrorCode.SERVER_ERROR);
            // Codes with a case get fixed text; any other code, such as 500, shows the server's
            // own message unchanged.
            switch (code) {
                case CODE_TOKEN_INVALID://重新登陆
                    networkException.setDisplayMessage("重新登录");
                    break;
                case CODE_GATEWAY_TIMEOUT://网关超时
                    networkException.setDisplayMessage("其他情况");
                    break;
                case CODE_SHOW_TOAST:
                    networkException.setDisplayMessage("吐司");
                    break;
                case CODE_NO_MISSING_PARAMETER://缺少参数
                    networkException.setDisplayMessage("缺少参数");
                    break;
                default:
                    networkException.setDisplayMessage(message);//直接返回错误信息
                    break;
            }
        } else if (e instanceof JsonParseException
                || e instanceof JSONException || e instanceof ParseException) {
            networkException = new HttpException(e, ErrorCode.PARSE_ERROR);
            networkException.setDisplayMessage("解析错误");//均视为解析错误
        } else if (e instanceof ConnectException) {
            networkException = new HttpException(e, ErrorCode.NETWORK_ERROR);
            networkException.setDisplayMessage("连接失败");
        } else if (e instanceof UnknownHostException) {
            networkException = new HttpException(e, ErrorCode.NETWORK_ERROR);
            networkException.setDisplayMessage("网络未连接");
        } else if (e instanceof SocketTimeoutException) {
            networkException = new HttpException(e, ErrorCode.NETWORK_ERROR);
            networkException.setDisplayMessage("服务器响应超时");
        } else if (e instanceof TokenNotExistException) {
            networkException = new HttpException(e, ErrorCode.LOGIN_KICK_ERROR);
            networkException.setDisplayMessage("用户在其他地方登陆");
        } else if (e instanceof TokenInvalidException) {
            networkException = new HttpException(e, ErrorCode.LOGIN_OUTDATE_ERROR);
            networkException.setDisplayMessage("登陆过期");
        } else {
            networkException = new HttpException(e, ErrorCode.UNKNOWN);
            networkException.setDisplayMessage("未知错误");//未知错误
        }
        // Only the display text leaves the method; the category code stored in the wrapper is not
        // returned.
        return networkException.getDisplayMessage();
    }

    public static void serviceException(int code, String msg) {
        // Code 0 counts as success and does nothing. Any other value is wrapped as a
        // ServerException and sent through handleException, so the effect here is the logging, and
        // the mapped text is not used.
        if (code != CODE_OK) {
            ServerException serverException = new ServerException();
            serverException.setCode(code);
            serverException.setMessage(msg);
            handleException(serverException);
        }
    }
}
