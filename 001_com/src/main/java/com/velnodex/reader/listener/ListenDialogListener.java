package com.velnodex.reader.listener;

import com.melronia.fsn.widget.page.listen.my.SpeedItem;
import com.melronia.fsn.widget.page.listen.my.Speaker;
import com.melronia.fsn.widget.page.listen.my.TimerItem;

/**
 * Events raised by the listen settings dialog; pos is always the index of the item within its
 * list.
 */
public interface ListenDialogListener {
    void onSpeedSelected(SpeedItem speedItem, int pos);
    void onSpeakerSelected(Speaker speaker, int pos);

    void onTimerSelected(int pos, TimerItem item);

    /**
     * Raised before the dialog dismisses itself in response to the quit row.
     */
    void onQuit();

    void onPlay();

    void onPause();

    /**
     * Raised on every dismiss, including the one triggered by quit and by resetTimer.
     */
    void onDismiss();
}
