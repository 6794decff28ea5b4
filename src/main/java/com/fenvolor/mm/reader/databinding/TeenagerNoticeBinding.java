/*
 * Holds typed references to the close button and two text views of a notice layout, each assigned
 * once by a subclass constructor, while the base class takes the component, root and
 * observed-field count.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class TeenagerNoticeBinding extends ViewDataBinding {
    @NonNull
    public final ShapeTextView closeButton;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView teenagersModeText;

    protected TeenagerNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeTextView closeButton, TextView contentText, TextView teenagersModeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.contentText = contentText;
        this.teenagersModeText = teenagersModeText;
    }
}
