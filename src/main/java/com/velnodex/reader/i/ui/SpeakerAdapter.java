/*
 * The marked row is selectedPos, read from PrefsStore once in the constructor; convert compares
 * each position with it to set the selected state and the theme or grey colour. A click doesn't
 * move the mark: it only reaches OnSpeakerChangeListener, and the owner calls setSelectedPos to
 * move it. Nothing here writes the stored position back.
 */
package com.velnodex.reader.i.ui;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.privacy.PrefsStore;

import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter;
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder;
import com.melronia.fsn.widget.page.listen.speech.ItemInfo;
import com.velnodex.reader.R;

import java.util.List;

/**
 * The voices of the listen panel in a row; the chosen one is marked. Its position is kept under
 * "param_speaker_pos".
 */
public class SpeakerAdapter extends RcyCommonAdapter<ItemInfo> {
    private final OnSpeakerChangeListener listener;
    private int selectedPos;

    public SpeakerAdapter(Context context, List<ItemInfo> speakers, OnSpeakerChangeListener listener) {
        super(context, speakers, false, null);
        this.listener = listener;
        // With nothing stored, the first voice is marked.
        selectedPos = PrefsStore.getInstance().getInt("param_speaker_pos", 0);
    }

    public void setSelectedPos(int pos) {
        int last = selectedPos;
        selectedPos = pos;
        // Only the old and new rows bind again; when they are the same row it is simply redrawn
        // twice.
        notifyItemChanged(last);
        notifyItemChanged(pos);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_listen_speaker;
    }

    @Override
    public void convert(RcyViewHolder holder, ItemInfo speaker, int position) {
        TextView name = holder.getView(R.id.tv_speaker_name);
        // The speaker's display name is kept in its id.
        name.setText(speaker.id);
        boolean selected = position == selectedPos;
        name.setSelected(selected);
        name.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.mm_theme_color : R.color.color_cccccc));
    }

    @Override
    public void onItemClickListener(int position, ItemInfo speaker) {
        if (listener != null) {
            listener.onSpeakerChanged(speaker, position);
        }
    }

    public interface OnSpeakerChangeListener {
        void onSpeakerChanged(ItemInfo speaker, int index);
    }
}
