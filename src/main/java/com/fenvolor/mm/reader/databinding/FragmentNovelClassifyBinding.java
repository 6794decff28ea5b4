/*
 * Exposes the category tab's views as final public fields so calling code reaches them directly
 * instead of searching the view tree. A subclass finds the views and hands them to the protected
 * constructor, which lets ViewDataBinding record the root first and then stores each view; no
 * field is reassigned afterwards.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.NestRadioGroup;

/**
 * Views of the category tab (layout fragment_novel_classify) that its code reads;
 * NovelClassifyFragmentBinding fills them.
 */
public abstract class FragmentNovelClassifyBinding extends ViewDataBinding {
  /**
   * NovelClassifyFragmentBinding fills this from the group with id rg, while genderGroup comes
   * from select_gender.
   */
  @NonNull
  public final NestRadioGroup categoryGroup;

  @NonNull
  public final NestRadioGroup genderGroup;

  @NonNull
  public final RadioButton rbFirstGender;

  @NonNull
  public final RadioButton rbSecondGender;

  /**
   * The tab fields count from 0 but the layout ids count from 1: NovelClassifyFragmentBinding
   * fills rbTab0 from rb1 and rbTab3 from rb4.
   */
  @NonNull
  public final RadioButton rbTab0;

  @NonNull
  public final RadioButton rbTab1;

  @NonNull
  public final RadioButton rbTab2;

  @NonNull
  public final RadioButton rbTab3;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvSearch;

  protected FragmentNovelClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestRadioGroup categoryGroup, NestRadioGroup genderGroup, RadioButton rbFirstGender,
      RadioButton rbSecondGender, RadioButton rbTab0, RadioButton rbTab1, RadioButton rbTab2,
      RadioButton rbTab3, RecyclerView rv, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryGroup = categoryGroup;
    this.genderGroup = genderGroup;
    this.rbFirstGender = rbFirstGender;
    this.rbSecondGender = rbSecondGender;
    this.rbTab0 = rbTab0;
    this.rbTab1 = rbTab1;
    this.rbTab2 = rbTab2;
    this.rbTab3 = rbTab3;
    this.rv = rv;
    this.tvSearch = tvSearch;
  }
}
