package com.melronia.fsn.widget.page.ad;

import android.view.View;

/**
 * Clicks on an ad's close button and on its "next" action.
 */
public interface PageAdClickListener {
    void onCloseClick(View view);

    void onNextClick();
}
