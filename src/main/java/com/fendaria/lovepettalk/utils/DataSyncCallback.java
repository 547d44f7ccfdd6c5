/*
 * Callback that hands over an untyped object, which implementers must cast themselves.
 */
package com.fendaria.lovepettalk.utils;

public interface DataSyncCallback {
    void setData(Object data);
}
