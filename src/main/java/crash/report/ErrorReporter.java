/*
 * Until AppConfig holds a context, an exception passed in is dropped unreported; afterwards
 * MobclickAgent sends it with that context.
 */
package crash.report;

import com.melronia.fsn.app.AppConfig;
import com.umeng.analytics.MobclickAgent;

/** Sends a caught exception to the analytics service's error report. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable e) {
        if (AppConfig.getInstance().getContext() != null) {
            MobclickAgent.reportError(AppConfig.getInstance().getContext(), e);
        }
    }
}
