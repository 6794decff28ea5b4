/*
 * Declares start, stop and speed-index callbacks for listening playback.
 */
package com.velnodex.reader.listener;

public interface ListenControlListener {
    void onStart();
    void onStop();
    void onSpeedChanged(int speedPos);
}
