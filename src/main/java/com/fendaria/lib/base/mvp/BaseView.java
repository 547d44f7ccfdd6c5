/*
 * Marker view interface extending IView with no added methods.
 */
package com.fendaria.lib.base.mvp;

import com.fendaria.lib.base.mvp.imvp.IView;

@SuppressWarnings("SpellCheckingInspection")
public interface BaseView extends IView {

}
