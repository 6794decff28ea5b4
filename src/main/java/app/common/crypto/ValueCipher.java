/*
 * Turns strings into Base64 AES ciphertext and back. The 16-byte AES key is the first half of the
 * SHA-256 digest of a key text, and getKey supplies the key text the app uses, read from
 * AppConfig2's salt. Decryption needs the same key text that encrypted the value.
 */
package app.common.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.melronia.fsn.app.AppConfig2;

/** Encrypts values for the secure preferences: AES with a key derived from the given text, Base64 out. */
public final class ValueCipher {
    private ValueCipher() {
    }

    public static String getKey() {
        return AppConfig2.INSTANCE.getSalt();
    }

    public static String encrypt(String key, String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secret(key));
        // PKCS5 padding rounds the UTF-8 bytes up to a multiple of 16, so a 5-byte value becomes
        // 16 bytes and then 24 Base64 characters.
        return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String key, String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secret(key));
        return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec secret(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
