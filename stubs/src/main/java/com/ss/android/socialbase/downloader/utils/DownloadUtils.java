// Stand-in for the download helper of the Pangle ad SDK (com.ss.android, not served): asks Android
// whether the app holds a permission.
package com.ss.android.socialbase.downloader.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class DownloadUtils {
    private DownloadUtils() {
    }

    public static boolean checkPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
