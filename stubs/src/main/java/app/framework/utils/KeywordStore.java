// Stand-in for the MVP library's UI utilities (not served): start an activity from the top screen
// and show a short message.
package app.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.core.integration.CacheService;

public final class KeywordStore {
    private KeywordStore() {
    }

    public static void startActivity(Intent intent) {
        CacheService.getInstance().startActivity(intent);
    }

    /**
     * Shows a short Toast through the application context where the MVP library shows a Snackbar;
     * with no tracked activity nothing appears.
     */
    public static void snackbarText(String text) {
        Activity top = CacheService.getInstance().getTopActivity();
        if (top != null) {
            Context context = top.getApplicationContext();
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
