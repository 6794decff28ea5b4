/*
 * initView pins the window to the bottom at full width and fills the list with a TimerAdapter over
 * the caller's own timers list. The list starts at the last item whose flag is set, or at row 0
 * when none is. A row click reaches the caller's listener first and then dismisses the dialog.
 */
package com.velnodex.reader.i.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arms.base.BaseDialog;
import com.melronia.fsn.widget.page.listen.speech.ListenItem;
import com.velnodex.reader.R;

import java.util.List;

/**
 * The sleep-timer choices in a list of their own; a choice goes to the listener and closes the
 * dialog.
 */
public class TimerDialog extends BaseDialog {
    private final List<ListenItem> timers;
    private final OnTimerSelectListener listener;

    public TimerDialog(Activity activity, List<ListenItem> timers, OnTimerSelectListener listener) {
        super(activity, R.style.noDimBlackDialog);
        this.timers = timers;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_listen_timer;
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        // Without a window, only the placement is skipped; the list is still built.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        RecyclerView list = findViewById(R.id.recy_timer_choice);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        int selected = 0;
        for (int i = 0; i < timers.size(); i++) {
            if (timers.get(i).getSelected()) {
                selected = i;
            }
        }
        // The adapter gets a lambda rather than the caller's listener, so it can close the dialog
        // after forwarding; a null caller listener still closes it.
        list.setAdapter(new TimerAdapter(mContext, timers, selected, (item, pos) -> {
            if (listener != null) {
                listener.onSelected(item, pos);
            }
            dismiss();
        }));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
