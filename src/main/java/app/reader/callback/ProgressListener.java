/*
 * Callback for a task keyed by url: start, per-chapter progress, error message, and finish with
 * book id, chapter id and chapter index.
 */
package app.reader.callback;

public interface ProgressListener {
    void onProgress(String url, String chapterId, String chapterTitle, int progress, int current);
    void onError2(String url, String message);
    void onStart(String url);
    void onFinish(String bookId, String chapterId, int chapterIndex);
}
