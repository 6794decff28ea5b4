/*
 * Singleton that caches a numeric network type. refreshNetworkType stores the result of
 * queryNetworkType: 0 means no networks found, 1 means none connected (only on the pre-21 path), 2
 * means Wi-Fi present, 3 means mobile only, and -1 means an unmatched combination or a failure.
 * isMobileNetwork reads only this cache, which is stale until refreshNetworkType runs;
 * isNetworkConnected asks for the active network first and falls back to the cache.
 */
package app.privacy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.velnodex.base.config.AppGlobals;
import com.velnodex.base.utils.LogUtils2;

/**
 * 网络状态工具类
 */
public class NetworkState {
    /**
     * Built in the static block, so AppGlobals.getAppContext() is read once, when this class is
     * first initialised.
     */
    private static final NetworkState INSTANCE;
    private final Context context = AppGlobals.getAppContext();
    /**
     * Result of the last refreshNetworkType call; it is 0 until the first refresh.
     */
    private int networkType;

    static {
        INSTANCE = new NetworkState();
    }

    private int queryNetworkType() {
        // Stays 0 when there is no ConnectivityManager or no network.
        int networkType = 0;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr == null) {
                return networkType;
            }
            // API LEVEL 21 以下
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                NetworkInfo wifiNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                // Wi-Fi gives 2 whether or not mobile is also connected; only mobile alone gives
                // 3.
                if (wifiNetwork.isConnected() && mobileNetwork.isConnected()) { // Wifi+移动双开
                    networkType = 2;
                } else if (wifiNetwork.isConnected() && !mobileNetwork.isConnected()) { //WiFi
                    networkType = 2;
                } else if (!wifiNetwork.isConnected() && mobileNetwork.isConnected()) { //移动
                    networkType = 3;
                } else {
                    // With neither connected, the pre-21 path gives 1, while the newer path gives
                    // 0 for the same situation.
                    networkType = 1;
                }
            } else {
                Network[] networks = conMgr.getAllNetworks();
                if (networks == null || networks.length == 0) {
                    return networkType;
                }
                // 移动网络计 1，WiFi 计 3，按合计值区分网络组合
                int mask = 0;
                for (int i = 0; i < networks.length; i++) {
                    NetworkInfo networkInfo = conMgr.getNetworkInfo(networks[i]);
                    if (networkInfo != null) {
                        // Only connected networks of mobile or Wi-Fi type add to the sum; all
                        // other types add nothing.
                        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                            mask += 1;
                        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                            mask += 3;
                        }
                    }
                }
                switch (mask) {
                    case 0:
                        networkType = 0;
                        break;
                    case 1:
                    case 2:
                        networkType = 3;
                        break;
                    case 3:
                    case 4:
                    case 5:
                        networkType = 2;
                        break;
                    // Sums of 6 or more, such as two connected Wi-Fi networks, end up here as -1.
                    default:
                        networkType = -1;
                        break;
                }
            }
        } catch (Exception e) {
            // Any failure here reports -1.
            networkType = -1;
            LogUtils2.error("Melronia-log", TAG + " -> doQueryNetWorkType", e);
        }
        return networkType;
    }

    private static final String TAG = "_____________my";

    public static NetworkState getInstance() {
        return INSTANCE;
    }

    /**
     * 刷新当前网络类型
     */
    public void refreshNetworkType() {
        // Call this to update both isMobileNetwork and the fallback in isNetworkConnected.
        networkType = queryNetworkType();
    }

    /**
     * 判断网络是否连接
     */
    public boolean isNetworkConnected() {
        // 优先实时查询当前活动网络，失败时使用缓存的网络类型
        try {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conMgr.getActiveNetworkInfo();
            // A null active network falls through to the cached value instead of returning false.
            if (info != null) {
                return info.isAvailable();
            }
        } catch (Exception e) {
            LogUtils2.error("Melronia-log", TAG + " -> isNetworkConnected", e);
        }
        // In the cache fallback, 2, 3 and -1 all count as connected, while 0 and 1 do not.
        return networkType != 0 && networkType != 1;
    }

    /**
     * 判断当前是否仅连接移动网络
     */
    public boolean isMobileNetwork() {
        // Reads only the cache, so the answer reflects the last refresh.
        return networkType == 3;
    }
}
