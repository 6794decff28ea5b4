/*
 * Binds a notice layout whose root is a RelativeLayout. The public constructor scans the view into
 * a four-slot array placed by viewsWithIds. The private constructor casts the slots into the
 * inherited fields, tags the root and schedules a first rebind. No variables or observable fields
 * exist, so each rebind just clears dirtyFlags.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.melronia.ad.R;

public class TeenagerNoticeDialogBinding extends TeenagerNoticeBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    // Maps view ids to their index in the bindings array.
    static {
        viewsWithIds.put(R.id.tv_content, 1);
        viewsWithIds.put(com.fenvolor.manyue.reader.R.id.tv_teenagers_mode, 2);
        viewsWithIds.put(com.fenvolor.manyue.reader.R.id.btn_close, 3);
    }

    public TeenagerNoticeDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includedLayouts, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private TeenagerNoticeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: slot 3 becomes closeButton, slot 1 contentText
        // and slot 2 teenagersModeText, and a view of another type in a slot throws
        // ClassCastException.
        super(bindingComponent, root, 0, (ShapeTextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root view before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, since the layout declares no variables.
        return true;
    }
}
