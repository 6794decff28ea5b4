/*
 * Logs each analytics event or error locally, then forwards it to the Umeng MobclickAgent SDK with
 * the application context from AppConfig. onEvent and reportError flatten their varargs into one
 * string, joined by "-" and ":" respectively. onEventMap forwards a map unchanged, and
 * onProfileSignIn passes its argument to the SDK's sign-in call.
 */
package app.analytics;

import android.text.TextUtils;

import com.melronia.fsn.app.AppConfig;
import com.velnodex.base.utils.LogUtils2;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class Analytics {

    private static final String TAG = "_";

    /**
     * A null or empty map is dropped silently and is neither logged nor sent.
     */
    public static void onEventMap(String eventId, Map<String, Object> map) {
        if (map != null && map.size() != 0) {
            LogUtils2.info(TAG, "eventId:" + eventId + "   map:" + map);
            MobclickAgent.onEventObject(AppConfig.getInstance().getContext(), eventId, map);
        }
    }

    public static void onEvent(String eventId, String... params) {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (String param : params) {
            index++;
            sb.append(param);
            // The separator goes only between params, so ("a","b","c") gives "a-b-c" and a single
            // param gets none.
            if (index != params.length) {
                sb.append("-");
            }
        }
        String realParam = sb.toString();
        // No params, or one empty string, become "none".
        if (TextUtils.isEmpty(realParam)) {
            realParam = "none";
        }

        int length = realParam.length();
        // A value of 128 chars or more is cut to its first 120, while a 127-char value passes
        // whole, so a sent value is never longer than 127.
        if (length >= 128) {
            realParam = realParam.substring(0, 120);
        }

        LogUtils2.info(TAG, "eventId:" + eventId + "   param:" + realParam);
        MobclickAgent.onEvent(AppConfig.getInstance().getContext(), eventId, realParam);
    }


    public static void reportError(String... params) {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (String param : params) {
            index++;
            sb.append(param);
            if (index != params.length) {
                // Same joining as onEvent but with ":", so ("net","timeout") gives "net:timeout";
                // no length cap is applied here.
                sb.append(":");
            }
        }
        String realParam = sb.toString();
        if (TextUtils.isEmpty(realParam)) {
            realParam = "none";
        }

        LogUtils2.debug(TAG, "   error:" + realParam);
        MobclickAgent.reportError(AppConfig.getInstance().getContext(), realParam);
    }

    public static void onProfileSignIn(String phone) {
        MobclickAgent.onProfileSignIn(phone);
    }

}
