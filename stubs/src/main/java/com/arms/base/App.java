// Stand-in for the MVP library (not served): the application that hosts the screens hands out its
// AppComponent through this.
package com.arms.base;

import app.core.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
