package com.melronia.fsn.widget.page.touch;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Page types of the reader. "content" is a page of text; every other type is drawn by the
 * delegate registered for it here.
 */
public class PageTextUtils {

    private static final Map<String, Class<? extends BaseReaderPageDelegate>> delegateClasses = new HashMap<>();

    static {
        // The page delegates open the recharge screens, which the reader engine does not depend
        // on: they are found by name.
        register("cover", "com.melronia.fsn.ui.delegate.CoverPageDelegate");
        register("ad", "com.melronia.fsn.ui.delegate.AdPageDelegate");
        register("unlock_chapter", "com.melronia.fsn.ui.delegate.UnlockPageDelegate");
        register("recharge", "com.melronia.fsn.ui.activity.recharge.delegate.RechargeDelegate");
        register("offline", "com.melronia.fsn.ui.delegate.OfflinePageDelegate");
    }

    private static void register(String pageType, String className) {
        try {
            delegateClasses.put(pageType, Class.forName(className).asSubclass(BaseReaderPageDelegate.class));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static Map<String, Class<? extends BaseReaderPageDelegate>> getDelegateClasses() {
        return delegateClasses;
    }

    public static boolean isOffline(String pageType) {
        return TextUtils.equals(pageType, "offline");
    }

    /**
     * A page that is not text, and so shows a delegate instead.
     */
    public static boolean isTipsPage(String pageType) {
        return pageType != null && !TextUtils.equals(pageType, "content");
    }
}
