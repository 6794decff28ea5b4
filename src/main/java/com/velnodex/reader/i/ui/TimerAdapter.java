/*
 * The selected flag lives on each ListenItem, so the list given to the constructor is changed in
 * place, and its owner, such as TimerDialog, sees the same flags. updateTimer and clearTimer write
 * a label and milliseconds onto one item. convert shows that label in place of the row text only
 * while the item is selected, has a positive index and its label isn't 00:00.
 */
package com.velnodex.reader.i.ui;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter;
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder;
import com.melronia.fsn.widget.page.listen.speech.ListenItem;
import com.velnodex.reader.R;

import java.util.List;

/**
 * The sleep-timer rows of the listen panel; the running one shows the time left.
 */
public class TimerAdapter extends RcyCommonAdapter<ListenItem> {
    private final OnTimerSelectListener listener;

    public TimerAdapter(Context context, List<ListenItem> timers, int selectedPos, OnTimerSelectListener listener) {
        super(context, timers, false, null);
        this.listener = listener;
        // An out-of-range selectedPos, such as -1, leaves every flag as it was.
        if (selectedPos >= 0 && selectedPos < timers.size()) {
            timers.get(selectedPos).setSelected(true);
        }
    }

    public void setSelectedPos(int pos) {
        // Afterwards only pos is selected; an out-of-range pos unselects every row.
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setSelected(i == pos);
        }
        notifyDataSetChanged();
    }

    /**
     * The row shows the time left on its timer.
     */
    public void updateTimer(int pos, String label, long mills) {
        if (pos < 0 || pos >= mDatas.size()) {
            return;
        }
        ListenItem item = mDatas.get(pos);
        item.setDuration(label);
        item.setPosition(mills);
        notifyItemChanged(pos);
    }

    /**
     * The row's timer is off again.
     */
    public void clearTimer(int pos) {
        if (pos < 0 || pos >= mDatas.size()) {
            return;
        }
        // 00:00 is the label convert treats as stopped, so the row goes back to its text.
        mDatas.get(pos).setDuration("00:00");
        mDatas.get(pos).setPosition(0);
        notifyItemChanged(pos);
    }

    /**
     * Every timer off and none chosen but the first row ("none").
     */
    public void reset() {
        for (int i = 0; i < mDatas.size(); i++) {
            clearTimer(i);
        }
        setSelectedPos(0);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_listen_timer;
    }

    @Override
    public void convert(RcyViewHolder holder, ListenItem item) {
        TextView text = holder.getView(R.id.tv_timer_text);
        // Example: a selected row with index 30 and label 12:05 shows 12:05; the -1 row, or any
        // row at 00:00, shows its text.
        boolean running = item.getSelected() && item.index > 0 && !"00:00".equals(item.getDuration());
        text.setText(running ? item.getDuration() : item.text);
        text.setTextColor(ContextCompat.getColor(mContext, item.getSelected() ? R.color.mm_theme_color : R.color.color_cccccc));
    }

    @Override
    public void onItemClickListener(int position, ListenItem item) {
        if (listener != null) {
            listener.onSelected(item, position);
        }
    }
}
