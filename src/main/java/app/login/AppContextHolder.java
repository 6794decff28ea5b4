/*
 * Shared singleton holding one Android Context; the nested holder class creates it on the first
 * getInstance call, and setContext fills it in.
 */
package app.login;

import android.content.Context;

public class AppContextHolder {
    private String TAG = AppContextHolder.class.getSimpleName();

    private Context context;

    private static class Instance {
        private static AppContextHolder instance = new AppContextHolder();
    }

    public static AppContextHolder getInstance() {
        return Instance.instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
