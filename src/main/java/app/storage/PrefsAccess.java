/*
 * Thin SharedPreferences helpers: one reads a single string, and the other writes a map of strings
 * in a single commit.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences 字符串读写工具类
 */
public final class PrefsAccess {

    public static String getString2(Context context, String prefsName, String key, String defValue) {
        // Mode 0 is MODE_PRIVATE.
        return context.getSharedPreferences(prefsName, 0).getString(key, defValue);
    }

    public static void putStrings(Context context, String name, Map<String, String> properties) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, 0).edit();
        // All entries go into one editor, so they are written together; commit writes
        // synchronously on the calling thread, unlike apply.
        if (editor != null) {
            for (String key : properties.keySet()) {
                editor.putString(key, properties.get(key));
            }
            editor.commit();
        }
    }
}
