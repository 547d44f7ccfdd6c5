/*
 * Callback that hands one result object of type T to its implementer.
 */
package com.fendaria.lib.base.callback;

public interface BeanCallBack<T> {

    void setResultBean(T t);
}
