// Stand-in for the China Mobile one-key login SDK (com.cmic.sso.sdk; not served, a sign-in service
// that is not rebuilt): told when the user leaves the authorisation screen with back.
package com.cmic.sso.sdk.auth;

public interface BackPressedListener {
    void onBackPressed();
}
