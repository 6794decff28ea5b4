/*
 * Produces lowercase hex MD5 strings. The salted variants join their inputs with "$" and the salt
 * from AppConfig2, then pass the result to md5; they return "" on empty input, and md5 returns ""
 * on failure.
 */
package app.privacy;

import android.text.TextUtils;

import com.melronia.fsn.app.AppConfig2;
import com.velnodex.base.utils.LogUtils2;

import java.security.MessageDigest;

/**
 * 摘要算法处理
 */
public class DigestUtils {

    /**
     * 使用md5算法计算摘要
     *
     * @param password
     */
    public static String md5(String password) {
        // Starts empty, so any exception (a null password, for example) yields "" rather than
        // null.
        String strDes = "";
        try {
            //声明摘要对象
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            //计算摘要
            md5.update(password.getBytes());
            // MD5 yields 16 bytes, so a successful result is 32 hex characters.
            byte[] bytes = md5.digest();

            StringBuffer des = new StringBuffer();
            int tmp;
            //把数组每一字节（一个字节占八位）换成16进制连成md5字符串
            for (int i = 0; i < bytes.length; i++) {
                // Java bytes are signed; adding 256 maps -1 to 255, so toHexString gives "ff"
                // instead of "ffffffff".
                tmp = bytes[i];
                if (tmp < 0) {
                    tmp = tmp + 256;
                }
                // Values below 16 get a leading zero, so 10 becomes "0a" and every byte takes two
                // characters.
                if (tmp < 16) {
                    des.append("0");
                }
                des.append(Integer.toHexString(tmp));
            }
            strDes = des.toString();
        } catch (Exception e) {
            LogUtils2.error("Melronia-log", "Failed to encode with MD5.", e);
        }
        return strDes;
    }

    /**
     * 将字符串与应用内盐值拼接后计算md5
     *
     * @param password 原始字符串
     * @return md5后的十六进制字符串，输入为空时返回空字符串
     */
    public static String md5WithAppKey(String password) {
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        // Example: "abc" with salt S hashes the string "abc$S".
        return DigestUtils.md5(password + "$" + AppConfig2.INSTANCE.getSalt());
    }

    /**
     * 通过两个元素和应用内盐值计算md5
     *
     * @param element1 第一个元素
     * @param element2 第二个元素
     * @return 返回md5后的结果
     */
    public static String md5WithPair(String element1, String element2) {
        if (TextUtils.isEmpty(element1)) {
            return "";
        }
        if (TextUtils.isEmpty(element2)) {
            return "";
        }
        return DigestUtils.md5(element1 + "$" + element2 + "$" + AppConfig2.INSTANCE.getSalt());
    }

    public static String md5WithNumber(String message, int value) {
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        // Here no "$" sits between the value and the salt: message "a", value 7 and salt S hash
        // "a$7S".
        return DigestUtils.md5(message + "$" + value + AppConfig2.INSTANCE.getSalt());
    }
}
