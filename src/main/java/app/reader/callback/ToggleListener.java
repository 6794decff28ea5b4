/*
 * Callback for visibility changes and for resetting the toggle state.
 */
package app.reader.callback;

public interface ToggleListener {
    void onToggled(boolean visible);
    void onToggleReset();
}
