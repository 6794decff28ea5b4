// Stand-in for the LoadSir library (not served): shows one load state over a page, or the page
// itself.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.kingja.loadsir.callback.Callback;

public class LoadService<T> {
    private final FrameLayout stateLayer;
    private final Callback.OnReloadListener listener;
    private final LoadSir loadSir;

    LoadService(Object target, Callback.OnReloadListener listener, LoadSir loadSir) {
        this.listener = listener;
        this.loadSir = loadSir;
        View content;
        if (target instanceof Activity) {
            content = ((Activity) target).findViewById(android.R.id.content);
        } else if (target instanceof Fragment) {
            content = ((Fragment) target).getView();
        } else {
            content = (View) target;
        }
        stateLayer = new FrameLayout(content.getContext());
        stateLayer.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent == null) {
            ((ViewGroup) content).addView(stateLayer, new FrameLayout.LayoutParams(-1, -1));
        } else {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeView(content);
            FrameLayout wrapper = new FrameLayout(content.getContext());
            wrapper.addView(content, new FrameLayout.LayoutParams(-1, -1));
            wrapper.addView(stateLayer, new FrameLayout.LayoutParams(-1, -1));
            parent.addView(wrapper, index, params);
        }
        if (loadSir.defaultCallback != null) {
            showCallback(loadSir.defaultCallback);
        }
    }

    public void showCallback(Class<? extends Callback> state) {
        Callback callback = null;
        for (Callback c : loadSir.callbacks) {
            if (c.getClass() == state) {
                callback = c;
            }
        }
        // A state class that was never added to the builder is made here by reflection, where real
        // LoadSir throws IllegalArgumentException.
        if (callback == null) {
            try {
                callback = state.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no such load state: " + state, e);
            }
        }
        stateLayer.removeAllViews();
        stateLayer.addView(callback.createView(stateLayer.getContext(), listener));
        stateLayer.setVisibility(View.VISIBLE);
    }

    public void showSuccess() {
        stateLayer.removeAllViews();
        stateLayer.setVisibility(View.GONE);
    }
}
