package com.fenvolor.bds.reader;

import android.app.Application;

/**
 * Placeholder for the app's Application, with only the member StartActivity calls; the lead's
 * full GlobalApplication replaces it.
 */
public class GlobalApplication extends Application {

    private boolean privacyAgreed;

    public void setPrivacyAgreed(Boolean agreed) {
        privacyAgreed = Boolean.TRUE.equals(agreed);
    }
}
