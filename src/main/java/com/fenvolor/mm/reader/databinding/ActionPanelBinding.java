/*
 * Stores view references that a concrete subclass resolves and passes to the protected
 * constructor, which hands the binding component, root and local field count to ViewDataBinding
 * before it assigns each view.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

/**
 * Abstract holder for an action panel with one icon, four texts and seven buttons. Every field is
 * final and assigned once.
 */
public abstract class ActionPanelBinding extends ViewDataBinding {
    /**
     * The annotation does not check anything at run time, because the constructor stores whatever
     * it receives, so a view the subclass fails to find arrives here as null.
     */
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final ShapeTextView firstButton;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final ShapeTextView secondButton;
    @NonNull
    public final ShapeTextView thirdButton;
    @NonNull
    public final ShapeTextView fourthButton;
    @NonNull
    public final ShapeTextView fifthButton;
    @NonNull
    public final ShapeTextView sixthButton;
    @NonNull
    public final ShapeTextView seventhButton;

    /**
     * Text and button parameters interleave, with firstButton between thirdText and fourthText.
     * Subclasses must pass casts in exactly this order.
     */
    protected ActionPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImg, TextView firstText, TextView secondText, TextView thirdText, ShapeTextView firstButton, TextView fourthText, ShapeTextView secondButton, ShapeTextView thirdButton, ShapeTextView fourthButton, ShapeTextView fifthButton, ShapeTextView sixthButton, ShapeTextView seventhButton) {
        // Java requires this call before any field assignment. The local field count goes only to
        // the base class.
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter name differs from the field name. Only its position, first after the
        // count, decides which view lands here.
        this.iconImage = iconImg;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstButton = firstButton;
        this.fourthText = fourthText;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        // The five trailing buttons share one type, so only argument position keeps each one bound
        // to its own field.
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
    }
}
