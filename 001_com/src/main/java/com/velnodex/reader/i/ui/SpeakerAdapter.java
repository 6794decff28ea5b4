package com.velnodex.reader.i.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.privacy.PrefsStore;

import com.melronia.fsn.widget.page.listen.speech.ItemInfo;
import com.velnodex.reader.R;

import java.util.List;

/**
 * The voices of the listen panel in a row; the chosen one is marked. Its position is kept under
 * "param_speaker_pos".
 */
public class SpeakerAdapter extends RecyclerView.Adapter<SpeakerAdapter.SpeakerHolder> {
    private final Context context;
    private final List<ItemInfo> speakers;
    private final OnSpeakerChangeListener listener;
    private int selectedPos;

    public SpeakerAdapter(Context context, List<ItemInfo> speakers, OnSpeakerChangeListener listener) {
        this.context = context;
        this.speakers = speakers;
        this.listener = listener;
        selectedPos = PrefsStore.getInstance().getInt("param_speaker_pos", 0);
    }

    public void setSelectedPos(int pos) {
        int last = selectedPos;
        selectedPos = pos;
        notifyItemChanged(last);
        notifyItemChanged(pos);
    }

    @NonNull
    @Override
    public SpeakerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SpeakerHolder(LayoutInflater.from(context).inflate(R.layout.item_listen_speaker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SpeakerHolder holder, int position) {
        ItemInfo speaker = speakers.get(position);
        // The speaker's display name is kept in its id.
        holder.name.setText(speaker.id);
        boolean selected = position == selectedPos;
        holder.name.setSelected(selected);
        holder.name.setTextColor(ContextCompat.getColor(context, selected ? R.color.mm_theme_color : R.color.color_cccccc));
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                listener.onSpeakerChanged(speakers.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return speakers == null ? 0 : speakers.size();
    }

    static class SpeakerHolder extends RecyclerView.ViewHolder {
        final TextView name;

        SpeakerHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_speaker_name);
        }
    }

    public interface OnSpeakerChangeListener {
        void onSpeakerChanged(ItemInfo speaker, int index);
    }
}
