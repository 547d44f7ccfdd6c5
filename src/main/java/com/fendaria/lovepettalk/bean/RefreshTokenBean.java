/*
 * Holds a token and a refresh token as public String fields; toString prints both values in full,
 * token first.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

public class RefreshTokenBean implements Serializable {

    /**
     * token : <token>
     * refreshToken : <refresh-token>
     */

    public String token;
    public String refreshToken;

    @Override
    public String toString() {
        return "RefreshTokenBean{" +
                "token='" + token + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                '}';
    }
}
