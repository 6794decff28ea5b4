// Stand-in for the China Mobile one-key login SDK (com.cmic.sso.sdk; not served, a sign-in service
// that is not rebuilt). This machine has no carrier and no SIM card: the network type names no
// operator, and every phone-info or login request answers, on the main thread, with a failure
// result and no token, so the app falls back to its SMS login.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    /** Result code the stand-in answers with: there is no SIM card to ask the carrier through. */
    public static final String RESULT_NO_SIM = "no_sim";

    private static final int REQUEST_PHONE_INFO = 1;
    private static final int REQUEST_LOGIN = 2;

    private static AuthnHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AuthThemeConfig themeConfig = new AuthThemeConfig.Builder().build();
    private long overTimeMillis;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public void setOverTime(long millis) {
        // Stored but never read here; the real SDK uses it as the request timeout.
        overTimeMillis = millis;
    }

    public AuthThemeConfig getAuthThemeConfig() {
        return themeConfig;
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
        themeConfig = config;
    }

    /**
     * appId and appKey are ignored here; the real SDK sends them to the carrier to be checked.
     */
    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        answerNoSim(REQUEST_PHONE_INFO, listener);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        answerNoSim(REQUEST_LOGIN, listener);
    }

    /** No operator ("0") and no mobile network ("0"). */
    public JSONObject getNetworkType(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("operatorType", "0");
            json.put("networkType", "0");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** No authorisation screen is ever shown, so there is nothing to close. */
    public void quitAuthActivity() {
    }

    private void answerNoSim(int requestCode, TokenListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", RESULT_NO_SIM);
            json.put("resultDesc", "no SIM card, no carrier");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> listener.onGetTokenComplete(requestCode, json));
    }
}
