/*
 * Binds FeedbackActivity's views and wires the submit button and the back icon to its
 * onViewClicked. The constructor finds and casts each required view, and unbind clears those
 * fields and listeners exactly once.
 */
package com.melronia.fsn.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewBtnSubmit;

  private View viewIvBack;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The submit button is both a field and a click source, so it is looked up once and then cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", ShapeTextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The back icon has no field in the activity. It is found only to attach the click listener
    // and is kept in viewIvBack for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    FeedbackActivity target = this.target;
    // Prevents a double unbind from running on already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.tvWordCount = null;
    target.etFeedbackContent = null;
    target.etContact = null;
    target.tvTip = null;

    // Removing the listeners drops their hold on the activity via the captured target.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
