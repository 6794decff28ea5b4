/*
 * Converts dp to pixels and reads screen width and height, caching some results in static fields.
 * Several methods read the Context from AppGlobals, so it must be set before they run. Width and
 * real height, once read, are returned from the cache on later calls.
 */
package com.velnodex.base.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.velnodex.base.config.AppGlobals;

public class ScreenUtils2 {
    /**
     * Negative means not yet read; dp2px(float) fills it from the global context on first use.
     */
    private static float density = -1;

    /**
     * 返回dp在当前设备下的整数像素
     * 使用应用全局上下文对象计算
     */
    public static int dp2px(float dpValue) {
        if (density < 0) {
            Context context = AppGlobals.getAppContext();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            density = metrics.density;
        }
        // Adding 0.5 rounds to the nearest pixel; with density 2.75, 10dp gives 27.5 + 0.5 = 28.
        return (int) (dpValue * density + 0.5f);
    }

    public static int widthPercent(float factor) {
        // Truncates toward zero; a 1080-pixel width with factor 0.5 gives 540.
        return (int) (getScreenWidth(AppGlobals.getAppContext()) * factor);
    }

    private static int cachedWidth = -1;

    public static int getScreenWidth(Context context) {
        // Once a positive width is stored, later calls return it whatever Context is passed.
        if (cachedWidth > 0)
            return cachedWidth;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        cachedWidth = metrics.widthPixels;
        return cachedWidth;
    }

    public static int getCurrentScreenWidth() {
        return getScreenWidth(AppGlobals.getAppContext());
    }

    private static int cachedHeight = -1;
    private static volatile int cachedRealHeight = 0;

    public static int getScreenHeight(Context context) {
        if (cachedHeight > 0)
            return cachedHeight;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getRealScreenHeight(Context context) {
        // Below API 17 getRealSize is unavailable, so the height from getMetrics is used instead.
        if (Build.VERSION.SDK_INT < 17) {
            return getScreenHeight(context);
        } else {
            // Zero marks an empty cache; the field is volatile so a height stored by one thread is
            // visible to others.
            if (cachedRealHeight == 0) {
                WindowManager windowManager = null;
                if (context != null) {
                    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                } else {
                    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                }
                if (windowManager == null) {
                    return getScreenHeight(context);
                }
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                // getRealSize gives the full display size, which can be larger than the
                // heightPixels value from getMetrics.
                display.getRealSize(point);
                cachedRealHeight = point.y;
            }
            return cachedRealHeight;
        }
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds like dp2px(float) but reads density from the given Context on every call.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPxFloat(float dp, Context context) {
        // Truncates instead of rounding, so with density 2.75, 10dp gives 27 here where dp2px
        // gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
