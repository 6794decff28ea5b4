/*
 * Declares the callbacks through which the page widget hands its work to an implementer. They
 * cover reacting to mode changes and resets, building ad pages and placing custom views through an
 * InnerViewManager. Others report chapter state, loading and requests, draw content and tip pages,
 * and handle purchases and reaching the last chapter.
 */
package com.melronia.fsn.widget.page.listener;

import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.widget.page.InnerViewManager;
import com.melronia.fsn.widget.page.anim.PageMode;
import com.melronia.fsn.widget.page.model.TxtPage;

import java.util.List;

public interface PageFactory {
    void onPageModeChanged(PageMode pageMode);

    void onReset();

    void purchaseChapter(Chapter chapter);

    //创建Page
    TxtPage createAdPage(Chapter chapter, int pos);

    //对书籍初始信息进行解析
    void showCustomView(InnerViewManager manager, Chapter chapter,int chapterPos, String chapterName);

    //更新章节信息
    void onChapterState(int totalChapters, Chapter chapter, boolean isSameTitle,boolean isFirstShow,boolean isLastShow);

    //画这一章的下一页
    //@param isLastShowThis 是否是这一章最后一页,索引是自己
    void onPageReady(TxtPage txtPage, boolean isUpBitmap, boolean isNewPage,boolean isLastShowThis,boolean isFirstShowThis);

    //画提示页 包括封面,提示等
    void onPageChanged(String tips,int chapterTotal,int chapterPos, boolean showIcon,boolean infoTop);

    void onChaptersLoaded(List<Chapter> chapters);

    void requestChapters(List<Chapter> chapters);

    void onNoNextChapter();
}
