/*
 * Keeps the reading state of one book: the chapter list, the current chapter index, the page
 * position in that chapter, the laid-out pages and the saved reading record. Construction loads
 * the record and a BookLabelStore for bookmarks; saveRecord or scheduleSaveRecord writes chapter
 * and page back through BookRepository. The page moves update pagePosition and report each move to
 * the PageFactory callback, stopping at the first page of a locked chapter. Lock checks combine
 * free chapters, VIP flags from AppConfig and bought flags; price checks compare word-count prices
 * with the coin balance.
 */
package com.melronia.fsn.widget.page.pageloader;

import app.privacy.FileUtils;
import app.privacy.PrefsStore;
import app.privacy.ThreadUtils;
import app.privacy.ToastUtils;

import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.BookLabel;
import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.mvp.model.entity.Record;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.widget.page.listener.PageFactory;
import com.melronia.fsn.widget.page.model.TxtPage;
import com.melronia.fsn.widget.page.touch.PageTextUtils;
import app.reader.ReaderConfig;

import java.util.ArrayList;
import java.util.List;

// 算法管理类，复杂数据及页面定义存储
public class PageManager {


    /**
     * Field initializers, though written below, run before this body, so the values loadRecord
     * sets are not reset; book must be assigned first because loadRecord reads its id.
     */
    public PageManager(Book book) {
        this.book = book;
        loadRecord();
    }

    public int currentChapterIndex = 0;// 第几章
    //pagePosition 对应 currentChapter PagePosition
    private int pagePosition = 0;
    public int startChapterIndex = 0;

    private PageFactory viewCallback;

    public List<Chapter> chapters = new ArrayList<>(1);

    /**
     * The current chapter's pages; getNextPageOf looks up position + 1 in this list.
     */
    public List<TxtPage> pages;
    public List<TxtPage> cachedPages;
    public List<TxtPage> previewPages;

    private Book book;
    private Record record;
    public BookLabelStore labelStore;
    /**
     * One-shot bookmark id: resolveStartPage reads it and resets it to 0, which means none.
     */
    private long bookLabelId;
    public TxtPage selectedPage;

    public TxtPage currentPage;


    public void saveRecord() {
        if (chapters != null && !chapters.isEmpty()) {
            if (record == null) {
                record = new Record();
            }
            // Unlike getCurrentChapter, this does not clamp currentChapterIndex, so it must
            // already lie within chapters.
            Chapter chapterBean = chapters.get(currentChapterIndex);

            record.setBook_id(book.getId());
            record.setChapter_id(chapterBean.getChapter_id());
            record.setChapter_name(chapterBean.getName());
            record.setIndex(currentChapterIndex);
            // With no current page the record keeps page 0.
            record.setPage(currentPage == null ? 0 : currentPage.position);

            BookRepository.getInstance().saveBookRecord(record);
        }

    }

