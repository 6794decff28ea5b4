/*
 * Fills a NovelJoinHolder's eight view fields from a row layout and nulls them again on unbind.
 * The constructor must find every id in source, including the two button views that the holder
 * wires click listeners to in setData. unbind works only once, because target is set to null
 * before the fields are cleared.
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

public class NovelJoinHolder_ViewBinding implements Unbinder {
    private NovelJoinHolder target;

    @UiThread
    public NovelJoinHolder_ViewBinding(NovelJoinHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw, with the quoted field
        // name in the message, so the layout must contain all eight views.
        target.ivNovelImg = Utils.findRequiredViewAsType(source, R.id.iv_novel_img, "field 'ivNovelImg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        // tv_desc is taken from com.melronia.ad.R, matching the holder's @BindView, so both must
        // name the same resource.
        target.tvDesc = Utils.findRequiredViewAsType(source, com.melronia.ad.R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvBookRead = Utils.findRequiredViewAsType(source, R.id.tv_book_read, "field 'tvBookRead'", TextView.class);
        // tvBookJoin must resolve to a TextView, since the holder toggles its enabled state, alpha
        // and text.
        target.tvBookJoin = Utils.findRequiredViewAsType(source, R.id.tv_book_join, "field 'tvBookJoin'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NovelJoinHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because target is cleared first, any later unbind hits the guard above and throws.
        this.target = null;

        target.ivNovelImg = null;
        target.tvName = null;
        target.tvScore = null;
        target.tvDesc = null;
        target.tvAuthor = null;
        target.tvBookRead = null;
        target.tvBookJoin = null;
        target.llItem = null;
    }
}
