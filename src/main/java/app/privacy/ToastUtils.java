/*
 * Shows short or long toasts through the AppConfig context. The call is skipped when that context
 * is null, the text is empty or the resource id is zero. Long toasts are centred on screen, while
 * the others keep the default placement. Exceptions from Toast are caught and printed, so callers
 * never see them.
 */
package app.privacy;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.melronia.fsn.app.AppConfig;

public class ToastUtils {

    public static void showToast(String text) {
        try {
            if (AppConfig.getInstance().getContext() == null) return;
            if (TextUtils.isEmpty(text)) return;
            Toast.makeText(AppConfig.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(String text, int duration) {
        try {
            if (AppConfig.getInstance().getContext() == null) return;
            if (TextUtils.isEmpty(text)) return;
            // duration goes straight to makeText, so it should be LENGTH_SHORT or LENGTH_LONG.
            Toast.makeText(AppConfig.getInstance().getContext(), text, duration).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(int stringId) {
        try {
            if (AppConfig.getInstance().getContext() == null) return;
            // Zero is never a valid resource id, so it is treated as no message.
            if (stringId == 0) return;
            Toast.makeText(AppConfig.getInstance().getContext(), stringId, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLongToast(String text) {
        try {
            if (AppConfig.getInstance().getContext() == null) return;
            if (TextUtils.isEmpty(text)) return;
            Toast toast = Toast.makeText(AppConfig.getInstance().getContext(), text, Toast.LENGTH_LONG);
            // Only the long variants move the toast to the centre of the screen.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLongToast(int stringId) {
        try {
            if (AppConfig.getInstance().getContext() == null) return;
            if (stringId == 0) return;
            Toast toast = Toast.makeText(AppConfig.getInstance().getContext(), stringId, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