    // 返回指定页的下一页，不存在时返回 null
    private TxtPage getNextPageOf(TxtPage currentPage){
        List<TxtPage> relpacePage = pages;
        TxtPage page = null;
        try {
            // Uses position + 1 as an index into pages; a missing page, a null list or a null
            // argument ends in the catch and yields null.
            page = relpacePage.get(currentPage.position + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
        return page;
    }

    private void setCurrentPage(int pageIndex, TxtPage currentPageBean){
        pagePosition = pageIndex;
        if (viewCallback != null){
            TxtPage nextPage = getNextPageOf(currentPageBean);
            // The callback gets the type of the page after the new one, not of the new page; at
            // the chapter's end it falls back to content with tips false.
            boolean tips = nextPage != null && PageTextUtils.isTipsPage(nextPage.pageType);
            String pageType = nextPage != null ? nextPage.pageType : "content";
            viewCallback.onPageChanged(pageType, currentChapterIndex,pageIndex, tips,true);
        }
    }

    public void cachePages(List<TxtPage> pageList,String chapterId){
        if (pageList != null){
            labelStore.savePages(chapterId, pageList);
        }
    }


    public boolean isFirstChapter() {
        // True only at index 0 or below, while isNearFirstChapter also accepts index 1.
        return currentChapterIndex - 1 < 0;
    }

    public boolean isNearFirstChapter(){
        return currentChapterIndex - 1 <= 0;
    }

    /**
     * 检查章节是否已解锁（免费 / 会员 / 已购）
     */
    public boolean isChapterUnlocked(Chapter chapterBean) {
        if (chapterBean == null) return false;
        // getFreeChapterCount is one more than the book's free count, so with a free count of 5
        // chapters 0 to 5 are free.
        boolean free = chapterBean.index < getFreeChapterCount();
        boolean vip = AppConfig.getInstance().isVip();
        boolean vip1 = AppConfig.getInstance().isSuperVip();
        boolean bought = chapterBean.is_buy;
        return free || vip || vip1 || bought;
    }

    /**
     * 检查指定索引章节是否已解锁
     */
    public boolean isChapterUnlockedAt(int index) {
        // Calls getCurrentChapter, which also clamps currentChapterIndex into range as a side
        // effect.
        Chapter chapterBean = getCurrentChapter();
        boolean vip = AppConfig.getInstance().isVip();
        boolean vip1 = AppConfig.getInstance().isSuperVip();
        boolean bought = chapterBean != null && chapterBean.is_buy;
        return index < getFreeChapterCount() || vip || vip1 || bought;
    }

    /**
     * 检查当前章节是否已解锁
     */
    public boolean isCurrentChapterUnlocked() {
        return isChapterUnlockedAt(currentChapterIndex);
    }

    /**
     * 检查指定章节金币是否足够解锁
     * @return true=金币足够，false=金币不足
     */
    public boolean canAffordChapter(Chapter chapterBean) {
        if (chapterBean == null) return false;
        // The price is FileUtils.durationToBytes of the word count; a price equal to the balance
        // still counts as affordable.
        long priceBytes = FileUtils.durationToBytes(chapterBean.getWord_count());
        return priceBytes <= AppConfig.getInstance().getCoinBalance();
    }

    /**
     * 检查当前章节金币是否足够解锁
     */
    public boolean canAffordCurrentChapter() {
        Chapter chapterBean = getCurrentChapter();
        if (chapterBean == null) return false;
        long priceBytes = FileUtils.durationToBytes(chapterBean.getWord_count());
        return priceBytes <= AppConfig.getInstance().getCoinBalance();
    }

    /**
     * 是否有下一页。考虑章节是否解锁
     */
    public boolean hasNextPage(){
        if (currentPage == null){
            return false;
        }

        int currentIndex = currentPage.position + 1;
        // Example: position 0 gives currentIndex 1, so a locked chapter reports no next page and
        // only its first page is readable.
        if (!isCurrentChapterUnlocked() && currentIndex > 0) {
            return false;
        }

        // With no page list yet the answer is true, just as hasNextChapter answers true with no
        // chapter list.
        return pages == null || currentIndex < pages.size();
    }

    public boolean hasNextChapter() {
        return chapters == null || currentChapterIndex + 1 < chapters.size();
    }

    public int getPagePosition() {
        return pagePosition;
    }

    /**
     * 查找当前章节附近需要购买的章节
     */
    public List<Chapter> getChaptersToBuy() {
        int start, end;
        int currentChapterIndex = this.currentChapterIndex;
        if (currentChapterIndex < 0) {
            return null;
        }
        if (currentChapterIndex >= chapters.size()){
            return null;
        }

        // The window runs from the previous chapter through two ahead, end exclusive: current 5
        // with 10 chapters gives 4 to 7, current 0 gives 0 to 2.
        start = currentChapterIndex - 1 < 0 ? 0 : currentChapterIndex - 1;
        end = currentChapterIndex + 3 >= chapters.size() ? chapters.size() : currentChapterIndex + 3;
        boolean cancelAutoBuyChapter = PrefsStore.getInstance().getBoolean("cancel_auto_buy_chapter");
        List<Chapter> prefetch = new ArrayList<>();
        for (int index = start; index < end; index++) {
            Chapter chapterBean = chapters.get(index);
            // The current chapter is always kept and put first; neighbours are added only while
            // the cancel_auto_buy_chapter preference is false.
            if (index == this.currentChapterIndex) {
                prefetch.add(0, chapterBean);
            }else if (!cancelAutoBuyChapter) {
                prefetch.add(chapterBean);
            }
        }

        /**
         * 按照当前金币最大限度购买章节
         */
        long coinBytes = AppConfig.getInstance().getCoinBalance();
        long totalPrice = 0;
        List<Chapter> limit = new ArrayList();
        for (Chapter chapterBean : prefetch) {
            if (isChapterUnlockedAt(chapterBean.getIndex())) {
                continue;
            }

            // Greedy and in order: prices add up until the running total passes the balance, then
            // the loop stops. Example with balance 100 and prices 40, 40, 40: the first two are
            // kept and the third makes 120, ending the loop.
            totalPrice += FileUtils.durationToBytes(chapterBean.getWord_count());
            if (coinBytes < totalPrice) {
                break;
            }
            limit.add(chapterBean);
        }
        return limit;
    }

    public TxtPage getPrevPage() {
        // indexOf returns -1 when currentPage is not in the list, which gives -2 here and so null.
        int index = pages.indexOf(currentPage);
        int prevIndex = index - 1;
        if (prevIndex < 0) {
            return null;
        }

        TxtPage txtPageBean = pages.get(prevIndex);
        setCurrentPage(prevIndex,txtPageBean);
        return txtPageBean;
    }

    public TxtPage getLastPage() {
        if (pages == null) return null;
        int lastPosition = pages.size() - 1;
        if (lastPosition < 0){
            return null;
        }
        if (!isCurrentChapterUnlocked()) {
            // A locked chapter shows only page 0, so going to its last page lands on the first.
            lastPosition = 0;
        }

        TxtPage txtPageBean = pages.get(lastPosition);
        setCurrentPage(lastPosition,txtPageBean);
        return txtPageBean;
    }

    public TxtPage getNextPage() {
        // If currentPage is not in the list, index -1 makes nextIndex 0 and the first page is
        // returned, even for a locked chapter.
        int index = pages.indexOf(currentPage);
        int nextIndex = index + 1;
        if (nextIndex >= pages.size()) {
            return null;
        }
        if (!isCurrentChapterUnlocked() && nextIndex > 0) {
            return null;
        }

        TxtPage txtPageBean = pages.get(nextIndex);
        setCurrentPage(nextIndex, txtPageBean);
        return txtPageBean;
    }

    public TxtPage getPageAt(int pageIndex){
        if (pages == null) return null;
        // Out-of-range indexes are clamped: -3 becomes 0, and 12 in a 10-page chapter becomes 9.
        int startPosition = pageIndex < 0 ? 0 : pageIndex;
        if (startPosition >= pages.size()){
            startPosition = pages.size() -1;
        }
        TxtPage txtPageBean = pages.get(startPosition);
        setCurrentPage(startPosition, txtPageBean);
        return txtPageBean;
    }

    /**
     * 确定起始页码：书签 > 参数
     */
    public int resolveStartPage(int startPageIndex) {
        // The label id is cleared and pagePosition reset before the lookup, so a bookmark applies
        // to one start only; a missing label leaves the passed index.
        long labelId = bookLabelId;
        bookLabelId = 0;
        pagePosition = 0;
        if (labelId != 0) {
            BookLabel label = labelStore.getLabel(labelId);
            if (label != null) {
                startPageIndex = label.getPage_index();
            }
        }
        return startPageIndex;
    }

    public Chapter getCurrentChapter(){
        if (chapters == null || chapters.isEmpty()){
            return null;
        }

        // Clamping writes back to currentChapterIndex, so calling this can move the current
        // chapter.
        if (currentChapterIndex < 0){
            currentChapterIndex = 0;
        }
        if (currentChapterIndex >= chapters.size()){
            currentChapterIndex = chapters.size() - 1;
        }
        return chapters.get(currentChapterIndex);
    }

    public int getFreeChapterCount() {
        if (AppConfig.getInstance().isAllChaptersFree()) return Integer.MAX_VALUE;
        // Adding 1 in long and capping at Integer.MAX_VALUE keeps a free count at the int maximum
        // from wrapping; with no book the count is 0 and the free check never passes.
        return book != null ? (int) Math.min(Integer.MAX_VALUE, book.getFree_chapter_count() + 1L) : 0;
    }

    public void setPagePosition(int position){
        pagePosition = position;
    }


    public void setViewCallback(PageFactory view){
        viewCallback = view;
    }

    public void setBookLabelId(long id){
        bookLabelId = id;
    }

    public void scheduleSaveRecord() {
        // Hands saveRecord to ThreadUtils.executeSerial instead of running it on the calling
        // thread.
        ThreadUtils.executeSerial(() ->{saveRecord();});
    }


    /**
     * 书签切换
     */
    public void toggleBookmark(boolean tips) {
        // An existing label on the current chapter and page is removed; otherwise a new one is
        // built, and nothing happens without a current chapter and page.
        BookLabel existing = getCurrentBookLabel();
        if (existing != null) {
            labelStore.deleteLabel(existing);
            if (tips) ToastUtils.showToast("书签已取消");
        } else {
            Chapter chapterBean = getCurrentChapter();
            if (chapterBean == null || currentPage == null) return;
            BookLabel bookLabel = new BookLabel();
            bookLabel.setBook_id(book.getId());
            bookLabel.setChapter_id(chapterBean.chapter_id);
            bookLabel.setChapter_name(currentPage.title);
            bookLabel.setChapter_index(chapterBean.index);
            bookLabel.setPage_index(currentPage.position);
            bookLabel.setPageContent(labelStore.getPageContent(currentPage));
            bookLabel.setText_font_size(ReaderConfig.getInstance().getReaderFontSize());
            bookLabel.setLine_extra_mode(ReaderConfig.getInstance().getLineExtraMode());
            labelStore.addLabel(bookLabel);
            if (tips) ToastUtils.showToast("书签添加成功");
        }
    }

    public void release(){
        if (chapters != null){
            // Clearing before nulling empties the list objects themselves, including the book's
            // chapter list that NetPageLoader.reload placed here.
            chapters.clear();
        }
        if (pages != null){
            pages.clear();
        }
        if (cachedPages != null){
            cachedPages.clear();
        }
        chapters = null;
        pages = null;
        cachedPages = null;
        currentPage = null;
    }

    public void loadRecord(){
        record = BookRepository.getInstance().getBookRecord(book.getId());
        if (record == null) {
            record = new Record();
            record.setIndex(book.firstsStartChapterIndex);
        }

        // With no saved record, a new Record supplies the starting chapter (the one the caller
        // gave the book, the title page by default) and page.
        currentChapterIndex = record.getIndex();
        pagePosition = record.getPage();
        startChapterIndex = currentChapterIndex;

        labelStore = new BookLabelStore(book.getId());
    }

    public ArrayList<String> getAdUnlockChapterIds() {
        // Collects up to NUM locked chapter ids, default 3, from the current chapter forward.
        // Example: current 4, with 4 and 6 to 8 locked and NUM 3, gives the ids of 4, 6 and 7.
        int NUM = PrefsStore.getInstance().getInt("key_ad_unlock_chapter_count", 3);
        int start, end;
        int currentChapterIndex = this.currentChapterIndex;
        if (currentChapterIndex < 0) {
            return null;
        }
        if (currentChapterIndex >= chapters.size()) {
            return null;
        }

        start = currentChapterIndex;
        end = chapters.size();

        ArrayList<String> adUnlockIds = new ArrayList<>();
        for (int index = start; index < end; index++) {
            Chapter chapterBean = chapters.get(index);
            boolean unlocked = isChapterUnlocked(chapterBean);
            if (!unlocked) {
                adUnlockIds.add(chapterBean.chapter_id);
            }
            // Checked after each chapter, so a NUM of 0 or less still allows one id.
            if (adUnlockIds.size() >= NUM) break;
        }
        return adUnlockIds;
    }

    /**
     * 获取当前书籍书签，返回null则代表不存在书签
     * @return
     */
    public BookLabel getCurrentBookLabel() {
        Chapter chapterBean = getCurrentChapter();
        BookLabel retn = null;
        if (chapterBean != null && currentPage != null) {
            // Matches by the current chapter id and page position, the same pair toggleBookmark
            // stores in a new label.
            retn = labelStore.findLabel(chapterBean.chapter_id, currentPage.position);
        }

        return retn;
    }
}
