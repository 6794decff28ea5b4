/*
 * Feedback form screen that keeps a live character counter, enables submit only for non-empty
 * text, and shows a tip when the text contains any configured alert keyword. initData reads the
 * form origin and the keyword list. onTextChanged then updates the counter, the button and the tip
 * on each edit. A submit click validates the text and passes content, contact, a type code and the
 * origin to the presenter. showSubmitSuccess closes the page.
 */
package com.melronia.fsn.ui.activity;

import app.privacy.PrefsStore;
import app.privacy.ToastUtils;
import app.di.component.FeedbackComponent;
import app.core.di.component.AppComponent;
import app.mvp.contract.FeedbackModule;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.presenter.FeedbackPresenter;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements
    FeedbackModule, TextWatcher {
  @BindView(R.id.tv_word_count)
  TextView tvWordCount;
  @BindView(R.id.et_feedback_content)
  EditText etFeedbackContent;
  @BindView(R.id.et_contact)
  EditText etContact;
  @BindView(R.id.btn_submit)
  ShapeTextView btnSubmit;
  @BindView(R.id.tv_tip)
  TextView tvTip;

  /**
   * Origin of the form, read from the "form_position" extra with a default of 1. It picks the type
   * code sent on submit.
   */
  private int formPosition;
  /**
   * Filled only when the stored keyword string contains a comma. Otherwise it stays null and
   * keyword matching is skipped.
   */
  private String[] alertKeywords;
  /**
   * Set true on a match and never reset in this class, so once the tip is shown it stays visible
   * for later edits of two or more characters.
   */
  private boolean keywordMatched;

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    FeedbackComponent.builder()
        .setAppComponent(appComponent)
        .setModule(this)
        .build()
        .injectFeedbackActivity(this);
  }

  @Override
  public void initData(@Nullable Bundle bundle) {
    formPosition = getIntent().getIntExtra("form_position", 1);
    etFeedbackContent.addTextChangedListener(this);
    // Seeds the counter for the empty field, since onTextChanged runs only after the first edit.
    tvWordCount.setText("0/100");
    //监听关键词，闪退、看不了、打不开、加载不出来
    String alertKeywordStr = PrefsStore.getInstance()
        .getString("key_alert_keyword", "闪退,看不了,打不开,加载不出来");
    if (alertKeywordStr.contains(",")) {
      alertKeywords = alertKeywordStr.split(",");
    }
  }

  @Override
  public void finish() {
    super.finish();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    int length = s.length();
    tvWordCount.setText(length + "/100");
    if (length > 0) {
      // setEnabledPlus is ShapeTextView's own enable call. Submit is enabled for one or more
      // characters.
      btnSubmit.setEnabledPlus(true);
    } else {
      btnSubmit.setEnabledPlus(false);
    }
    //监听文字
    if (length >= 2) {
      if (alertKeywords != null) {
        for (String key : alertKeywords) {
          if (s.toString().contains(key)) {
            keywordMatched = true;
            tvTip.setText(getString(R.string.txt_feedback_tip, key));
          }
        }
      }
      tvTip.setVisibility(keywordMatched ? View.VISIBLE : View.GONE);
    }
    // The counter turns red at exactly 100 characters and is grey otherwise.
    if (length == 100) {
      tvWordCount.setTextColor(Color.parseColor("#E64545"));
    } else {
      tvWordCount.setTextColor(Color.parseColor("#999999"));
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @OnClick({R.id.iv_back, R.id.btn_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        closePage();
        break;
      case R.id.btn_submit:
        String feedbackContent = etFeedbackContent.getText().toString();
        // Guards against a click on submit while the field is empty.
        if (TextUtils.isEmpty(feedbackContent)) {
          ToastUtils.showToast(R.string.content_empty);
          return;
        }
        String contact = etContact.getText().toString();
        // Type code 2 for form position 1 and 4 for anything else. For example, an extra of 3
        // sends type 4 with position 3.
        if (formPosition == 1) {
          mPresenter.submitFeedback(feedbackContent, contact, 2, formPosition);
        } else {
          mPresenter.submitFeedback(feedbackContent, contact, 4, formPosition);
        }
        break;
    }
  }

  @Override
  public void showSubmitSuccess() {
    ToastUtils.showToast(R.string.thanks_feedback);
    closePage();
  }

  public void closePage() {
    finish();
  }

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_feedback;
  }
}
