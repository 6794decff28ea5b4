package com.melronia.fsn.widget.page.ad;

import android.view.View;

/**
 * Attaches ad click handling to a view and detaches it again.
 */
public interface PageAdClickListener {
    void bindView(View view);

    void unbind();
}
