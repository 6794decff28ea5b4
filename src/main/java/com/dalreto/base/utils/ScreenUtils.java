/*
 * Pixel sizes for layout code. Most values come from the system Resources' display metrics, which
 * need no context. The real height asks the WindowManager and falls back to those metrics when
 * there is none.
 */
package com.dalreto.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen sizes and unit conversion. The methods without a context read the system display metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dip2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, plus 0.5 gives 28 rather than 27.
        return (int) (dpValue * density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * The full height of the display, system bars included.
     */
    public static int getScreenRealHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getSystemService can return null. The metrics height is then used instead, which may not
        // include the system bars.
        if (windowManager == null) {
            return getScreenHeight();
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such dimension exists, and the height is then reported
        // as 0.
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    /**
     * The given share of the screen width, in pixels.
     */
    public static int getWidthRate(float rate) {
        // The cast truncates: rate 0.33 on a 1080 px wide screen gives 356.4, returned as 356.
        return (int) (getScreenWidth() * rate);
    }
}
