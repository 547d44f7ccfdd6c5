/*
 * An unchecked marker exception; ExceptionUtils maps it to LOGIN_OUTDATE_ERROR with the text 登陆过期.
 */
package com.fendaria.lib.net.http;

public class TokenInvalidException extends RuntimeException{

}
