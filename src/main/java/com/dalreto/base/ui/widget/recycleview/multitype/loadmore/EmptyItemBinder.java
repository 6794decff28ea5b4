/*
 * Builds the empty row in code as a vertical LinearLayout, with an ImageView above a TextView, and
 * keeps both views in the holder. On each bind it applies the item's background, padding, top
 * margin, icon and text. Everything is reapplied on every bind because holders are reused across
 * items.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.loadmore;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;

/**
 * Shows the empty-list row: the icon, when it has one and it is visible, over the text.
 */
public class EmptyItemBinder extends ItemViewBinder<EmptyItem, EmptyItemBinder.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // RecyclerView.LayoutParams extends MarginLayoutParams; onBindViewHolder relies on that
        // when it casts to set topMargin.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        ImageView icon = new ImageView(parent.getContext());
        layout.addView(icon, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(parent.getContext());
        text.setTextColor(Color.parseColor("#999999"));
        text.setGravity(Gravity.CENTER);
        layout.addView(text, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(layout, icon, text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, EmptyItem item) {
        View root = holder.itemView;
        root.setBackgroundColor(item.backgroundColor);
        root.setPadding(0, item.paddingTop, 0, item.paddingBottom);
        ((ViewGroup.MarginLayoutParams) root.getLayoutParams()).topMargin = item.top;
        // Example: with res 0, the icon is GONE whatever the visibility is. With res set and
        // VISIBLE, the image is set and shown. With res set and INVISIBLE, it keeps its space but
        // no image is set on this bind.
        if (item.exceptionIconRes != 0 && item.exceptionIconVisibility == View.VISIBLE) {
            holder.icon.setImageResource(item.exceptionIconRes);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(item.exceptionIconRes == 0 ? View.GONE : item.exceptionIconVisibility);
        }
        holder.text.setText(item.content);
        // The single-argument setTextSize uses sp, which matches EmptyItem's default of 14.
        holder.text.setTextSize(item.textSize);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView text;

        Holder(View itemView, ImageView icon, TextView text) {
            super(itemView);
            this.icon = icon;
            this.text = text;
        }
    }
}
