/*
 * Process-wide singleton facade that reads and writes typed preference values through
 * SpUtils.INSTANCE. init must run once with a Context to name the backing file after the package,
 * and later calls are ignored through the initialized flag. Every getter and putter delegates
 * straight to SpUtils. All putters except putObject, and remove as well, return this so that
 * writes can be chained.
 */
package app.privacy;

import android.content.Context;
import android.text.TextUtils;

import com.velnodex.base.utils.SpUtils;

import java.lang.reflect.Type;

public class PrefsStore {
    /**
     * True once init has started, whether or not it succeeded; isInitialized exposes it.
     */
    private boolean initialized;

    /**
     * The holder class is loaded on the first call, so the instance is created lazily and only
     * once.
     */
    public static PrefsStore getInstance() {
        return PrefsStore.SingletonHolder.INSTANCE;
    }

    public PrefsStore remove(String key) {
        SpUtils.INSTANCE.remove(key);
        return this;
    }

    public PrefsStore putString(String key, String value) {
        SpUtils.INSTANCE.putString(key, value);
        return this;
    }

    public void putObject(String key, Object obj) {
        SpUtils.INSTANCE.putObject(key, obj);
    }

    public PrefsStore putLong(String key, long value) {
        SpUtils.INSTANCE.putLong(key, value);
        return this;
    }

    public PrefsStore putInt(String key, int value) {
        SpUtils.INSTANCE.putInt(key, value);
        return this;
    }

    public PrefsStore putBoolean(String key, boolean value) {
        SpUtils.INSTANCE.putBoolean(key, value);
        return this;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    // The preferences file is named after the last segment of the package name
    public void init(Context context) {
        try {
            if (!this.initialized) {
                // The flag is set before any work, so if SpUtils.init throws, the exception is
                // printed but the store stays marked initialized and later init calls do nothing.
                this.initialized = true;
                String packageName = context.getPackageName();
                String extraName = "";
                if (!TextUtils.isEmpty(packageName)) {
                    // lastIndexOf returns -1 when there is no dot, so the whole name is kept.
                    // "com.example.reader" gives "reader", and "demo" gives "demo". A trailing dot
                    // yields "".
                    extraName = packageName.substring(packageName.lastIndexOf(".") + 1);
                }
                StringBuilder fileName = new StringBuilder();
                fileName.append("sp_");
                if (TextUtils.isEmpty(extraName)) {
                    // A package name ending in a dot, or an empty one, falls back to "sp_melronia".
                    extraName = "melronia";
                }

                fileName.append(extraName);
                String fileNameStr = fileName.toString();
                // The file name is "sp_" plus that segment, for example "sp_reader".
                SpUtils.INSTANCE.init(context, fileNameStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Missing keys read as "", 0L, 0 or false through these one-argument overloads.
     */
    public String getString(String key) {
        return this.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return SpUtils.INSTANCE.getString(key, defaultValue);
    }

    /**
     * T is inferred from the caller's assignment and is not checked against type here.
     */
    public <T> T getObject(String key, Type type) {
        return SpUtils.INSTANCE.getObject(key, type);
    }

    public long getLong(String key) {
        return this.getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return SpUtils.INSTANCE.getLong(key, defaultValue);
    }

    public int getInt(String key) {
        return this.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return SpUtils.INSTANCE.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return this.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return SpUtils.INSTANCE.getBoolean(key, defaultValue);
    }

    private PrefsStore() {
    }

    private static class SingletonHolder {
        private static PrefsStore INSTANCE = new PrefsStore();

        private SingletonHolder() {
        }
    }
}
