// Stand-in for the GDT ad SDK (com.qq.e; not served, ads are not rebuilt):
// a loaded feed ad view. The stand-in never loads one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NativeExpressADView extends FrameLayout {
    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract boolean isValid();

    public abstract void render();

    public abstract void destroy();
}
