package app.storage;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import android.text.TextUtils;
import app.common.crypto.ValueCipher;

/**
 * 将字符串加密后保存到 SharedPreferences 的工具类
 *
 * 使用方式：
 *   putSecureString(context, name, key, value)   加密保存
 */
public final class SecurePrefsWriter {

    /**
     * 将字符串数据加密后保存到 SharedPreferences 中
     * 此方法为同步方法，确保线程安全
     *
     * @param context     上下文
     * @param name        SharedPreferences 的文件名
     * @param key         存储的键名
     * @param value       要加密保存的字符串内容
     */
    public static synchronized void putSecureString(Context context, String name, String key, String value) {

        // A null context or an empty name or key returns without writing. Encryption and storage
        // failures are swallowed, so callers get no signal.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            return;
        }

        // This method locks on SecurePrefsWriter, not on SecurePrefs, so the two writers do not
        // exclude each other.
        if (context == null) {
            return;
        }
        try {
            String cipherText = ValueCipher.encrypt(ValueCipher.getKey(), value);
            Map<String, String> ps = new HashMap<>();
            ps.put(key, cipherText);
            PrefsAccess.putStrings(context, name, ps);
        } catch (Throwable th) {
        }
    }
}
