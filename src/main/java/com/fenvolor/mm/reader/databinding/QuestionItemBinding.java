/*
 * Abstract binding for a question row that holds the arrow, answer and question views plus the
 * bindable CommonQuestion the subclass renders.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melronia.fsn.mvp.model.entity.CommonQuestion;

public abstract class QuestionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView questionText;

  /**
   * Written by the subclass's setQuestion. Null is allowed and leaves the row collapsed with both
   * texts cleared.
   */
  @Bindable
  protected CommonQuestion mQuestion;

  protected QuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIcon, TextView answerText, TextView questionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.answerText = answerText;
    this.questionText = questionText;
  }
}
