/*
 * Holds typed references to two image views of a popup layout, each assigned once by a subclass
 * constructor, while the base binding class takes the component, root view and observed-field
 * count.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CoverPopupBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView coverImage;

    protected CoverPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeImg, ImageView coverImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImg;
        this.coverImage = coverImg;
    }
}
