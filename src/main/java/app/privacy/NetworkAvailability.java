/*
 * Reports whether ConnectivityManager has an active network and whether that network is available,
 * using the application context from AppConfig.
 */
package app.privacy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melronia.fsn.app.AppConfig;

/**
 * 用于检测当前设备网络可用性的工具类
 *
 * 提供静态方法判断当前手机是否可以正常上网
 */
public class NetworkAvailability {

    /**
     * 检查当前设备是否有可用的网络连接
     *
     * @return true 如果有可用的网络连接，否则 false
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppConfig.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        try {
            // Exceptions from the lookup are printed and treated as no active network.
            networkInfo = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No active network returns false.
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        }
        return false;
    }
}
