/*
 * Copies view references out of a row layout into a NovelHolder's fields and later clears them.
 * The constructor looks up each view by resource id in source and stores it on the target. unbind
 * is its counterpart; it works once per binding and leaves the holder's view fields null.
 */
package com.melronia.fsn.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class NovelHolder_ViewBinding implements Unbinder {
    private NovelHolder target;

    @UiThread
    public NovelHolder_ViewBinding(NovelHolder target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view there is not of the requested
        // class, and the quoted field name appears in that error message.
        target.ivNovelImg = Utils.findRequiredViewAsType(source, R.id.iv_novel_img, "field 'ivNovelImg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        // This id comes from the com.melronia.ad resource class, not the app's own R, so the layout
        // must carry that module's tv_desc id.
        target.tvDesc = Utils.findRequiredViewAsType(source, com.melronia.ad.R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NovelHolder target = this.target;
        // A second unbind call finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNovelImg = null;
        target.tvName = null;
        target.tvScore = null;
        target.tvDesc = null;
        target.tvAuthor = null;
        target.llItem = null;
    }
}
