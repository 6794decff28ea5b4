/*
 * Callback with two int notifications, one for a reset and one for an ordinary update.
 */
package app.reader.callback;

public interface IntListener {
    void onIntReset(int current);
    void onInt(int current);
}
