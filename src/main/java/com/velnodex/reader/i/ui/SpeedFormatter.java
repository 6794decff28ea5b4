/*
 * Gives a BubbleSeekBar fixed section labels, 0.7X to 2.0X, for indices 0 to 4, as a stateless
 * singleton reached through INSTANCE.
 */
package com.velnodex.reader.i.ui;

import android.util.SparseArray;

import com.melronia.fsn.widget.seekbar.BubbleSeekBar;

public final class SpeedFormatter implements BubbleSeekBar.______my {

    public static final SpeedFormatter INSTANCE = new SpeedFormatter();

    private SpeedFormatter() {
    }

    @Override
    public final SparseArray ___5(int minProgress, SparseArray array) {
        array.clear();
        array.put(0,"0.7X");
        array.put(1,"1.0X");
        array.put(2,"1.25X");
        array.put(3,"1.5X");
        array.put(4,"2.0X");
        return array;
    }

}
