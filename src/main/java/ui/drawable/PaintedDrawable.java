/*
 * Base Drawable that owns one filled, anti-aliased Paint with a default grey colour and routes
 * colour, alpha and colour filter to it; subclasses draw with that paint.
 */
package ui.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class PaintedDrawable extends Drawable {
    protected Paint paint;

    protected PaintedDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFAAAAAA);
    }

    public void setColor(int color) { paint.setColor(color); }

    @Override
    public void setAlpha(int alpha) { paint.setAlpha(alpha); }

    @Override
    public void setColorFilter(ColorFilter cf) { paint.setColorFilter(cf); }

    /**
     * Always reported as translucent, whatever the current colour.
     */
    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
