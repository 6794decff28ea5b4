/*
 * Binds FileSystemActivity's views and routes clicks on the back icon, the sort label and the
 * import button to its onViewClicked. The constructor finds each required view, casts it into the
 * activity's field and keeps the three clickable views so that unbind can detach their listeners.
 * unbind clears every field and listener and throws if called again.
 */
package com.melronia.fsn.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class FileSystemActivity_ViewBinding implements Unbinder {
  private FileSystemActivity target;

  private View viewIvBack;

  private View viewTvFileSort;

  private View viewBtnImportBook;

  @UiThread
  public FileSystemActivity_ViewBinding(final FileSystemActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click sources are fetched once with findRequiredView and then
    // cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debounced listener filters rapid repeat clicks before forwarding them to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_title is looked up in com.melronia.ad.R, so that layout id must stay there.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.melronia.ad.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvScanCount = Utils.findRequiredViewAsType(source, R.id.tv_scan_count, "field 'tvScanCount'", TextView.class);
    target.progressScan = Utils.findRequiredViewAsType(source, R.id.progress_scan, "field 'progressScan'", ProgressBar.class);
    // The sort label is clickable. Its text is changed by the activity each time the sort mode
    // flips.
    view = Utils.findRequiredView(source, R.id.tv_file_sort, "field 'tvFileSort' and method 'onViewClicked'");
    target.tvFileSort = Utils.castView(view, R.id.tv_file_sort, "field 'tvFileSort'", TextView.class);
    viewTvFileSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", RelativeLayout.class);
    target.localBookRvContent = Utils.findRequiredViewAsType(source, R.id.local_book_rv_content, "field 'localBookRvContent'", RecyclerView.class);
    // The import button is bound like the other clickable views. Its enabled state and alpha are
    // managed by the activity.
    view = Utils.findRequiredView(source, R.id.btn_import_book, "field 'btnImportBook' and method 'onViewClicked'");
    target.btnImportBook = Utils.castView(view, R.id.btn_import_book, "field 'btnImportBook'", Button.class);
    viewBtnImportBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileSystemActivity target = this.target;
    // Makes unbind single-use: target is nulled just below, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvScanCount = null;
    target.progressScan = null;
    target.tvFileSort = null;
    target.llScan = null;
    target.localBookRvContent = null;
    target.btnImportBook = null;

    // Each stored click view drops its listener, which still holds the activity through the
    // captured target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvFileSort.setOnClickListener(null);
    viewTvFileSort = null;
    viewBtnImportBook.setOnClickListener(null);
    viewBtnImportBook = null;
  }
}
