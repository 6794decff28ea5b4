/*
 * Converts dp and sp to pixels using the display metrics of the AppConfig context or a given
 * context, and reads or overrides screen brightness. setBrightness changes only the given
 * Activity's window and leaves the system setting untouched. It takes values on the same 0..255
 * scale that getSystemBrightness returns.
 */
package app.privacy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.melronia.fsn.app.AppConfig;

public class ScreenUtils2 {

    /**
     * Tag under which setBrightness logs its failures.
     */
    private static String TAG = "__my";

    /**
     * 获取屏幕的宽度（单位：px）
     *
     * @return 屏幕宽px
     */
    public static int getScreenWidth() {
        return AppConfig.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * 获取屏幕的高度 （单位：px）
     *
     * @return 屏幕高px
     */
    public static int getScreenHeight() {
        return AppConfig.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px
     *
     * @param Context  上下文
     * @param dpValue  dp值
     * @return dpVlue大小的px值
     */
    public static int dpToPx(Context Context, float dpValue) {
        final float scale = Context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values half up: 10 dp at density 2.75 is
        // 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static final int dpToPx(float dpValue) {
        final float scale = AppConfig.getInstance().getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int spToPx(float spValue) {
        final float scale = AppConfig.getInstance().getContext().getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so the user's font-size setting is included.
        return (int) (spValue * scale + 0.5f);
    }

    public static void setBrightness(Context context, int brightness) {
        // The int overload only widens the value to float.
        setBrightness(context, (float) brightness);
    }

    public static void setBrightness(Context context, float brightness) {
        try {
            // The context must be an Activity. Any other type throws a ClassCastException, which
            // is logged below.
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // BRIGHTNESS_OVERRIDE_NONE is passed through unscaled, so the window goes back to
            // following the system brightness.
            if (brightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
                lp.screenBrightness = brightness;
            } else {
                // Values at or below 0 become 0.05 before dividing by 255, giving a small positive
                // fraction rather than 0. 128 gives about 0.502.
                lp.screenBrightness = (brightness <= 0 ? 0.05f : brightness) / 255;
            }
            window.setAttributes(lp);
        } catch (Exception e) {
            Log.e(TAG, "设置当前的亮度值失败：", e);
        }
    }

    /** The system's screen brightness, on the 0..255 scale setBrightness takes. */
    public static int getSystemBrightness(Activity activity) {
        // 125 is returned when the setting is absent.
        return android.provider.Settings.System.getInt(activity.getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS, 125);
    }
}
