/*
 * Abstract holder for the Application given at construction; subclasses must also implement
 * AppConfigDelegate.
 */
package com.fendaria.lib.base.config;

import android.app.Application;

import com.fendaria.lib.base.app.AppConfigDelegate;

public abstract class BaseConfig implements AppConfigDelegate {
    public Application application;
    public BaseConfig(Application application) {
        this.application = application;
    }

}
