/*
 * Drives a one-key phone login through the com.cmic.sso AuthnHelper SDK from one shared instance.
 * fetchMobile themes the SDK's auth page and pre-fetches phone info, and handleNetworkType records
 * whether that pre-fetch returned code 103000. loginAuth stores a ResultListener and starts the
 * login, and the SDK then calls onGetTokenComplete. That method closes the auth page, hands the
 * token or an error code to the listener, and clears it, except for code 200020, which is ignored.
 * isLoggedIn combines the pre-fetch result with a stored number, and getOperatorName maps the
 * SDK's operatorType to a display name.
 */
package app.login;

import app.privacy.PrefsStore;
import app.reader.callback.ResultListener;

import android.graphics.Color;
import android.text.TextUtils;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.BackPressedListener;
import com.cmic.sso.sdk.auth.TokenListener;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.okhttp.DomainManager;
import com.velnodex.base.utils.LogUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneAuthManager implements TokenListener {

    /**
     * Set true when any token callback arrives, whether it succeeded or failed; nothing here
     * resets it.
     */
    boolean tokenReady;
    /**
     * Last token taken from a 103000 result with a token field.
     */
    private String token;
    /**
     * Credentials passed to both getPhoneInfo and loginAuth; the app id is also handed to the
     * listener together with the token.
     */
    private String appId = "YOUR_APP_ID";
    private String appKey = "YOUR_APP_KEY";
    /**
     * Read once from PrefsStore key "mobile" when the singleton is built and not refreshed
     * afterwards; a non-empty value makes fetchMobile return at once.
     */
    private String mobilePhone = PrefsStore.getInstance().getString("mobile");
    /**
     * Outcome of the last pre-fetch: true only when its resultCode was 103000.
     */
    private boolean mobileLoggedIn;
    /**
     * Listener for the current loginAuth; it is set to null after a delivered success or failure
     * and on release.
     */
    private ResultListener callback;

    private PhoneAuthManager() {
    }

    private static class Instance {
        private static final PhoneAuthManager instance = new PhoneAuthManager();
    }

    public static PhoneAuthManager getInstance() {
        return Instance.instance;
    }

    /**
     * Clearing the callback after reporting means a later SDK callback cannot report to the same
     * listener a second time.
     */
    private void notifyFailure(String code, String errMsg) {
        if (callback != null) {
            callback.onResultReset(code, errMsg);
        }

        callback = null;
    }

    /**
     * Creates the SDK helper on first use. Several methods read the authHelper field directly, so
     * they rely on a getAuthHelper call having run before them.
     */
    private AuthnHelper getAuthHelper() {
        if (authHelper == null) {
            authHelper = AuthnHelper.getInstance(AppConfig.getInstance().getContext());
        }
        return authHelper;
    }

    /**
     * Drops the listener without notifying it, so a token result that arrives later reaches no
     * one.
     */
    public void release() {
        callback = null;
    }

    /**
     * Returns at once if a number is already stored. Otherwise it sets an SDK timeout of 5000,
     * keeps the current theme's back-press listener, resets DomainManager, installs a
     * custom-layout theme and starts getPhoneInfo. Any exception is printed and swallowed.
     */
    public void fetchMobile() {
        if (!TextUtils.isEmpty(mobilePhone))
            return;
        try {
            getAuthHelper().setOverTime(5000);
            // The field is read directly here; the getAuthHelper call just above ensures it is
            // set.
            BackPressedListener listener = authHelper.getAuthThemeConfig().getBackPressedListener();
            DomainManager.getInstance().reset();

            // Builder values pass straight to the SDK; the back-press listener saved above is
            // carried over at the end so the new theme keeps the old handler.
            AuthThemeConfig config = new AuthThemeConfig.Builder()
                    .setAuthLayoutResID(R.layout.layout_sso)
                    .setNavTextColor(Color.TRANSPARENT)

                    //手机号样式
                    .setNumberColor(0xff161823)
                    .setNumberSize(34, true)
                    .setNumFieldOffsetY(100)

                    //登录按钮样式
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("btn_login")
                    .setLogBtnOffsetY(232)
                    .setLogBtn(-1, 40)

                    //checkbox
                    .setCheckBoxImgPath("icon_checkbox_checked", "icon_checkbox_normal", 16, 16)


                    // 协议
                    .setPrivacyOffsetY(360)
                    .setPrivacyMargin(50, 40)
                    .setPrivacyText(12, 0xffcccccc, 0xff555555, false, true)
                    .setPrivacyState(true)


                    .setBackPressedListener(listener)
                    .build();
            getAuthHelper().setAuthThemeConfig(config);
            // The SDK delivers the pre-fetch result to handleNetworkType.
            getAuthHelper().getPhoneInfo(appId, appKey, this::handleNetworkType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A json without resultCode throws JSONException and counts as failure, so mobileLoggedIn
     * becomes false.
     */
    private void handleNetworkType(int requestCode, JSONObject json) {
        LogUtils2.info("MobileRequester", "code : " + requestCode + " -> " + json.toString());
        try {
            // 103000 成功返回码(已成功获取取号token)
            String resultCode = json.getString("resultCode");
            mobileLoggedIn = TextUtils.equals(resultCode, "103000");
        } catch (JSONException e) {
            e.printStackTrace();
            mobileLoggedIn = false;
        }
    }

    /**
     * True when the last pre-fetch succeeded. Otherwise it is true only if a number is stored
     * under "one_key_login_mobile_phone", which is a different key from the "mobile" key that
     * fetchMobile checks.
     */
    public boolean isLoggedIn() {
        if (mobileLoggedIn) {
            return mobileLoggedIn;
        }

        String mobilePhone = PrefsStore.getInstance().getString("one_key_login_mobile_phone");
        return !TextUtils.isEmpty(mobilePhone);
    }

    /**
     * Starts from the first name and switches only when operatorType is "2" or "3"; any other
     * value, a missing key or an exception keeps the default.
     */
    public String getOperatorName() {
        String operatorName = "中国移动";
        try {
            JSONObject json = getAuthHelper().getNetworkType(AppConfig.getInstance().getContext());
            String operatorType = json.getString("operatorType");
            if (TextUtils.equals(operatorType, "2")) {
                operatorName = "中国联通";
            } else if (TextUtils.equals(operatorType, "3")) {
                operatorName = "中国电信";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return operatorName;
    }

    /**
     * Set lazily by getAuthHelper.
     */
    private AuthnHelper authHelper;

    /**
     * Callback for loginAuth. A json without resultCode, or a null json, reports 000006, and any
     * exception reports 000002.
     */
    @Override
    public void onGetTokenComplete(int requestCode, JSONObject json) {
        try {
            tokenReady = true;

            LogUtils2.info("MobileRequester", "MobileRequester -> fetchMobile -> 获取token结果: " + requestCode + ", jsonObject : " + json);

            // Closes the auth page before deciding the outcome, so the page goes away on success
            // and on failure alike.
            authHelper.quitAuthActivity();
            if (json != null && json.has("resultCode")) {
                String resultCode = json.optString("resultCode");
                String resultDesc = json.optString("resultDesc");
                if (resultCode.equals("200020")) {
                    // 该返回码不回调
                } else if (("200008").equals(resultCode)) {
                    String msg = TextUtils.isEmpty(resultDesc) ? "未获取到token" : resultDesc;
                    resultCode = TextUtils.isEmpty(resultCode) ? "000001" : resultCode;
                    notifyFailure(resultCode, msg);
                } else {
                    LogUtils2.info("MobileRequester", "MobileRequester -> onGetTokenComplete -> " + json.toString());
                    // 103000 成功返回码(已成功获取取号token)
                    if (TextUtils.equals(resultCode, "103000") && json.has("token")) {
                        token = json.optString("token");
                        if (callback != null) {
                            callback.onResult(appId, token);
                        }

                        callback = null;
                    } else {
                        String msg = TextUtils.isEmpty(resultDesc) ? "未获取到token" : resultDesc;
                        // For example, {"resultCode":"","resultDesc":""} ends as
                        // notifyFailure("000001", "未获取到token").
                        resultCode = TextUtils.isEmpty(resultCode) ? "000001" : resultCode;
                        notifyFailure(resultCode, msg);
                    }
                }
            } else {
                notifyFailure("000006", "获取token信息为空");
            }
        } catch (Exception e) {
            // Closes the auth page on the error path as well, in case the throw came before the
            // close above.
            authHelper.quitAuthActivity();
            LogUtils2.warn("MobileRequester", "MobileRequester -> onGetTokenComplete", e);
            notifyFailure("000002", "获取信息异常");
        }
    }

    /**
     * Stores the listener before the SDK call so that both the token callback and the back-press
     * handler report to it. The new theme routes back press to onUserCancel, and any exception is
     * reported as 000004.
     */
    public void loginAuth(ResultListener listener) {
        try {
            callback = listener;
            AuthThemeConfig config = new AuthThemeConfig.Builder()
                    .setPrivacyState(true)
                    .setBackPressedListener(this::onUserCancel)
                    .build();
            getAuthHelper().setAuthThemeConfig(config);
            LogUtils2.info("MobileRequester", "MobileRequester -> fetchMobile -> " + "app_id: " + appId);
            // Passing this as the TokenListener makes the result arrive in onGetTokenComplete.
            authHelper.loginAuth(appId, appKey, this);
        } catch (Exception e) {
            notifyFailure("000004", "授权异常");
            LogUtils2.error("MobileRequester", "MobileRequester -> fetchMobile", e);
        }
    }

    /**
     * A back press on the auth page reports 000003 and clears the listener.
     */
    private void onUserCancel() {
        notifyFailure("000003", "用户返回");
    }
}
