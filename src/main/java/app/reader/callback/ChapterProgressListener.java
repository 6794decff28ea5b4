/*
 * Callback receiving a Chapter together with an int progress value.
 */
package app.reader.callback;

import com.melronia.fsn.mvp.model.entity.Chapter;

public interface ChapterProgressListener {
    void onChapterProgress(Chapter chapter, int progress);
}
