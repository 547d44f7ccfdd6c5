/*
 * Gives DialogCallback empty confirm and cancel bodies, so callers override only the callback they
 * need.
 */
package com.fendaria.lib.widget.dialog;

/**
 * <pre>
 *
 *  describe :DialogCallback的空实现
 * </pre>
 */
public class SingleDialogCallback implements DialogCallback {
    @Override
    public void confirm(Object tag) {

    }

    @Override
    public void cancel(String tag) {

    }
}
