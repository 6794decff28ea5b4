/*
 * A text view that draws its own background as a GradientDrawable, built from a solid color or a
 * two-stop gradient, corner radii and an optional stroke. It switches background, text color and
 * text between an enabled set and a disabled set. initAttrs fills the shared fields from the
 * ShapeView attributes at construction. Later, setEnableCanClick or setEnabledPlus reapply
 * whichever set matches the state. Most background paths end in setBackground(int, float[],
 * int...), which reads orientation, stroke and isEnablePlus from the fields.
 */
package com.dalreto.base.ui.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalreto.base.R;

public class ShapeTextView extends AppCompatTextView {

    protected int orientation;
    protected float[] radius;
    /**
     * Enabled background colors: one entry means a solid fill, two or more mean a gradient, null
     * means no fill.
     */
    int[] colors = null;
    int textColor = 0;
    int textDisableColor = 0;
    int disableColors[] = null;
    /**
     * Tracks the appearance state only. It is separate from View's enabled flag unless
     * setEnabledPlus is used.
     */
    boolean isEnablePlus = true;
    int strokeColor = 0;
    int disableStrokeColor = 0;
    int stroke = 0;
    String enableText;
    String disableText;

    /**
     * Without attributes every field keeps its default: radius and colors are null and stroke is
     * 0. Nothing custom is drawn until a setter applies a background.
     */
    public ShapeTextView(Context context) {
        super(context);
    }

    public void changeBackground(int... colors) {
        // Uses the given colors without storing them, so a later setEnableCanClick(true) brings
        // back the stored enabled colors.
        setBackground(orientation, radius, colors); // 修改颜色的方法
    }

    public String getDisableText() {
        return disableText;
    }

