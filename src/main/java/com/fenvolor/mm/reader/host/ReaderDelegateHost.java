/*
 * Gives the reader's side panel typed, final view references that page code reads directly. The
 * class is abstract: a concrete binding inflates the panel and hands each view to the constructor
 * exactly once, so the references never change afterwards. Because every field is @NonNull, each
 * view must exist in every variant of the layout.
 */
package com.fenvolor.mm.reader.host;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of delete_chapter_slide, the reader's side panel: the book header, the chapter list with
 * its sort switch, the bookmark container and the chapter/bookmark tabs. ChapterSlideDelegate is
 * its page delegate.
 */
public abstract class ReaderDelegateHost extends ViewDataBinding {
  @NonNull
  public final View bottomMenuUnderline;

  @NonNull
  public final CheckBox cbSort;

  @NonNull
  public final FrameLayout flMarkContainer;

  @NonNull
  public final ImageView ivCoverSlide;

  @NonNull
  public final ListView readIvCategory;

  @NonNull
  public final TextView tvChapterCount;

  @NonNull
  public final TextView tvChapterMenu;

  @NonNull
  public final TextView tvLabelMenu;

  @NonNull
  public final TextView tvNovelAuthor;

  @NonNull
  public final TextView tvNovelName;

  @NonNull
  public final View tvUnderLine1;

  @NonNull
  public final View tvUnderLine2;

  /**
   * The first three arguments go straight to ViewDataBinding. The rest are assigned to fields by
   * position, so their order must match the fields. A swapped pair of TextViews or Views would
   * still compile yet bind the wrong widget.
   */
  protected ReaderDelegateHost(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomMenuUnderline, CheckBox cbSort, FrameLayout flMarkContainer,
      ImageView ivCoverSlide, ListView readIvCategory, TextView tvChapterCount,
      TextView tvChapterMenu, TextView tvLabelMenu, TextView tvNovelAuthor, TextView tvNovelName,
      View tvUnderLine1, View tvUnderLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenuUnderline = bottomMenuUnderline;
    this.cbSort = cbSort;
    this.flMarkContainer = flMarkContainer;
    this.ivCoverSlide = ivCoverSlide;
    this.readIvCategory = readIvCategory;
    this.tvChapterCount = tvChapterCount;
    this.tvChapterMenu = tvChapterMenu;
    this.tvLabelMenu = tvLabelMenu;
    this.tvNovelAuthor = tvNovelAuthor;
    this.tvNovelName = tvNovelName;
    this.tvUnderLine1 = tvUnderLine1;
    this.tvUnderLine2 = tvUnderLine2;
  }
}
