// Stand-in for the MVP library's argument checks (not served).
package app.framework.utils;

public final class HistoryStore {
    private HistoryStore() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
