// Stand-in for the LoadSir library (not served): one load state (empty, error, ...) with the
// layout it shows.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {
    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    /** Inflates this state's layout; a tap on it asks the page to load again. */
    public View createView(Context context, OnReloadListener listener) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), null);
        if (listener != null) {
            view.setOnClickListener(listener::onReload);
        }
        return view;
    }
}
