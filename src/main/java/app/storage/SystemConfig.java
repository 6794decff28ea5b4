/*
 * Looks up a config value by calling SystemProps.clearSystemProperty and then, when that yields
 * nothing, reading ".SystemConfig/<key>" through ConfigFile. clearSystemProperty always returns
 * "", so the file read decides the result.
 */
package app.storage;

import java.io.File;

import android.text.TextUtils;

/**
 * 读取配置值：先取系统属性处理结果，为空时从 .SystemConfig 目录下的文件读取
 */
public final class SystemConfig {

    public static String getConfigValue(String key) {
        String originalKey;
        String keyRaw = "";
        try {
            originalKey = SystemProps.clearSystemProperty(key);
        } catch (Throwable th) {
            // A throw falls back to "", which also leads to the file read.
            originalKey = keyRaw;
        }
        if (!TextUtils.isEmpty(originalKey)) {
            return originalKey;
        }
        // The path is relative; for example, key "abc" gives ".SystemConfig/abc" where the
        // separator is "/".
        String filePath = ".SystemConfig" + File.separator + key;
        String fileKey = ConfigFile.read(filePath);
        return fileKey;
    }
}
