/*
 * Feeds the reader from chapter files kept under a per-book data directory and asks the page
 * factory to fetch any that are missing. Each parse override runs the base parse first, then picks
 * a window around pageManager.currentChapterIndex from loadStatus: with 1 the previous through two
 * ahead, with 2 the chapters after or before the current one, depending on the direction of the
 * move. All requests pass through loadChapterRange, which clamps the range, skips chapters already
 * on disk and puts the current chapter first.
 */
package com.melronia.fsn.widget.page.pageloader;

import app.privacy.FileUtils;

import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.widget.page.PageView;
import com.velnodex.base.utils.LogUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class NetPageLoader extends PageLoader {
    private Pattern bodyPattern = Pattern.compile("<body.*?>([\\s\\S]*)</body>", Pattern.CASE_INSENSITIVE);

    public NetPageLoader(PageView pageView, Book book) {
        super(pageView, book);
    }

    /**
     * A field initializer, so it runs after the superclass constructor returns; every chapter file
     * is resolved as chapterDir plus Chapter.getPath().
     */
    protected String chapterDir = FileUtils.getDataPath(book.getId());


    /**
     * 加载前一章、当前章及后两章
     */
    private void loadPrevCurrentNext() {
        LogUtils2.info("PageLoader","加载前一页，当前页，后一页。");
        if (pageFactory == null) return;

        int currentChapterIndex = pageManager.currentChapterIndex;

        int nextChapterIndex = currentChapterIndex;
        // Example with 10 chapters and current 5: next becomes 7 and the lower bound 4, so
        // chapters 4 to 7 are checked with 5 requested first; at current 9 next is clamped to 9.
        if (currentChapterIndex < pageManager.chapters.size()) {
            nextChapterIndex = currentChapterIndex + 2;

            if (nextChapterIndex >= pageManager.chapters.size()) {
                nextChapterIndex = pageManager.chapters.size() - 1;
            }
        }

        int lastChapterIndex = currentChapterIndex;
        if (currentChapterIndex != 0 && --lastChapterIndex < 0){
            lastChapterIndex = 0;
        }

        loadChapterRange(lastChapterIndex, nextChapterIndex, pageManager.currentChapterIndex);
    }

    /**
     * 请求后面的章节
     */
    private void loadNextPages() {
        if (pageFactory == null) return;
        // 预加载下一章
        int nextIndex = pageManager.currentChapterIndex + 1;
        // Example with 10 chapters and current 7: the range 8 to 10 is cut to 9; at current 9
        // nextIndex is 10 and nothing is requested. The current chapter lies outside this range,
        // so the request keeps ascending order.
        int lastIndex = nextIndex + 2;
        // 是否上限
        if (nextIndex >= pageManager.chapters.size()) {
            return;
        }

        if (lastIndex > pageManager.chapters.size()) {
            // 限制上限
            lastIndex = pageManager.chapters.size() - 1;
        }

        loadChapterRange(nextIndex, lastIndex, pageManager.currentChapterIndex);
    }

    /**
     * 请求当前章节和前两章
     */
    private void loadPrevPages() {
        if (pageFactory == null) return;
        int currentChapterIndex = pageManager.currentChapterIndex;
        // Example at current 1: the range is 0 to 1, with chapter 1 requested first.
        int prevIndex = currentChapterIndex - 2;
        if (prevIndex < 0) {
            prevIndex = 0;
        }
        loadChapterRange(prevIndex, currentChapterIndex, currentChapterIndex);
    }
    /**
     * 统一处理 开始章节、结束章节请求，并按优先级排序
     * @param start 开始章节
     * @param end 结束章节
     * @param prioritChapterIndex 优先级高的章节
     */
    private void loadChapterRange(int start, int end, int prioritChapterIndex) {
        // 处理边界
        if (start < 0) {
            start = 0;
        }

        // With an empty chapter list end becomes -1 and the loop does not run.
        if (end >= pageManager.chapters.size()) {
            end = pageManager.chapters.size() - 1;
        }

        List<Chapter> preLoadChapterList = new ArrayList<>();

        for (int i = start; i <= end; i++) {
            Chapter chapterBean = pageManager.chapters.get(i);

            if (!isChapterDownloaded(chapterBean)) {

                if (i == prioritChapterIndex) {
                    // The priority chapter goes to the head so it is fetched ahead of its
                    // neighbours; the rest keep ascending order.
                    preLoadChapterList.add(0, chapterBean);
                }else {
                    preLoadChapterList.add(chapterBean);
                }
            }
        }
        // No request is sent when every chapter in range is already on disk.
        if (!preLoadChapterList.isEmpty()) {
            pageFactory.requestChapters(preLoadChapterList);
        }
    }

    @Override
    protected boolean isChapterDownloaded(Chapter chapter) {
        File file = new File(chapterDir, chapter.getPath());
        LogUtils2.info("PageLoader","hasChapterData:" + file.getAbsolutePath() + " exists " + file.exists() + " length:"+file.length());

        // A zero-length file counts as not downloaded and is deleted, so the range loader asks for
        // it again.
        if (file.exists() && file.length() == 0){
            file.delete();
            return false;
        }
        return file.exists();
    }

    @Override
    protected BufferedReader openChapterReader(Chapter chapter) {
        File file = new File(chapterDir, chapter.getPath());
        LogUtils2.info("PageLoader","load chapter reader name:"+ chapter.getName() +"->" + file.getAbsolutePath() + " exists " + file.exists() + " length:"+file.length());

        // Returns null when the file is absent; if opening fails the file is deleted so a later
        // check treats the chapter as missing. The reader returned is left open for the caller.
        if (!file.exists()) {
            return null;
        }

        try {
            if (file.exists()) {
                FileReader mChapterReader = new FileReader(file);
                return new BufferedReader(mChapterReader);
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
        return null;
    }

    @Override
    public void release(){
        super.release();
    }

    @Override
    boolean parseCurChapter(PageLoader.Callback keepChapterIndex) {
        // The base parse runs before the prefetch, so the window uses the chapter index as it
        // stands after parsing.
        boolean prepareNext = super.parseCurChapter(keepChapterIndex);

        if (loadStatus == 1) {
            loadPrevCurrentNext();
        }
        return prepareNext;
    }

    /**
     * 解析下一章，并按当前状态预加载章节
     * @return
     */
    @Override
    boolean parseNextChapter() {
        LogUtils2.info("ApiBaseUrlManager","parseNextChapter:");
        boolean parseNextChapter = super.parseNextChapter();

        if (loadStatus == 2) {
            loadNextPages();
        } else if (loadStatus == 1) {
            loadPrevCurrentNext();
        }
        return parseNextChapter;
    }

    @Override
    boolean parsePrevChapter(PageLoader.Callback keepChapterIndex) {
        boolean parsePrevChapter =  super.parsePrevChapter(keepChapterIndex);
        if (loadStatus == 2) {
            loadPrevPages();
        } else if (loadStatus == 1) {
            loadPrevCurrentNext();
        }

        return  parsePrevChapter;
    }

    @Override
    public void reload() {
        // Does nothing until the book has a chapter list; the first chapter opens only once,
        // guarded by loaded. A list reloaded into an open reader (a purchase, a recharge, a login)
        // opens the current chapter again, since its lock may have changed.
        if (book.getBookChapterList() == null){
            return;
        }

        // The manager now holds the book's own list object, so PageManager.release clearing it
        // also empties the book's list.
        pageManager.chapters = book.getBookChapterList();
        active = true;

        if (pageFactory != null) {
            pageFactory.onChaptersLoaded(pageManager.chapters);
        }

        if (!loaded) {
            restartLoading();
        } else {
            // Reopens at the chapter index and page position PageManager currently holds.
            jumpTo(pageManager.currentChapterIndex, pageManager.getPagePosition(), 0L);
        }
    }
}
