/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package app.reader.callback;

public interface FinishListener {
    void onFinish();
}
