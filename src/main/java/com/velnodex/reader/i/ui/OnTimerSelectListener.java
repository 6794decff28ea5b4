/*
 * TimerAdapter calls it on a row click, with pos being the row's list index.
 */
package com.velnodex.reader.i.ui;

import com.melronia.fsn.widget.page.listen.speech.ListenItem;

/**
 * A sleep-timer row was chosen; item.index is its minutes, -1 for none.
 */
public interface OnTimerSelectListener {
    void onSelected(ListenItem item, int pos);
}
