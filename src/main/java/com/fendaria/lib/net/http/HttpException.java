/*
 * A checked exception that pairs a wrapped cause with an ErrorCode category and a user-facing
 * message set separately; displayMessage stays null until setDisplayMessage is called.
 */
package com.fendaria.lib.net.http;

public class HttpException extends Exception {

    private int code;
    private String displayMessage;
    public HttpException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
    public int getCode() {
        return code;
    }
    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
