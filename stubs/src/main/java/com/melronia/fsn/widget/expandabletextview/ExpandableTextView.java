// Stand-in for the ExpandableTextView library (not served): a text that shows its first lines
// while contracted and all of it while expanded; a tap asks for the other state.
package com.melronia.fsn.widget.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melronia.fsn.widget.expandabletextview.app.StatusType;

public class ExpandableTextView extends AppCompatTextView {
    private static final int CONTRACTED_LINES = 3;

    public interface OnExpandOrContractClickListener {
        /**
         * @param type the state the tap asks for
         */
        void onClick(StatusType type);
    }

    private StatusType currStatus = StatusType.STATUS_CONTRACT;
    private OnExpandOrContractClickListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(CONTRACTED_LINES);
        setOnClickListener(v -> {
            StatusType next = currStatus == StatusType.STATUS_CONTRACT
                    ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT;
            setCurrStatus(next);
            if (listener != null) {
                listener.onClick(next);
            }
        });
    }

    public void setContent(String content) {
        setText(content);
    }

    public void setCurrStatus(StatusType status) {
        currStatus = status;
        setMaxLines(status == StatusType.STATUS_EXPAND ? Integer.MAX_VALUE : CONTRACTED_LINES);
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        this.listener = listener;
    }
}
