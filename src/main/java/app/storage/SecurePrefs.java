/*
 * Stores and reads encrypted strings in SharedPreferences. putSecureString encrypts with
 * ValueCipher's key and writes through PrefsAccess; getSecureString reads through PrefsAccess and
 * decrypts. Both lock on SecurePrefs.class and swallow every Throwable.
 */
package app.storage;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import android.text.TextUtils;
import app.common.crypto.ValueCipher;

public class SecurePrefs {

    public static String getSecureString(Context context, String prefsName, String key) {
        synchronized (SecurePrefs.class) {
            String result = null;
            // Invalid arguments return null without touching storage.
            if (context == null || TextUtils.isEmpty(prefsName) || TextUtils.isEmpty(key)) {
                return null;
            }
            try {
                // A missing key reads as "", which skips decryption and returns null.
                String value = PrefsAccess.getString2(context, prefsName, key, "");
                if (!TextUtils.isEmpty(value)) {
                    result = ValueCipher.decrypt(ValueCipher.getKey(), value);
                }
                return result;
            } catch (Throwable th) {
                // Decryption failures also return null, so callers cannot tell a failure from an
                // absent value.
                return result;
            }
        }
    }

    public static void putSecureString(Context context, String prefsName, String key, String value) {
        synchronized (SecurePrefs.class) {
            // Invalid arguments are ignored without any signal to the caller.
            if (TextUtils.isEmpty(prefsName) || TextUtils.isEmpty(key) || context == null) {
                return;
            }
            try {
                // Failures in encryption or writing are swallowed, leaving any earlier stored
                // value in place.
                String encryptedValue = ValueCipher.encrypt(ValueCipher.getKey(), value);
                Map<String, String> map = new HashMap<>();
                map.put(key, encryptedValue);
                PrefsAccess.putStrings(context, prefsName, map);
            } catch (Throwable th) {
            }
        }
    }
}