    public String getEnableText() {
        return enableText;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setBackground(int orientation, float radius, int... colors) {
        // Expands one radius into the eight values GradientDrawable expects, an x and y pair for
        // each corner. Example: 12 becomes twelve repeated eight times.
        setBackground(orientation, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, colors);
    }

    /**
     * Only stores the colors; they show on the next setEnableCanClick(false).
     */
    public void setDisableBackground(int... cols) {
        disableColors = cols;
    }

    public void setDisableText(String text) {
        disableText = text;
    }

    public void setEnableBackground(int... color) {
        colors = color;
    }

    /**
     * Sets isEnablePlus first, so the stroke color chosen inside setBackground matches the new
     * state.
     */
    public void setEnableCanClick(boolean flag) {
        isEnablePlus = flag;
        // The text is swapped only when both texts are known. If either is null, the current text
        // stays.
        if (disableText != null && enableText != null) {
            setText(flag ? enableText : disableText);
        }
        if (flag) {
            // Runs when only radius is set too. colors may then be null, giving a drawable with
            // corners and stroke but no fill.
            if (colors != null || radius != null) {
                setBackground(orientation, radius, colors);
            }
            // A color of 0 counts as unset, so the current text color is kept.
            if (textColor != 0) {
                setTextColor(textColor);
            }
        } else {
            if (disableColors != null || radius != null) {
                setBackground(orientation, radius, disableColors);
            }
            if (textDisableColor != 0) {
                setTextColor(textDisableColor);
            }
        }
    }

    public void setEnableText(String text) {
        enableText = text;
    }

    /**
     * Changes View's real enabled state and the matching appearance together. setEnableCanClick
     * alone changes only the appearance.
     */
    public void setEnabledPlus(boolean enabled) {
        super.setEnabled(enabled);
        setEnableCanClick(enabled);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Stores and applies at once, whatever the current enabled state.
     */
    public void setShapeBackground(int... colors) {
        this.colors = colors;
        if (colors != null || radius != null) {
            setBackground(orientation, radius, colors);
        }
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        // Rebuilds from the stored enabled colors. The stroke is drawn only when stroke is
        // non-zero.
        setBackground(colors); // 描边的颜色变化
    }

    public void setTextDisableColor(int textDisableColor) {
        this.textDisableColor = textDisableColor;
    }

    public void setTextEnableColor(int textColor) {
        this.textColor = textColor;
    }

    public void setBackground(float radius, int color) {
        setBackground(orientation, radius, new int[]{color});
    }

    public void setBackground(int... colors) {
        setBackground(orientation, radius, colors);
    }

    /**
     * set background color
     *
     * @param orientation color orientation
     * @param radius      corners
     * @param colors      color
     */
    public void setBackground(int orientation, float[] radius, int... colors) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Two or more colors form a linear gradient. Orientation 1 runs left to right and any
        // other value top to bottom. Exactly one color gives a solid fill; null or empty gives no
        // fill.
        if (colors != null && colors.length > 1) {
            //set gradient color orientation
            if (orientation == 1) {
                gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            } else {
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            }
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setColors(colors);
        } else if (colors != null && colors.length == 1) {
            gradientDrawable.setColor(colors[0]);
        }
        if (stroke != 0) {
            // The stroke width is in pixels, taken from the sp_stroke dimension.
            gradientDrawable.setStroke(stroke, isEnablePlus ? strokeColor : disableStrokeColor);
        }
        gradientDrawable.setCornerRadii(radius);
        setBackground(gradientDrawable);
    }

    /**
     * set background color
     *
     * @param backgroundColor background color
     * @param radius          corners
     */
    public void setBackground(int backgroundColor, float[] radius) {
        // Leaves the stored radius unchanged and adds no stroke, so a later state switch reverts
        // to the stored shape.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadii(radius);
        setBackground(gradientDrawable);
    }

    /**
     * set background color
     *
     * @param backgroundColor background color
     * @param radius          corners in radius
     */
    public void setBackground(int backgroundColor, float radius) {
        // Unlike the float[] version, this overload stores the expanded radius, so later
        // setBackground and state switches reuse it.
        this.radius = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadii(this.radius);
        setBackground(gradientDrawable);
    }

    /**
     * 初始化属性
     *
     * @param attrs
     */
    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
            orientation = typedArray.getInt(R.styleable.ShapeView_orientation, 0);
            int backgroundColor = typedArray.getColor(R.styleable.ShapeView_sp_background, 0);
            int startColor = typedArray.getColor(R.styleable.ShapeView_sp_background_start, 0);
            int endColor = typedArray.getColor(R.styleable.ShapeView_sp_background_end, 0);
            // getDimension returns pixels already converted from the declared unit.
            float radiu = typedArray.getDimension(R.styleable.ShapeView_sp_radius, 0);

            int backgrounDisablecolor = typedArray.getColor(R.styleable.ShapeView_sp_disable_background, 0);
            int disablestartColor = typedArray.getColor(R.styleable.ShapeView_sp_disable_background_start, 0);
            int disableendColor = typedArray.getColor(R.styleable.ShapeView_sp_disable_background_end, 0);

            textColor = typedArray.getColor(R.styleable.ShapeView_sp_color, 0);
            textDisableColor = typedArray.getColor(R.styleable.ShapeView_sp_disable_color, 0);
            // Sets only the initial appearance state; View's enabled flag is left unchanged.
            isEnablePlus = typedArray.getBoolean(R.styleable.ShapeView_sp_enable, true);
            disableText = typedArray.getString(R.styleable.ShapeView_sp_disable_text);
            enableText = typedArray.getString(R.styleable.ShapeView_sp_enable_text);

            strokeColor = typedArray.getColor(R.styleable.ShapeView_sp_stroke_color, 0);
            disableStrokeColor = typedArray.getColor(R.styleable.ShapeView_sp_disable_stroke_color, 0);
            // The stroke width is cast to whole pixels, so a value such as 1.5 becomes 1.
            stroke = (int) typedArray.getDimension(R.styleable.ShapeView_sp_stroke, 0);
            float radiusTopLeft = typedArray.getDimension(R.styleable.ShapeView_sp_radius_top_left, 0);
            float radiusTopRight = typedArray.getDimension(R.styleable.ShapeView_sp_radius_top_right, 0);
            float radiusBottomRight = typedArray.getDimension(R.styleable.ShapeView_sp_radius_bottom_right, 0);
            float radiusBottomLeft = typedArray.getDimension(R.styleable.ShapeView_sp_radius_bottom_left, 0);
            typedArray.recycle();
            // Any non-zero corner attribute overrides sp_radius completely. Example: top-left 8
            // and the rest 0 round only the top-left corner, and sp_radius is ignored.
            if (radiusTopLeft != 0 || radiusTopRight != 0 || radiusBottomLeft != 0 || radiusBottomRight != 0) {
                radius = new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft};
            } else {
                if (radiu != 0) {
                    radius = new float[]{radiu, radiu, radiu, radiu, radiu, radiu, radiu, radiu};
                }
            }

            // A color of 0 is treated as unset, so an explicit transparent value behaves like a
            // missing one. With no solid color, the start and end colors form a two-stop gradient,
            // which is transparent when both are absent.
            if (backgroundColor != 0) {
                colors = new int[]{backgroundColor};
            } else {
                colors = new int[]{startColor, endColor};
            }

            if (backgrounDisablecolor != 0) {
                disableColors = new int[]{backgrounDisablecolor};
            } else {
                disableColors = new int[]{disablestartColor, disableendColor};
            }

            // colors is never null at this point, so whenever attributes exist a background is
            // always built, using the set chosen by sp_enable.
            if (colors != null || radius != null) {
                setBackground(orientation, radius, isEnablePlus ? colors : disableColors);
            }
            if (isEnablePlus) {
                if (textColor != 0) {
                    setTextColor(textColor);
                }
            } else {
                if (textDisableColor != 0) {
                    setTextColor(textDisableColor);
                }
            }
        }

    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read after super so the view is initialised before setBackground and
        // setTextColor run.
        initAttrs(attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
    }
}
