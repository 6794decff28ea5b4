/*
 * Adapts a page loader to PageAnimation's animation callback so the animation side can query
 * chapter and page state. A subclass supplies the loader through getPageLoader(), and every method
 * reads it again on each call. If the loader, its page manager, or the current chapter or page is
 * null, the method falls back to a fixed default: -1, "content", false or an empty string.
 */
package com.melronia.fsn.widget.page

import com.melronia.fsn.widget.page.anim.PageAnimation
import com.melronia.fsn.widget.page.anim.PageMode
import com.melronia.fsn.widget.page.pageloader.PageLoader
import app.reader.ReaderConfig

abstract class AbstractPageDelegate : PageAnimation.AnimationCallback {

    abstract fun getPageLoader(): PageLoader?

    override fun updatePageMode() {
        // Scroll mode is never forwarded here, so a loader in scroll mode keeps whatever mode it
        // already had; any other configured mode is pushed with true.
        if (ReaderConfig.getInstance().pageMode != PageMode.SCROLL) {
            getPageLoader()?.setPageMode(ReaderConfig.getInstance().pageMode, true)
        }
    }

    override fun getChapterIndex(): Int {
        return getPageLoader()?.pageManager?.currentChapter?.index ?: -1
    }

    override fun refreshChapter() {
        getPageLoader()?.reloadChapter()
    }

    override fun getChapterContent(): String {
        return getPageLoader()?.pageManager?.currentPage?.pageType ?: "content"
    }

    override fun hasNext(): Boolean {
        return getPageLoader()?.hasNextPage() ?: false
    }

    override fun hasPrevious(): Boolean {
        return getPageLoader()?.hasPrevPage() ?: false
    }

    override fun name(): String {
        return getPageLoader()?.pageManager?.currentChapter?.name ?: ""
    }

    override fun isChapterLoaded(): Boolean {
        // Passing null leaves the chapter choice to PageLoader.canPageTurn.
        return getPageLoader()?.canPageTurn(null) ?: false
    }
}
