/*
 * A MultiType binder for rows built with data binding. onCreateViewHolder inflates the binding and
 * stores it in the holder, and convert fetches the binding back each time a row is bound. When a
 * variable id was given, the item is set into that variable; coverBinding adds the rest, and
 * pending bindings are then executed immediately.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.apapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * An item binder whose row is a data-binding layout. With a variable id, the item is set on the
 * binding as that variable; coverBinding fills the rest.
 */
public abstract class BaseBindingItemBinder<T, B extends ViewDataBinding> extends BaseItemBinder<T> {
    private final int variableId;

    public BaseBindingItemBinder() {
        this(0);
    }

    /**
     * @param variableId the binding variable that takes the item; 0 sets none
     */
    public BaseBindingItemBinder(int variableId) {
        this.variableId = variableId;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Recorded each time a row is created, so subclasses can use the list's context in
        // convert.
        mContextOnItemBinder = parent.getContext();
        B binding = DataBindingUtil.inflate(inflater, getViewLayoutId(), parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        // convert reads the binding back from the holder instead of searching views, so this step
        // has to come before the holder is used.
        holder.setBinding(binding);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder holder, T item, int position, List<Object> payloads) {
        B binding = (B) holder.getBinding();
        // With the no-argument constructor the id is 0, so no variable is set and coverBinding
        // must fill the row.
        if (variableId != 0) {
            binding.setVariable(variableId, item);
        }
        coverBinding(binding, item, position, payloads);
        // Applies the new values now instead of on the next frame, so a recycled row does not
        // briefly show the previous item.
        binding.executePendingBindings();
    }

    protected void coverBinding(B binding, T item, int position, List<Object> payloads) {
    }
}
