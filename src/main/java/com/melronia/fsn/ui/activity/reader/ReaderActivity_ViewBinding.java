package com.melronia.fsn.ui.activity.reader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.widget.page.PageView;
import com.melronia.welfare.ad.AdBannerView;

/**
 * Binds the reader's views and the header menu's click handler, in ButterKnife's generated form.
 */
public class ReaderActivity_ViewBinding implements Unbinder {
  private ReaderActivity target;

  private View tvMenuView;

  @UiThread
  public ReaderActivity_ViewBinding(ReaderActivity target, View source) {
    this.target = target;

    View view;
    target.readDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'readDlSlide'", DrawerLayout.class);
    target.readPvPage = Utils.findRequiredViewAsType(source, R.id.read_pv_page, "field 'readPvPage'", PageView.class);
    target.flSlideView = Utils.findRequiredViewAsType(source, R.id.fl_slide_view, "field 'flSlideView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onViewClicked'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    tvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", AdBannerView.class);
    target.flProtectEyeMask = Utils.findRequiredView(source, R.id.fl_protect_eye_mask, "field 'flProtectEyeMask'");
    target.flMenu = Utils.findRequiredViewAsType(source, R.id.fl_menu, "field 'flMenu'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readDlSlide = null;
    target.readPvPage = null;
    target.flSlideView = null;
    target.tvMenu = null;
    target.adBanner = null;
    target.flProtectEyeMask = null;
    target.flMenu = null;

    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
  }
}
