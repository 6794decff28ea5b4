/*
 * Sets the OPEN_track_novel flag in PrefsStore when the opened book's id equals the stored
 * track_novel_id.
 */
package app.core.common;

import android.text.TextUtils;

import app.privacy.PrefsStore;

/**
 * The book the backend asks the app to open at its first start (track_novel_id). Once the reader
 * has opened it, the start no longer opens it again.
 */
public final class ReaderTracker {
    private static final ReaderTracker INSTANCE = new ReaderTracker();

    public static ReaderTracker getInstance() {
        return INSTANCE;
    }

    public void trackBook(String bookId) {
        // A null or empty id returns before the lookup, and an id that does not match leaves the
        // flag as it was; this method only ever sets it to true.
        if (!TextUtils.isEmpty(bookId) && bookId.equals(PrefsStore.getInstance().getString("track_novel_id"))) {
            PrefsStore.getInstance().putBoolean("OPEN_track_novel", true);
        }
    }
}
