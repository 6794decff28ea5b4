/*
 * Resolves the six views a SearchRankHolder needs from its row layout and nulls them on unbind.
 * Binding must happen on the UI thread, and unbind may be called once; a repeat throws because
 * target is cleared first.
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

public class SearchRankHolder_ViewBinding implements Unbinder {
  private SearchRankHolder target;

  @UiThread
  public SearchRankHolder_ViewBinding(SearchRankHolder target, View source) {
    this.target = target;

    target.ivNovelImg = Utils.findRequiredViewAsType(source, R.id.iv_novel_img, "field 'ivNovelImg'", ImageView.class);
    // ivRank is required even though setData hides it from the fourth position on, so every row
    // layout must contain it.
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.tvRankPos = Utils.findRequiredViewAsType(source, R.id.tv_rank_pos, "field 'tvRankPos'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tvScore only needs to be a TextView, because the holder puts the tips string into it.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRankHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNovelImg = null;
    target.ivRank = null;
    target.tvRankPos = null;
    target.tvName = null;
    target.tvScore = null;
    target.llItem = null;
  }
}
