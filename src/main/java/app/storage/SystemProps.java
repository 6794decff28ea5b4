/*
 * Removes the named JVM system property and always returns ""; any failure, such as a null key, is
 * swallowed.
 */
package app.storage;

/**
 * 清除指定的系统属性，始终返回空字符串
 */
public final class SystemProps {

    public static String clearSystemProperty(String key) {
        try {
            System.clearProperty(key);
        } catch (Throwable th) {
        }
        return "";
    }
}
