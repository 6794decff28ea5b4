/*
 * Keeps the Application and a debug flag in a process-wide singleton, set by init and read through
 * the getters.
 */
package com.dalreto.base;

import android.app.Application;

/**
 * Holds the running application for the base library and the modules built on it. The application
 * registers itself once at start through init.
 */
public class BaseAppManager {
    private static final BaseAppManager INSTANCE = new BaseAppManager();

    private Application application;
    private boolean debug;

    public static BaseAppManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each call overwrites both stored values.
     */
    public void init(Application application, boolean debug) {
        this.application = application;
        this.debug = debug;
    }

    /**
     * Null until the application has called init.
     */
    public Application getApplication() {
        return application;
    }

    public boolean isDebug() {
        // False until init sets it.
        return debug;
    }
}
