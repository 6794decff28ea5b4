/*
 * Answers whether a package is installed by asking PackageManager for its PackageInfo and treating
 * any exception as absent. The second method wraps this check for one fixed package name and shows
 * a toast when that package is missing.
 */
package app.privacy;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

/**
 * 用于检查指定包名的应用程序是否安装在设备上的工具类
 *
 * 提供方法判断某个应用包是否存在，如果不存在返回false，否则返回true
 */
public class AppInstallChecker {

    /**
     * 判断指定包名的应用是否已安装
     *
     * @param context 上下文
     * @param packageName 应用包名
     * @return true 已安装，false 未安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null context or an empty name returns false before PackageManager is called.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo pinfo = null;
        // Flags 0 asks only for basic info. A missing package shows up as an exception, which
        // leaves pinfo null and makes the result false.
        try {
            pinfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinfo != null;
    }

    /**
     * 判断支付宝是否已安装，未安装时弹出提示
     *
     * @param context 上下文
     * @return true 已安装，false 未安装
     */
    public static boolean isAlipayInstalled(Context context) {
        boolean isAlipayInstalled = isPackageInstalled(context, "com.eg.android.AlipayGphone");
        // The toast appears only on the false path; callers get the same boolean either way.
        if (!isAlipayInstalled) {
            ToastUtils.showToast("您还未安装支付宝");
        }
        return isAlipayInstalled;
    }

}
