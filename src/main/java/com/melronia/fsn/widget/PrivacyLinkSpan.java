/*
 * Clickable text span that, when tapped, either opens the agreement page for its PrivacyModel
 * through PrivacyLinks or runs a caller-supplied DoneListener. It draws its text in a fixed color
 * with no underline and no background.
 */
package com.melronia.fsn.widget;

import app.reader.callback.DoneListener;
import app.privacy.PrivacyLinks;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melronia.fsn.mvp.model.entity.PrivacyModel;

/**
 * 多文本链接
 */

public class PrivacyLinkSpan extends ClickableSpan {

    private PrivacyModel model;
    private int color;
    /**
     * Stays 0 when the two-argument constructor is used, so clicks open the agreement. The
     * three-argument constructor sets it to 1, so clicks go to the callback instead.
     */
    private int mode;

    private DoneListener callback;

    public PrivacyLinkSpan(PrivacyModel model, int color) {
        this.model = model;
        this.color = color;
    }

    public PrivacyLinkSpan(PrivacyModel model, int color, DoneListener callback) {
        this.model = model;
        this.color = color;
        mode = 1;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            //协议
            PrivacyLinks.openAgreement(view.getContext(), model);
        } else {
            //自定义事件
            if (callback != null) {
                callback.onDone();
            }
        }
    }

    /**
     * 更新 Span 的 Draw 状态
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
        // Clears any background color on the span, so only the text color marks the link.
        ds.bgColor = 0;
    }
}
