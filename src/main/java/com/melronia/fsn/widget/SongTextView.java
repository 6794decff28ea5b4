/*
 * Text view that applies the font from TypefaceCache in each of its three constructors. It shows
 * that font whether it is created in code or inflated from XML.
 */
package com.melronia.fsn.widget;

import app.privacy.TypefaceCache;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SongTextView extends AppCompatTextView {

    public SongTextView(Context context) {
        super(context);
        applyTypeface(context);
    }

    /**
     * Shared by every constructor, so each creation path ends with the same typeface.
     */
    private void applyTypeface(Context context) {
        setTypeface(TypefaceCache.loadTypeface("sourceziti.ttf", context));
    }

    public SongTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    public SongTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context);
    }
}
