/*
 * Static constants for reader pages: a fixed list of update-request tips with a random picker, and
 * three ratio pairs chosen by the configured line-spacing mode.
 */
package com.melronia.fsn.widget.page;

import android.util.Pair;

import app.reader.ReaderConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PageConstant {
    /**
     * Double-brace initialisation builds an anonymous ArrayList subclass that holds the ten tips.
     */
    public static final List<String> updateTips = new ArrayList<String>() {{
        add("快点更新吧！");
        add("催更！催更！催更啦！");
        add("加鸡腿求快更");
        add("不过瘾求更新");
        add("作者大大快更新");
        add("快更！等不及了！");
        add("加油啊！快点更新吧！");
        add("求作者尽快更新");
        add("等着着急，速更！");
        add("赶紧更新");
    }};
    /**
     * Only the first component grows with size (0.8, 1, 1.25); the second is 0.4 for small and 0.5
     * for the default and large pairs.
     */
    private static final Pair<Float, Float> SMALL_RATIO = new Pair(0.8f, 0.4f);
    private static final Pair<Float, Float> DEFAULT_RATIO = new Pair(1f, 0.5f);
    private static final Pair<Float, Float> LARGE_RATIO = new Pair(1.25f, 0.5f);

    /**
     * Maps line-spacing mode 1 to small, 3 to large, and any other mode to the default pair.
     */
    public static Pair<Float, Float> getRatio() {
        int size = ReaderConfig.getInstance().getLineExtraMode();
        if (size == 1) {
            return SMALL_RATIO;
        } else if (size == 3) {
            return LARGE_RATIO;
        } else {
            return DEFAULT_RATIO;
        }
    }

    public static String randomUpdateTip() {
        // A new Random is made on each call, and nextInt(size) gives an index from 0 to size-1, so
        // any tip can be picked; an empty list would make nextInt throw.
        return updateTips.get(new Random().nextInt(updateTips.size()));
    }
}
