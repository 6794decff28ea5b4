/*
 * An abstract Observable base class with two type parameters: a View type and an element type.
 */
package com.melronia.fsn.widget.marquee;

import android.view.View;

import java.util.Observable;

public abstract class MarqueeObservable<T extends View, E> extends Observable {
}
