/*
 * Unchecked exception carrying a business error code and message from the server. getMessage
 * returns this class's own field, so the no-argument constructor gives code 0 and a null message
 * until the setters are used.
 */
package com.fendaria.lib.net.http;

/**
 * 服务端返回的业务错误：错误码和服务端给出的提示
 */
public class ServerException extends RuntimeException {

    private int code;
    private String message;

    public ServerException() {
    }

    public ServerException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
