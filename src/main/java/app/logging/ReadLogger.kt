/*
 * Reports reading events with book and chapter details attached. When the caller passes no book or
 * chapter, it falls back to a remembered current book and chapter, which stay in this object until
 * reset clears them.
 */
package app.logging

import com.melronia.fsn.mvp.model.entity.Book
import com.melronia.fsn.mvp.model.entity.Chapter
import com.melronia.fsn.mvp.model.remote.req.BaseLogReq
import com.melronia.log.LogReporter

/**
 * 阅读相关指标上报统一
 */
object ReadLogger {


    var currentChapter: Chapter? = null
    var currentBook: Book? = null


    fun logReadEvent(
        eventName: String?,
        book: Book? = null,
        chapter: Chapter? = null,
        extras: MutableMap<String, Any?>? = null
    ) {

        // Explicit arguments win over the remembered values. The chapter is only used when a book
        // is present; without a book, only the event name and extras are sent.
        val theBook = book ?: currentBook
        val theChapter = chapter ?: currentChapter
        val fields: MutableMap<String, Any?>?
        val req: BaseLogReq?
        if (theBook != null) {
            fields = extras ?: HashMap()
            // When extras are given, this writes into the caller's own map. For example, a book
            // opened with fromPosition 3 adds l9 = 3.
            fields["l9"] = theBook.from_position;

            if (theChapter != null) {
                req = BaseLogReq(
                    eventName,
                    novel_id = theBook.id,
                    novel_name = theBook.name,
                    chapter_id = theChapter.chapter_id,
                    chapter_name = theChapter.name,
                    chapter_index = theChapter.index
                );
            } else {
                req = BaseLogReq(eventName, novel_id = theBook.id, novel_name = theBook.name)
            }

        } else {
            req = BaseLogReq(eventName)
            fields = extras
        }
        req.addProperties(fields)
        LogReporter.report(req)

    }

    fun reset() {
        currentBook = null
        currentChapter = null
    }


    fun logCurrentChapter(eventName: String?, book: Book?, extras: MutableMap<String, Any?>? = null) {
        // Passing currentChapter behaves the same as omitting the chapter, since a null chapter
        // already falls back to it.
        logReadEvent(eventName, book, currentChapter, extras)
    }


}
