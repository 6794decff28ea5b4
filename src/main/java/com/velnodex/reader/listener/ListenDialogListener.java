/*
 * Receives each choice ListenSettingDialog makes: speed, voice and timer picks with their
 * positions, plus quit, play, pause and dismissal.
 */
package com.velnodex.reader.listener;

import com.melronia.fsn.widget.page.listen.speech.LabeledValue;
import com.melronia.fsn.widget.page.listen.speech.ItemInfo;
import com.melronia.fsn.widget.page.listen.speech.ListenItem;

public interface ListenDialogListener {
    void onSpeedSelected(LabeledValue speedItem, int pos);
    void onSpeakerSelected(ItemInfo speaker, int pos);

    /**
     * Position comes first here, whereas the two methods above take it last.
     */
    void onTimerSelected(int pos, ListenItem item);

    void onQuit();

    void onPlay();

    void onPause();

    void onDismiss();
}
