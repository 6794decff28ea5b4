/*
 * Check box restyled as a single-line title. The constructors chain down to initView, which limits
 * the text to one line, drops the extra font padding, sets the title background drawable and
 * removes the check mark.
 */
package com.melronia.fsn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.fenvolor.manyue.reader.R;

public class TitleTextView extends AppCompatCheckBox {
    Context context;

    public TitleTextView(Context context) {
        this(context, null);
    }

    public TitleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        setMaxLines(1);
        setIncludeFontPadding(false);
        setBackgroundResource(R.drawable.bg_common_title);
        // Passing null removes the check box mark, so the view draws only its text over the
        // background.
        setButtonDrawable(null);
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }
}
