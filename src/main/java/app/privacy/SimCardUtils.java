/*
 * Reads per-slot SIM information by calling int-argument TelephonyManager and SubscriptionManager
 * methods by name through reflection. getSimOperator first checks isSimActive for the slot. It
 * then maps the slot to a subscription id with getSubId and passes that id to the reflective call.
 * Failures are caught inside each reflective call and turn into null or -1.
 */
package app.privacy;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

public class SimCardUtils {
    private static final String TAG = "my_______________";

    public SimCardUtils() {
    }

    /**
     * Looks up a public method with this name and a single int parameter on the service's runtime
     * class, then invokes it. Any failure, such as no such method, yields null.
     */
    public static Object invokeTelephonyMethod(Context ctx, String methodName, int simId) {
        TelephonyManager telephonyMgr = (TelephonyManager)ctx.getSystemService("phone");

        try {
            Class<?> telephonyClass = Class.forName(telephonyMgr.getClass().getName());
            Method method = telephonyClass.getMethod(methodName, Integer.TYPE);
            Object ob_phone = method.invoke(telephonyMgr, simId);
            if (ob_phone != null) {
                return ob_phone;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @RequiresApi(api = 22)
    public static String getSimOperator(Context ctx, int simId) {
        String data = null;
        if (isSimActive(ctx, simId)) {
            // The operator call receives the subscription id, while isSimActive above uses the
            // slot index. If the mapping fails, -1 is passed.
            data = (String)invokeTelephonyMethod(ctx, "getSimOperator", getSubId(ctx, simId));
        }

        return data;
    }

    @RequiresApi(api = 22)
    public static int getSubId(Context ctx, int simId) {
        SubscriptionManager telephonyMgr = (SubscriptionManager)ctx.getSystemService("telephony_subscription_service");

        try {
            Class<?> telephonyClass = Class.forName(telephonyMgr.getClass().getName());
            Method method = telephonyClass.getMethod("getSubId", Integer.TYPE);
            // Only the first element of the returned int array is used. An empty array throws
            // inside the try and gives -1.
            Object ob_phone = method.invoke(telephonyMgr, simId);
            if (ob_phone != null) {
                Log.d(TAG, "slotId:" + simId + ";" + ((int[])ob_phone)[0]);
                return ((int[])ob_phone)[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    public static boolean isSimActive(Context ctx, int simId) {
        Object result = invokeTelephonyMethod(ctx, "getSimState", simId);
        if (result != null) {
            int res = Integer.parseInt(result.toString());
            // 0 and 1 are TelephonyManager's SIM_STATE_UNKNOWN and SIM_STATE_ABSENT, so every
            // other state, including locked ones, counts as active. A null result counts as
            // inactive.
            if (res != 1 && res != 0) {
                return true;
            }
        }

        return false;
    }
}
