/*
 * Reports whether the device defines the system property ro.miui.ui.version.name, caching the
 * answer in a static Boolean so the lookup runs once per process. Below API 26 it loads build.prop
 * from the system root directory; from API 26 it calls the hidden SystemProperties.get by
 * reflection.
 */
package com.melronia.fsn.widget.seekbar;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

class MiuiDetector {

    private static Boolean cachedResult;
    private static Properties buildProps = new Properties();

    static boolean isMiui() {
        // After the first call the cached value is returned and neither path runs again.
        if (cachedResult != null) {
            return cachedResult;
        }
        if (Build.VERSION.SDK_INT < 26) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                buildProps.load(inputStream);
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            // If loading failed, buildProps stays empty and the result is false.
            cachedResult = buildProps.containsKey("ro.miui.ui.version.name");
        } else {
            try {
                Class<?> className = Class.forName("android.os.SystemProperties");
                Method getMethod = className.getDeclaredMethod("get", new Class<?>[]{String.class});
                String result = (String) getMethod.invoke(null, new Object[]{"ro.miui.ui.version.name"});
                // A null or empty property value counts as not present.
                cachedResult = !TextUtils.isEmpty(result);

            } catch (Exception ignore) {
                // Any reflection or invocation failure is treated as not present.
                cachedResult = false;
            }
        }

        return cachedResult;
    }
}
