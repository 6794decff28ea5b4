/*
 * Holds one static, publicly writable Bitmap.Config, by default ARGB_8888 (four bytes per pixel).
 */
package com.melronia.fsn.widget.page.anim;

import android.graphics.Bitmap;

public class AnimConfig {

    //缓存的位图的格式
    public static Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

}
