/*
 * Returns a remote service proxy for any interface class.
 */
package com.melronia.fsn.mvp.model;

import com.arms.base.App;
import com.melronia.fsn.app.AppConfig;

/**
 * The models' access to the remote services: each comes from the application's repository, which
 * makes one proxy per service interface.
 */
public final class ServiceProvider {
    private ServiceProvider() {
    }

    public static <T> T getService(Class<T> service) {
        // The cast requires the application context to be an App; any other Application type
        // throws ClassCastException here.
        App app = (App) AppConfig.getInstance().getContext().getApplicationContext();
        return app.getAppComponent().apiService().obtainRetrofitService(service);
    }
}
