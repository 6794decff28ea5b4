/*
 * Caches Typeface objects created from asset paths in a static HashMap keyed by path.
 */
package app.privacy;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * 字体缓存工具类
 */
public class TypefaceCache {

    /**
     * Entries stay for the life of the process; nothing removes them.
     */
    private static HashMap<String, Typeface> cache = new HashMap<>();

    /**
     * 加载字体类型
     * 如果字体缓存中已经存在了对应的字体，则直接返回缓存的字体；否则创建字体并放入缓存中
     *
     * @param path    字体路径
     * @param context 上下文
     * @return 字体类型
     */
    public static Typeface loadTypeface(String path, Context context) {
        Typeface typeface = cache.get(path);
        if (typeface == null) {
            try {
                // A path that fails returns null and is not cached, so the next call tries the
                // asset again.
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (Exception e) {
                return null;
            }
            cache.put(path, typeface);
        }
        return typeface;
    }
}
