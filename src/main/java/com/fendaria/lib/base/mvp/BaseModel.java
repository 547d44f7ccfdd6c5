/*
 * Abstract model base that hands an optional view to IModel's constructor.
 */
package com.fendaria.lib.base.mvp;

import com.fendaria.lib.base.mvp.imvp.IModel;
import com.fendaria.lib.base.mvp.imvp.IView;

public abstract class BaseModel extends IModel {
    public BaseModel(IView mView) {
        super(mView);
    }

    public BaseModel() {
    }
}
