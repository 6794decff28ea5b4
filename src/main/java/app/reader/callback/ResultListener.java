/*
 * Callback delivering string key and value pairs, separately for reset and normal results.
 */
package app.reader.callback;

public interface ResultListener {
    void onResultReset(String key, String current);
    void onResult(String key, String current);
}
