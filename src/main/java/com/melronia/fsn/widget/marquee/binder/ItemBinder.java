/*
 * A callback that binds one element and an int actions value onto a view.
 */
package com.melronia.fsn.widget.marquee.binder;

import android.view.View;

public interface ItemBinder<V extends View, E> {
    void onBindItem(V view, E dummy, int actions);
}
