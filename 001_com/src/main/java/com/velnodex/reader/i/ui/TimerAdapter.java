package com.velnodex.reader.i.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melronia.fsn.widget.page.listen.speech.ListenItem;
import com.velnodex.reader.R;

import java.util.List;

/**
 * The sleep-timer rows of the listen panel; the running one shows the time left.
 */
public class TimerAdapter extends RecyclerView.Adapter<TimerAdapter.TimerHolder> {
    private final Context context;
    private final List<ListenItem> timers;
    private final OnTimerSelectListener listener;
    private int selectedPos;

    public TimerAdapter(Context context, List<ListenItem> timers, int selectedPos, OnTimerSelectListener listener) {
        this.context = context;
        this.timers = timers;
        this.selectedPos = selectedPos;
        this.listener = listener;
        if (selectedPos >= 0 && selectedPos < timers.size()) {
            timers.get(selectedPos).setSelected(true);
        }
    }

    public void setSelectedPos(int pos) {
        for (int i = 0; i < timers.size(); i++) {
            timers.get(i).setSelected(i == pos);
        }
        selectedPos = pos;
        notifyDataSetChanged();
    }

    /**
     * The row shows the time left on its timer.
     */
    public void updateTimer(int pos, String label, long mills) {
        if (pos < 0 || pos >= timers.size()) {
            return;
        }
        ListenItem item = timers.get(pos);
        item.setDuration(label);
        item.setPosition(mills);
        notifyItemChanged(pos);
    }

    /**
     * The row's timer is off again.
     */
    public void clearTimer(int pos) {
        if (pos < 0 || pos >= timers.size()) {
            return;
        }
        timers.get(pos).setDuration("00:00");
        timers.get(pos).setPosition(0);
        notifyItemChanged(pos);
    }

    /**
     * Every timer off and none chosen but the first row ("none").
     */
    public void reset() {
        for (int i = 0; i < timers.size(); i++) {
            clearTimer(i);
        }
        setSelectedPos(0);
    }

    @NonNull
    @Override
    public TimerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimerHolder(LayoutInflater.from(context).inflate(R.layout.item_listen_timer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimerHolder holder, int position) {
        ListenItem item = timers.get(position);
        boolean running = item.getSelected() && item.index > 0 && !"00:00".equals(item.getDuration());
        holder.text.setText(running ? item.getDuration() : item.text);
        holder.text.setTextColor(ContextCompat.getColor(context, item.getSelected() ? R.color.mm_theme_color : R.color.color_cccccc));
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                listener.onSelected(timers.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return timers == null ? 0 : timers.size();
    }

    static class TimerHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TimerHolder(View view) {
            super(view);
            text = view.findViewById(R.id.tv_timer_text);
        }
    }
}
