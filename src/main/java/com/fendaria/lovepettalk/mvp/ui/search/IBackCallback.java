/*
 * Callback contract with a single method for a back action.
 */
package com.fendaria.lovepettalk.mvp.ui.search;

public interface IBackCallback {

    void BackAction();
}
