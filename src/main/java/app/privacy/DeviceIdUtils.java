/*
 * Builds a device identifier from build properties, reads the phone IMEI where the platform allows
 * it, and copies text to the clipboard. getUniqueId joins Build.SERIAL with a UUID that
 * getBoardUuid builds from hashes of build fields. It hashes the result with SHA-1 and hex-encodes
 * it in upper case. Every failure path falls back to a random UUID, which differs on each call.
 * getImei keeps its answer in a static field, so later calls skip the telephony lookup.
 */
package app.privacy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceIdUtils {

    /**
     * Null until first resolved. The empty string records that no IMEI is available.
     */
    private static String cachedImei;

    public static String getUniqueId(Context context) {
        StringBuilder sb = new StringBuilder();
        String serial = getSerial();
        // getBoardUuid returns "" on failure, so replace is never called on null.
        String boardUuid = getBoardUuid().replace("-", "");
        if (!TextUtils.isEmpty(serial)) {
            sb.append(serial);
            sb.append("|");
        }

        if (!TextUtils.isEmpty(boardUuid)) {
            sb.append(boardUuid);
        }

        String uniqueId;
        // When serial and board UUID are both empty there is nothing stable to hash, and a random
        // 32-character hex UUID is used instead.
        if (sb.length() > 0) {
            try {
                String hash = bytesToHex(sha1(sb.toString()));
                // sha1 returns an empty array on error, and bytesToHex turns that into "", so that
                // case also reaches the random fallback.
                if (!TextUtils.isEmpty(hash)) {
                    uniqueId = hash;
                } else {
                    uniqueId = UUID.randomUUID().toString().replace("-", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                uniqueId = UUID.randomUUID().toString().replace("-", "");
            }
        } else {
            uniqueId = UUID.randomUUID().toString().replace("-", "");
        }

        return uniqueId;
    }

    public static String getImei(Context context) {
        if (cachedImei != null) {
            return cachedImei;
        }

        // From Android 10 the IMEI is not read at all, and "" is cached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return cachedImei = "";
        }

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Below Android 8, getDeviceId is returned without caching, so each call queries it
            // again.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return tm.getDeviceId();
            }

            // A missing permission returns "" without caching it, so a later call can succeed once
            // the permission is granted.
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }

            cachedImei = tm.getImei();
            if (TextUtils.isEmpty(cachedImei)) {
                cachedImei = "";
            }

            return cachedImei;
        } catch (Exception e) {
            e.printStackTrace();
            cachedImei = "";
            return cachedImei;
        }
    }

    private static String bytesToHex(byte[] value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length; i++) {
            // Masking with 0xFF maps negative bytes to 0..255. Single hex digits get a leading
            // zero, so 0x0A becomes "0a" and then "0A".
            String str = Integer.toHexString(value[i] & 0xFF);
            if (str.length() == 1) {
                sb.append("0");
            }
            sb.append(str);
        }
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    private static String getBoardUuid() {
        try {
            String serial = Build.SERIAL;
            // each length modulo 10 is appended as a single digit
            String devIdShort = "3883756" +
                    Build.BOARD.length() % 10 +
                    Build.BRAND.length() % 10 +
                    Build.DEVICE.length() % 10 +
                    Build.HARDWARE.length() % 10 +
                    Build.ID.length() % 10 +
                    Build.MODEL.length() % 10 +
                    Build.PRODUCT.length() % 10 +
                    serial.length() % 10;
            // devIdShort is a fixed digit prefix plus one digit per field length modulo 10. Its
            // hashCode and the serial's hashCode, each an int widened to long, become the two
            // halves of the UUID.
            return new UUID(devIdShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String getSerial() {
        try {
            return Build.SERIAL;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    private static byte[] sha1(String data) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            sha1.reset();
            sha1.update(data.getBytes("UTF-8"));
            return sha1.digest();
        } catch (Exception ez) {
            // An empty array makes getUniqueId fall back to a random id.
            return "".getBytes();
        }
    }

    public static void copyToClipboard(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Label", content));
        // The success toast is shown as soon as setPrimaryClip returns.
        ToastUtils.showToast("复制成功");
    }
}
