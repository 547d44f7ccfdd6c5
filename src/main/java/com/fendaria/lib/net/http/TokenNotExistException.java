/*
 * An unchecked marker exception; ExceptionUtils maps it to LOGIN_KICK_ERROR, meaning the user was
 * logged in elsewhere.
 */
package com.fendaria.lib.net.http;

public class TokenNotExistException extends RuntimeException{

}
