// Stand-in for the China Mobile one-key login SDK (com.cmic.sso.sdk; not served, a sign-in service
// that is not rebuilt): the answer to a phone-info or login request, as a result JSON.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int requestCode, JSONObject json);
}
