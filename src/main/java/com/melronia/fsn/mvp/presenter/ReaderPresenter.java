/*
 * Presenter for the reading screen: it loads a book's chapter catalogue from the local
 * BookRepository and the PurchaseApi model, downloads chapter text into the book's data directory,
 * and handles chapter purchases, ad unlocks and a signing flow through external apps, reporting
 * each result to the BookDetailView2 view. initBook has to run first, since it sets book, dataPath
 * and analyticsParams, which many later methods read. The catalogue path runs loadChapterInfo,
 * onChaptersResult, refreshChapters, checkPurchased, loadChapters, saveChapters and finally
 * onChaptersLoaded. Subscriptions from loadChapterInfo, loadChapters and checkPurchased go into a
 * CompositeDisposable that onDestroy disposes, while the other requests are bound to the view
 * lifecycle. The paying flag and orderEntity carry signing state between getOrderInfo,
 * isFirstOpen, checkDownloadStatus and onMessageEvent.
 */
package com.melronia.fsn.mvp.presenter;

import app.privacy.DigestUtils;
import app.privacy.StackTraces;
import app.privacy.FileUtils;
import app.privacy.AppInstallChecker;
import app.privacy.NetworkAvailability;
import app.privacy.AppTextUtils;
import app.privacy.PrefsStore;
import app.privacy.ToastUtils;
import login.event.EventBus;
import login.event.MessageEvent;
import login.event.LoginEvent;
import login.event.LoginEvent2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.app.rx.RxSchedulers;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.BookAttributeEnum;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.enums.FileTypeEnum;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.mvp.model.entity.ContentInfo;
import com.melronia.fsn.mvp.model.entity.OrderEntity;
import com.melronia.fsn.mvp.model.entity.PurchaseEntity;
import com.melronia.fsn.mvp.model.entity.Record;
import com.melronia.fsn.mvp.model.entity.TaskBean;
import com.melronia.fsn.mvp.model.entity.UnlockChapterRes;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.model.entity.UserInfoRes;
import com.melronia.fsn.mvp.model.remote.ServerTime;
import com.melronia.fsn.mvp.model.remote.req.BaseLogReq;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.BatchReq;
import com.melronia.fsn.mvp.model.remote.req.FromReq;
import com.melronia.fsn.mvp.model.remote.req.OrderReq;
import com.melronia.fsn.mvp.model.remote.req.PurchaseReq;
import com.melronia.fsn.mvp.model.remote.req.QueryUrgeMore;
import com.melronia.fsn.mvp.model.remote.req.UrgeMoreReq;
import com.melronia.fsn.mvp.model.remote.res.UrgeMoreInfo;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.log.LogReporter;
import com.velnodex.base.utils.LogUtils2;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.analytics.Analytics;
import app.logging.ReadLogger;
import app.mvp.contract.BookDetailView2;
import app.mvp.contract.PurchaseApi;
import app.rx.lifecycle.RxLifecycleUtils;
import app.core.common.ReaderTracker;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import reader.task.LoadTask;

/**
 * Binds mModel to PurchaseApi and mRootView to BookDetailView2 through BasePresenter; every
 * network call below goes through mModel, and every user-visible result goes through mRootView.
 */
public class ReaderPresenter extends BasePresenter<PurchaseApi, BookDetailView2> {

    /**
     * Directory for this book's chapter files, set by initBook from FileUtils.getDataPath.
     * saveProgress looks for existing files under it so that chapters already on disk are not
     * fetched again.
     */
    private String dataPath;
    /**
     * Cancelled at the start of downloadChapterList when present, so that an earlier load does not
     * run alongside the new batch.
     */
    private LoadTask loadTask;

    /**
     * Last order returned by getOrderInfo. checkDownloadStatus verifies its order id,
     * onMessageEvent reports it, and isFirstOpen needs it to be non-null.
     */
    OrderEntity orderEntity;
    /**
     * Handed to every ErrorHandleSubscriber so that failed requests pass through the shared
     * handler. onDestroy clears it.
     */
    RxErrorHandler errorHandler;

    /**
     * Map with novelId, novelName and isShelf, attached to the reader_* analytics events. initBook
     * and downloadBook rebuild it so that it describes the current book.
     */
    private Map<String, Object> analyticsParams;
    /**
     * Current book set by initBook. Apart from the guarded paths in loadChapters, saveProgress and
     * preloadChapter, methods read it directly, so initBook must be called with a non-null book
     * before them.
     */
    private Book book;
    /**
     * Created lazily on the first launchWxPay call and reused after that.
     */
    private IWXAPI wxApi;
    /**
     * Created on the first addDisposable call and disposed in onDestroy, which cancels catalogue
     * reads and purchase-id requests still in flight.
     */
    protected CompositeDisposable disposables;


    /**
     * Set true once signing is handed to an external app by openRedirect or launchWxPay. It is
     * cleared only when checkDownloadStatus sees a confirmed order, and isFirstOpen reads it.
     */
    private boolean paying = false;

    /**
     * Event-bus subscriptions start at construction, so login and message events reach this
     * presenter for its whole lifetime, not just while a screen method is running.
     */
    public ReaderPresenter(PurchaseApi model, BookDetailView2 rootView) {
        super(model, rootView);
        registerEvents();
    }

    /**
     * 加载书籍目录
     *
     * @param isRefresh false代表只读取数据库，true代表读取数据库后再去接口刷新
     */
    public void loadChapterInfo(boolean isRefresh) {
        // Reads the saved chapters on a background thread and delivers them on the main thread.
        // The two-argument subscriber gets either the list or the error; on an error the list is
        // null, which onChaptersResult treats like an empty catalogue.
        Disposable disposable = BookRepository.getInstance()
                .getBookChaptersInRx(book.getId())
                .compose(RxSchedulers::ioToMain)
                .subscribe((chapters, throwable) -> onChaptersResult(isRefresh, chapters, throwable));
        // Tracked so that onDestroy cancels a database read that has not finished.
        addDisposable(disposable);

    }

    /**
     * @param isRefresh   false代表只读取数据库，true代表读取数据库后再去接口刷新
     * @param chapterList 刷新结果
     * @param throwable   异常
     */
    private void onChaptersResult(boolean isRefresh, List<Chapter> chapterList, Throwable throwable) throws Exception {
        // A null or empty local list means the catalogue must come from the server. For example,
        // on the first open of a book with no saved chapters, shouldFetch is true, nothing is
        // shown yet, and refreshChapters(true) forces a full reload.
        boolean shouldFetch = chapterList == null || chapterList.isEmpty();
        if (mRootView != null && !shouldFetch) {
            ((BookDetailView2) mRootView).showChapterList(book, chapterList);
        }

        // With isRefresh false, as when checkPurchased reloads after a buy-status change, the
        // database result is only displayed and no further request is made.
        if (isRefresh) {
            refreshChapters(shouldFetch);
        }

        //检查下数据
        if (shouldFetch && !NetworkAvailability.isNetworkAvailable() && mRootView != null) {
            ((BookDetailView2) mRootView).showDownload(book, "chapter is empty and network is disconnected");
        }
    }

    /**
     * Adds FLAG_KEEP_SCREEN_ON to the activity window so the screen stays on during a download.
     * unregisterDownload clears it, so the two calls must be paired. Failures are only printed.
     */
    public void registerDownload(Activity mActivity) {
        try {
            Window window = mActivity.getWindow();
            if (window != null) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Requests a signing order and starts the matching external flow. The entity is kept in
     * orderEntity so that checkDownloadStatus and onMessageEvent can later refer to its order id.
     */
    public void getOrderInfo() {

        BaseReq orderReq = new BaseReq();
        mModel.getOrder(orderReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<OrderEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<OrderEntity> resp) {
                        if (resp != null && resp.isFlag()) {
                            orderEntity = resp.getData();
                            // A non-empty pre_entrust_id takes priority and goes to launchWxPay.
                            // redirect_url is used only when that id is empty, and if both are
                            // absent nothing is launched.
                            if (!TextUtils.isEmpty(orderEntity.getPre_entrust_id())) {
                                launchWxPay(orderEntity.getPre_entrust_id());
                            } else if (orderEntity.getRedirect_url() != null) {
                                openRedirect(orderEntity.getRedirect_url());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Calling super first lets errorHandler process the failure before the
                        // fixed failure message is shown.
                        super.onError(t);
                        ((BookDetailView2) mRootView).showMessage("获取签约信息失败");
                    }
                });
    }


    /**
     * Counterpart of registerDownload: it removes the keep-screen-on flag from the same window.
     */
    public void unregisterDownload(Activity mActivity) {
        try {
            Window window = mActivity.getWindow();
            if (window != null) window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Stores the book for ReadLogger and this presenter, then, for a non-null book, resets a
     * cleared attribute, marks the book as tracked, and prepares analytics and the data path. Any
     * exception is printed and leaves the fields set so far in place.
     */
    public void initBook(Book bean) {

        try {
            ReadLogger.INSTANCE.setCurrentBook(bean);
            // The book is assigned before the null check. A null argument therefore clears the
            // current book but keeps dataPath and analyticsParams from the previous one.
            this.book = bean;

            //防呆
            if (book == null) return;


            // One existence lookup drives both the attribute restore below and the isShelf
            // analytics value.
            boolean isExist = BookRepository.getInstance().isExist(book.getId());

            // A shelf or recommended book whose attribute marks a cleared recent-read record is
            // restored to the default attribute when it is opened again.
            if (isExist && (book.getNovel_type() == BookTypeEnum.BOOKSHELF.getValue() || book.getNovel_type() == BookTypeEnum.RECOMMEND.getValue()) && book.getAttribute() == BookAttributeEnum.RECENT_READ_RECORD_CLEAR.getValue()) {
                book.setAttribute(BookAttributeEnum.DEFAULT.getValue());
                BookRepository.getInstance().updateCollBook(book);
            }

            //设置这本书已追踪
            ReaderTracker.getInstance().trackBook(book.getId());


            // A fresh map is built each time, so events after switching books carry the new
            // novelId and name.
            analyticsParams = new HashMap<>();
            analyticsParams.put("novelId", bean.getId());
            analyticsParams.put("novelName", bean.getName());
            analyticsParams.put("isShelf", isExist ? "已加入书架" : "未加入书架");


            // Must be set before saveProgress, which builds file paths from it.
            dataPath = FileUtils.getDataPath(bean.getId());

            LogUtils2.debug(TAG, " 书籍信息 " + bean.getName() + ";" + bean.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载章节内容
     *
     * @param chapters 要加载的章节
     * @param path     章节内容的保存目录
     */
    public void downloadChapterList(List<Chapter> chapters, final String path) {


        // An empty save directory means nothing can be written. The view is told through showShare
        // and no request is sent.
        if (TextUtils.isEmpty(path)) {
            //书籍ID为空的错误
            if (mRootView != null) {
                ((BookDetailView2) mRootView).showShare(book, "the book id is Empty");
            }
            return;

        }


        LogUtils2.info(TAG, "loadChapterContent===============================");

        // The size is read before the loop, so chapters must be non-null here.
        int length = chapters.size();


        if (loadTask != null) {
            loadTask.cancel();
        }

        List<String> modifyChapters = new ArrayList<>();
        Chapter chapter;

        // 出错时停止收集，继续请求已收集的章节
        try {
            // Title pages are not requested from the server; their file gets the book's
            // description written locally. Every other chapter id is collected for one batch
            // request, with one analytics event per collected chapter.
            for (int index = 0; index < length; index++) {
                chapter = chapters.get(index);
                if (chapter.getIsTitlePage()) {
                    BookRepository.getInstance().saveChapterInfo(path, chapter.getPath(), book.getDesc_info());
                    continue;
                }
                modifyChapters.add(chapter.getChapter_id());
                Analytics.onEventMap("reader_txt_request", analyticsParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Nothing is requested when every chapter was a title page or the first entry failed.
        if (modifyChapters.isEmpty()) {
            return;
        }

        // Joins the ids with commas and no trailing comma. For example, ids 101, 102 and 103
        // become "101,102,103".
        StringBuilder stringBuilder = new StringBuilder();
        final int size = modifyChapters.size();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(modifyChapters.get(i));
            if (i != (size - 1)) {
                stringBuilder.append(",");
            }
        }

        final String idsStr = stringBuilder.toString();
        BatchReq pageReq = new BatchReq(book.getId(), idsStr);

        // The signature covers the book id and the exact joined string, so the request and its
        // sign must use the same idsStr.
        String sign = DigestUtils.md5WithPair(book.getId(), idsStr);

        // The request log carries the id list as s1, and the success log below repeats it, so that
        // a request and its reply can be matched.
        BaseLogReq logReq = new BaseLogReq("reader_txtrequest", book.getId(), book.getName());
        logReq.addProperties(new HashMap<String, Object>() {{
            put("s1", idsStr);
        }});
        LogReporter.INSTANCE.report(logReq);

        ((PurchaseApi) mModel).getBatchContent(pageReq, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<List<ContentInfo>>>(errorHandler) {

                    @Override
                    public void onNext(BaseResp<List<ContentInfo>> resp) {
                        try {
                            if (resp != null && resp.isFlag() && resp.getData() != null) {
                                List<ContentInfo> pages = resp.getData();
                                // Starts at SUCCESS, so a response with an empty data list still
                                // ends in showBook.
                                FileTypeEnum fileTypeEnum = FileTypeEnum.SUCCESS;

                                StringBuilder stringBuilder = new StringBuilder();

                                for (ContentInfo contentInfo : pages) {
                                    stringBuilder.append(contentInfo.getChapter_id()).append(",");
                                    // Looks the chapter up in the list that was passed in. When it
                                    // is missing, the path falls back to md5 of chapter id plus
                                    // version, the same formula saveChapters uses, so the file
                                    // lands where the catalogue expects it.
                                    Chapter chapter = findChapter(contentInfo.getChapter_id(), chapters);

                                    String chapterPath = chapter != null ? chapter.path : DigestUtils.md5(contentInfo.getChapter_id() + contentInfo.getVersion());
                                    fileTypeEnum = BookRepository.getInstance().saveChapterInfo(
                                            path, chapterPath, contentInfo.getContent());


                                    // Saving stops on ENOSPC or ANOTHER, and the remaining items
                                    // are skipped. Any other result lets the loop continue, and
                                    // the last result decides the view call below.
                                    if (fileTypeEnum == FileTypeEnum.ENOSPC || fileTypeEnum == FileTypeEnum.ANOTHER) {
                                        break;
                                    }

                                }
                                BaseLogReq logReq = new BaseLogReq("reader_txtreceive_success", book.getId(), book.getName());
                                logReq.addProperties(new HashMap<String, Object>() {{
                                    put("s1", idsStr);
                                }});
                                LogReporter.INSTANCE.report(logReq);

                                // Only the final save result is shown. For example, if three items
                                // all save with SUCCESS, showBook is called. If the second returns
                                // ENOSPC, the loop stops and the view gets showSuccess plus a "No
                                // space left on device" share. Any result other than these three
                                // leads to no view call.
                                if (fileTypeEnum == FileTypeEnum.SUCCESS) {
                                    //加载成功
                                    ((BookDetailView2) mRootView).showBook(book);
                                } else if (fileTypeEnum == FileTypeEnum.ENOSPC) {
                                    ((BookDetailView2) mRootView).showSuccess();
                                    ((BookDetailView2) mRootView).showShare(book, "No space left on device");
                                } else if (fileTypeEnum == FileTypeEnum.ANOTHER) {
                                    ((BookDetailView2) mRootView).showShare(book, "another error");
                                }

                            } else {
                                ((BookDetailView2) mRootView).showShare(book, "page content is empty");
                            }

                            // Logged for every response that gets here without an exception,
                            // including the empty-content branch.
                            Analytics.onEventMap("reader_txt_success", analyticsParams);

                        } catch (Exception exception) {
                            // An exception while saving or updating the view logs a failure event
                            // and reports the stack trace under the current user id.
                            exception.printStackTrace();
                            Analytics.onEventMap("reader_txt_fail", analyticsParams);
                            Analytics.reportError(AppConfig.getInstance().getUserId(), StackTraces.getStackTrace(exception));
                        }

                    }

                    // Linear search by chapter_id that returns the first match, or null when none
                    // is found. TextUtils.equals also compares null ids without throwing.
                    private Chapter findChapter(String contentId, List<Chapter> chapters) {
                        Chapter chapter = null;
                        for (Chapter chapter1 : chapters) {
                            if (TextUtils.equals(chapter1.chapter_id, contentId)) {
                                chapter = chapter1;
                                break;
                            }
                        }
                        return chapter;
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network or parse failures reach the view as showShare with the full
                        // stack-trace text, after errorHandler has seen them.
                        super.onError(t);
                        ((BookDetailView2) mRootView).showShare(book, StackTraces.getStackTrace(t));
                        t.printStackTrace();
                        Analytics.onEventMap("reader_txt_fail", analyticsParams);
                        Analytics.reportError(AppConfig.getInstance().getUserId(), StackTraces.getStackTrace(t));
                    }

                });

    }

    /**
     * 保存章节目录并更新阅读记录
     *
     * @param idsStr   已购章节ID，逗号分隔
     * @param chapters 章节目录
     */
    private void saveChapters(String idsStr, List chapters) throws Exception {

        // An empty catalogue marks the book for update, so the next refreshChapters forces a full
        // reload through book.getUpdate(). It also shows a toast and closes the activity.
        if (chapters == null || chapters.isEmpty()) {
            // 章节目录为空
            book.setUpdate(true);
            ToastUtils.showToast("书籍数据错误");
            mRootView.getActivity().finish();
            return;
        }
        BaseLogReq logReq = new BaseLogReq("reader_request_chapter_success", book.getId(), book.getName());
        LogReporter.INSTANCE.report(logReq);


        // The saved reading position, used to find the reader's chapter again in the new list.
        Record record = BookRepository.getInstance().getBookRecord(book.getId());
        Chapter chapter = null;
        // Synthetic title page with chapter id "0", inserted at position 0 ahead of the server
        // chapters.
        Chapter voidChapter = new Chapter();
        voidChapter.setName("扉页");
        voidChapter.setIndex(0);
        voidChapter.setChapter_id("0");
        voidChapter.setVersion("0");
        voidChapter.setPath(DigestUtils.md5(book.getId() + book.getName() + book.getAuthor()));
        voidChapter.setIsTitlePage(true);
        voidChapter.setBook_id(book.getId());
        voidChapter.setContentType("cover");

        // Inserts into the list it was given, so the caller's list must be mutable.
        // onChaptersLoaded later receives this same list with the title page included.
        chapters.add(0, voidChapter);

        for (int index = 0; index < chapters.size(); index++) {
            Chapter chapter2 = (Chapter) chapters.get(index);
            chapter2.setBook_id(book.getId());
            // Only position 0 is a title page; the flag is cleared on every server chapter.
            chapter2.setIsTitlePage(index == 0);
            // A chapter is marked bought when idsStr contains its id. An empty idsStr, as passed
            // after checkPurchased fails, marks none.
            if (!TextUtils.isEmpty(idsStr) && idsStr.contains((chapter2).getChapter_id())) {
                chapter2.setIs_buy(true);
            }

            // The file name depends on the version. A changed chapter version therefore gets a new
            // file instead of reusing old content.
            chapter2.setPath(DigestUtils.md5(chapter2.chapter_id + chapter2.getVersion()));

            // Indexes count the title page. For example, the first server chapter gets index 1.
            chapter2.setIndex(index);

            // With no break, the last entry whose id matches the record is the one kept.
            if (record != null && android.text.TextUtils.equals(record.getChapter_id(), chapter2.getChapter_id()))
                chapter = chapter2;

        }


        if (chapter != null) {
            // When the record's chapter still exists, the record is saved only if the name or
            // index differs. For example, if the record holds index 5 and the chapter is now at 6,
            // the index becomes 6 and is saved.
            if (!TextUtils.equals(record.getChapter_name(), chapter.getName()) || record.getIndex() != chapter.getIndex()) {
                record.setIndex(chapter.getIndex());
                BookRepository.getInstance().saveBookRecord(record);
            }
        } else {
            if (!chapters.isEmpty()) {
                Record newRecord = record;
                // With no record at all, a new record points at the title page's id and name but
                // takes its index from book.firstsStartChapterIndex.
                if (newRecord == null) {
                    chapter = (Chapter) chapters.get(0);
                    newRecord = new Record();
                    newRecord.setBook_id(book.getId());
                    newRecord.setChapter_id(chapter.getChapter_id());
                    newRecord.setChapter_name(chapter.getName());
                    newRecord.setIndex(book.firstsStartChapterIndex);
                } else {
                    // When the record's chapter id is gone, the saved index is kept but capped at
                    // the last entry, and the record takes that entry's chapter id. For example,
                    // index 40 in a 30-entry list becomes 29.
                    int index = record.getIndex();
                    if (index >= chapters.size()) {
                        index = chapters.size() - 1;
                    }
                    chapter = (Chapter) chapters.get(index);
                    newRecord.setIndex(chapter.getIndex());
                    newRecord.setChapter_id(chapter.getChapter_id());
                    newRecord.setIndex(chapter.getIndex());
                }
                // The page resets to 0 because the record now points at a different or new
                // chapter.
                newRecord.setPage(0);
                BookRepository.getInstance().saveBookRecord(newRecord);
            }
        }
    }


    /**
     * Puts the book on the shelf with the current mode and time. It then replaces its stored
     * chapters, deleting before the async save so old entries do not mix with new ones. Finally it
     * dismisses the dialog and rebuilds the analytics map.
     */
    public void downloadBook(Book bookBean) {
        if (bookBean != null) {
            try {
                bookBean.setModify_time(new Date());
                bookBean.setMode(AppConfig.getInstance().getMode());
                bookBean.setNovel_type(BookTypeEnum.BOOKSHELF.getValue());
                BookRepository.getInstance().saveCollBook(bookBean);
                BookRepository.getInstance().deleteBookChapter(bookBean.getId());
                BookRepository.getInstance().saveBookChaptersWithAsync(bookBean.getBookChapters());
                mRootView.dismissDialog();

                // Checked after saveCollBook, so isShelf reflects the book just saved.
                boolean isExist = BookRepository.getInstance().isExist(bookBean.getId());

                analyticsParams = new HashMap<>();
                analyticsParams.put("novelId", bookBean.getId());
                analyticsParams.put("novelName", bookBean.getName());
                analyticsParams.put("isShelf", isExist ? "已加入书架" : "未加入书架");


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * 通过跳转链接打开外部应用
     *
     * @param redirectUrl 跳转链接
     */
    private void openRedirect(String redirectUrl) {
        // The intent is launched only when AppInstallChecker reports the payment app installed.
        // Otherwise nothing happens and paying is left unchanged.
        if (AppInstallChecker.isAlipayInstalled(AppConfig.getInstance().getContext())) {
            paying = true;
            Intent intent = new Intent();
            // The intent has no action or component and only carries the redirect URL as its data.
            Uri uriUrl = Uri.parse(redirectUrl);
            intent.setData(uriUrl);
            mRootView.launchActivity(intent);
        }
    }


    /**
     * 拉起微信签约
     *
     * @param prepayId 预签约ID
     */
    private void launchWxPay(String prepayId) {
        // Created lazily through the WeChat OpenSDK factory and kept for later calls.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(AppConfig.getInstance().getContext(), "YOUR_WECHAT_APP_ID");
        }

        // Without the app installed, a message is shown and paying stays as it was.
        if (!wxApi.isWXAppInstalled()) {
            ((BookDetailView2) mRootView).showMessage("微信未安装，无法使用微信签约");
            return;
        }

        // Sends a business-webview request whose query carries the pre-entrust id. businessType is
        // set to a fixed value.
        WXOpenBusinessWebview.Req launchMiniProReq = new WXOpenBusinessWebview.Req();
        launchMiniProReq.businessType = 12;
        HashMap<String, String> queryInfo = new HashMap(1);
        queryInfo.put("pre_entrustweb_id", prepayId);
        launchMiniProReq.queryInfo = queryInfo;

        wxApi.sendReq(launchMiniProReq);
        // paying is set only after the request is sent, so isFirstOpen becomes true once a signing
        // flow has started.
        paying = true;
        Analytics.onEvent("recharge_pay_app", "微信-纯签约");
    }


    /**
     * 刷新章节列表
     */
    private void refreshChapters(boolean isOutRange) {
        // Offline, nothing is refreshed. onChaptersResult has already reported an empty catalogue
        // in that case.
        if (NetworkAvailability.isNetworkAvailable()) {
            // A full catalogue reload, which needs the purchased ids, happens when the local list
            // was empty or the book is flagged for update. Otherwise only signed-in users get a
            // purchase-status sync.
            if (isOutRange || book.getUpdate()) {
                checkPurchased(isOutRange, true);
            } else {
                if (!AppConfig.getInstance().isGuest()) {
                    checkPurchased(isOutRange, false);
                }
            }
        }
    }


    /**
     * 请求章节目录，成功后保存到数据库
     *
     * @param isOutRange 是否在失败时通知界面
     * @param buyIdsStr  已购章节ID，逗号分隔
     */
    private void loadChapters(boolean isOutRange, String buyIdsStr) {

        // Without a book, the view gets showDownload with a null book and nothing is requested.
        if (book == null) {
            if (mRootView != null) {
                ((BookDetailView2) mRootView).showDownload(null, "the book bean is Empty");
            }
            return;

        }


        BaseLogReq logReq = new BaseLogReq("reader_request_chapter", book.getId(), book.getName());
        LogReporter.INSTANCE.report(logReq);
        Analytics.onEventMap("reader_chapter", analyticsParams);
        // The catalogue request is signed over the book id with the app key.
        String sign = DigestUtils.md5WithAppKey(book.getId());
        // The fetched list is saved inside doOnSuccess before the result reaches onChaptersLoaded.
        // An exception thrown by saveChapters therefore arrives at onChapterError, like a network
        // failure.
        Disposable disposable = fetchChapters(book.getId(), sign)
                .doOnSuccess(list -> saveChapters(buyIdsStr, list))
                .compose(RxSchedulers::ioToMain)
                .subscribe(this::onChaptersLoaded, throwable -> onChapterError(isOutRange, throwable));
        addDisposable(disposable);
    }

    private Single<List<Chapter>> fetchChapters(String bookId, String sign) {
        // A failed or empty response becomes an empty, mutable list instead of an error, so
        // saveChapters handles it as an empty catalogue.
        return mModel.getChapters(bookId, sign)
                .map(resp -> {
                    if (resp != null && resp.isFlag() && resp.getData() != null) {
                        return resp.getData();
                    }
                    return new ArrayList<>(1);
                });
    }

    /**
     * 批量获取章节内容，获取失败时转化为 null
     */
    private Single<List<ContentInfo>> fetchContent(BatchReq req, String sign) {

        // Unwraps batch content for the preload tasks built in saveProgress. These Singles are
        // only built here and handed to the view through showPreload.
        return ((PurchaseApi) mModel).getContentBatch(req, sign).map(baseResp -> {
            if (baseResp != null && baseResp.isFlag() && baseResp.getData() != null) {
                return baseResp.getData();
            } else {
                return null;
            }
        });

    }

    /**
     * The catalogue is shown only when non-empty, but the success event is logged in every case.
     */
    private void onChaptersLoaded(List chapters) throws Exception {
        if (mRootView != null && chapters != null && !chapters.isEmpty()) {
            // 显示目录
            mRootView.showContent();
            ((BookDetailView2) mRootView).showChapters(book, chapters);
        }
        Analytics.onEventMap("reader_chapter_success", analyticsParams);
    }

    /**
     * The view is told only when isOutRange is set, which happens when the local list was empty
     * and there is nothing else to show.
     */
    private void onChapterError(boolean isOutRange, Throwable throwable) throws Exception {
        throwable.printStackTrace();

        if (isOutRange) {
            mRootView.showDownload(book, StackTraces.getStackTrace(throwable));
        }
        Analytics.onEventMap("reader_chapter_error", analyticsParams);
        Analytics.reportError(AppConfig.getInstance().getUserId(), StackTraces.getStackTrace(throwable));
    }

    /**
     * 补购
     *
     * @param chapters 要购买的章节
     */
    public void buyChapters(List<Chapter> chapters) {

        // A null list does nothing. An empty list still sends a purchase with no ids and a count
        // of zero.
        if (chapters == null) return;
        int size = chapters.size();

        List<String> ids = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            Chapter chapter = chapters.get(i);
            ids.add(chapter.getChapter_id());
            // Chapter names are joined with a trailing comma, only for the log line.
            stringBuilder.append(chapter.name).append(",");
            // The chapter's word count is converted by FileUtils.durationToBytes and sent as the
            // last event value.
            long word = FileUtils.durationToBytes(chapter.getWord_count());
            Analytics.onEvent("reader_purchase_chapter", book.getId(), book.getName(), String.valueOf(chapter.getIndex()), String.valueOf(word));
        }
        LogUtils2.info(TAG, "批量购买：" + stringBuilder.toString());

        PurchaseReq req = new PurchaseReq(book.getId(), ids, size);

        mModel.purchaseBook(req)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<PurchaseEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<PurchaseEntity> purchase) {
                        // Success requires gold info in the response. The stored user is replaced,
                        // every chapter is marked bought and saved, and the book's attribute
                        // returns to DEFAULT. Otherwise the server message is shown.
                        if (purchase != null && purchase.isFlag() && purchase.getData().getGoldInfo() != null) {
                            LogUtils2.info(TAG, "自动购买成功 ");
                            User goldInfo = purchase.getData().getGoldInfo();
                            AppConfig.getInstance().setUser(goldInfo);
                            for (Chapter chapter : chapters) {
                                chapter.setIs_buy(true);
                            }
                            BookRepository.getInstance().saveBookChapterWithAsync(chapters);
                            ((BookDetailView2) mRootView).showLoading();
                            book.setAttribute(BookAttributeEnum.DEFAULT.getValue());
                            BookRepository.getInstance().updateCollBook(book);

                        } else {
                            ((BookDetailView2) mRootView).showMessage(purchase.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the view's showLoading is called after errorHandler has run.
                        super.onError(t);
                        ((BookDetailView2) mRootView).showLoading();
                    }
                });


    }

    /**
     * Without an order from getOrderInfo there is nothing to verify. A true result shows the order
     * id and clears paying; anything else only dismisses loading, so paying stays set and
     * isFirstOpen keeps returning true.
     */
    public void checkDownloadStatus() {
        if (orderEntity == null) return;

        OrderReq req = new OrderReq(orderEntity.getOrder_id());
        mModel.verifyOrder(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<Boolean>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<Boolean> booleanBaseResp) {
                        if (booleanBaseResp != null && booleanBaseResp.isFlag() && booleanBaseResp.getData() != null && booleanBaseResp.getData()) {
                            ((BookDetailView2) mRootView).showBookId(orderEntity.getOrder_id());
                            paying = false;
                        } else {
                            ((BookDetailView2) mRootView).dismissLoading();
                        }
                    }

                });
    }


    /**
     * 请求已购的章节
     *
     * @param isOutRange 是否在失败时通知界面
     * @param getBuyIds  true时用已购章节重新请求目录，false时只更新数据库中的购买状态
     */
    public void checkPurchased(final boolean isOutRange, boolean getBuyIds) {
        // Not bound to the view lifecycle. The subscription is tracked through onSubscribe
        // instead. A response with the flag unset does nothing.
        PurchaseReq req = new PurchaseReq(book.getId());
        mModel.getPurchasedIds(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResp<List<String>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<List<String>> purchased) {

                        if (purchased != null && purchased.isFlag()) {
                            if (getBuyIds) {
                                // In reload mode, the purchased ids are joined with commas and
                                // passed to loadChapters, which marks matching chapters bought
                                // when saving the catalogue.
                                String buyIdsStr = AppTextUtils.join(purchased.getData(), ",");
                                if (mModel != null) loadChapters(isOutRange, buyIdsStr);
                            }
                            //更新数据库中章节的购买状态
                            else if (BookRepository.getInstance().updateBookChapterBuyStatus(book.getId(), purchased.getData())) {
                                if (mModel != null)
                                    loadChapterInfo(false);
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        // Whichever mode was requested, a failure still reloads the catalogue with
                        // an empty id string, so that save marks no chapter bought.
                        super.onError(t);
                        loadChapters(isOutRange, "");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Lets onDestroy cancel a purchase-id request that is still pending.
                        addDisposable(d);
                    }
                });

    }

    /**
     * Refreshes the stored user from the user-info endpoint. Nothing is shown to the view, and a
     * flagged-false response changes nothing.
     */
    public void checkContract() {
        BaseReq goldReq = new BaseReq();
        mModel.getUserInfo(goldReq)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<UserInfoRes>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<UserInfoRes> resp) {
                        if (resp != null && resp.isFlag()) {
                            User goldInfo = resp.getData().getUserInfo();
                            AppConfig.getInstance().setUser(goldInfo);
                        }
                    }

                });

    }

    /**
     * Asks for urge-more info at index minus one; the shift follows saveChapters, which puts the
     * title page at index 0. For example, chapter index 1 is sent as 0. The signature covers the
     * novel id and that shifted index.
     */
    public void onChapterShown(Chapter chapter) {
        QueryUrgeMore more = new QueryUrgeMore();
        more.novel_id = chapter.getBook_id();
        more.index = chapter.index - 1;
        String urgeSign = DigestUtils.md5WithNumber(more.novel_id, more.index);

        mModel.getUrgeMore(more, urgeSign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<UrgeMoreInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<UrgeMoreInfo> res) {
                        if (res != null && res.isFlag()) {
                            ((BookDetailView2) mRootView).showUrgeMore(res.getData());
                        }
                    }

                });

    }

    /**
     * Submits an UrgeMoreReq for this chapter with the same minus-one index shift as
     * onChapterShown. On success it only hides loading.
     */
    public void buyChapter(Chapter chapter) {
        UrgeMoreReq req = new UrgeMoreReq();
        req.chapter_id = chapter.getChapter_id();
        req.chapter_name = chapter.name;
        req.novel_id = chapter.getBook_id();
        req.chapter_index = chapter.index - 1;

        mModel.submitUrge(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<Object> res) {
                        if (res != null && res.isFlag()) {
                            ((BookDetailView2) mRootView).hideLoading();
                        }
                    }

                });

    }

    /**
     * Splits ids into consecutive sublists of at most size items. For example, 45 ids with size 20
     * give [0,20), [20,40) and [40,45). The parts are subList views of ids, and size must be
     * positive because 0 never advances i.
     */
    public List<List<String>> partition(List<String> ids, int size) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < ids.size(); i += size) {
            out.add(ids.subList(i, Math.min(i + size, ids.size())));
        }
        return out;
    }

    /**
     * 购买单个章节
     *
     * @param chapter 要购买的章节
     */
    public void preloadChapter(Chapter chapter) {
        // Buys one chapter of the current book. A null chapter or book does nothing. The analytics
        // event is sent right after subscribing, whatever the purchase outcome.
        if (chapter != null) {
            Book currentBook = book;
            if (currentBook != null) {
                PurchaseReq req = new PurchaseReq(currentBook.getId(), chapter.getChapter_id());
                mModel.purchaseChapter(req)
                        .subscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new ErrorHandleSubscriber<BaseResp<PurchaseEntity>>(errorHandler) {
                            @Override
                            public void onNext(BaseResp<PurchaseEntity> purchase) {
                                // On success the user is replaced, the chapter is marked bought
                                // and saved, and the book's attribute returns to DEFAULT. A
                                // response that fails the check shows nothing.
                                if (purchase != null && purchase.isFlag() && purchase.getData().getGoldInfo() != null) {
                                    LogUtils2.info("PageLoader", "自动购买成功 ");
                                    User goldInfo = purchase.getData().getGoldInfo();
                                    AppConfig.getInstance().setUser(goldInfo);
                                    chapter.setIs_buy(true);
                                    BookRepository.getInstance().saveBookChapterWithAsync(chapter);
                                    ((BookDetailView2) mRootView).showLoading();
                                    book.setAttribute(BookAttributeEnum.DEFAULT.getValue());
                                    BookRepository.getInstance().updateCollBook(book);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                ((BookDetailView2) mRootView).showLoading();
                            }
                        });
                long word = FileUtils.durationToBytes(chapter.getWord_count());
                Analytics.onEvent("reader_purchase_chapter", book.getId(), book.getName(), String.valueOf(chapter.getIndex()), String.valueOf(word));
            }
        }
    }

    /**
     * 预下载bookId 的多个章节处理
     *
     * @param chapterIndex 起始章节索引
     * @param count        最多预下载的章节数
     */
    public void saveProgress(int chapterIndex, int count) {

        //防呆处理
        if (book == null || book.getBookChapters() == null || book.getBookChapters().isEmpty()) {
            ToastUtils.showToast("目录加载异常，稍后重试");
            return;
        }

        // Builds batch download tasks for chapters after chapterIndex whose files are missing. The
        // view receives the tasks and their keys.
        List<TaskBean> orderTaskList = new ArrayList<>();
        List<Chapter> chapters = book.getBookChapters();

        int capacity = chapters.size();

        //未下载的章节每20条拆成一个新的TaskBean
        List<String> chids = new ArrayList<>();
        Chapter chapter;
        int size = 0;
        // Scans from the chapter after chapterIndex and skips chapters whose file already exists
        // in dataPath. For example, with chapterIndex 3 and the files for 5 and 6 present, it
        // collects 4, 7, 8 and so on. It stops once count ids are collected; a count of 0 or less
        // never matches, so the scan runs to the end.
        for (int i = chapterIndex + 1; i < capacity; i++) {
            chapter = chapters.get(i);

            File file = new File(dataPath + File.separator + chapter.getPath());
            if (file.exists())
                continue;

            chids.add(chapter.getChapter_id());
            size++;
            if (size == count) break;
        }

        //判断是否有未下载的章节
        if (size == 0) {
            mRootView.showEmpty();
            return;
        }

        // Batches of 20 ids. For example, 45 missing chapters give three tasks of 20, 20 and 5.
        List<List<String>> allIds = partition(chids, 20);

        int lindex = 0;
        for (List<String> chs : allIds) {
            lindex++;
            // Keys are task-1, task-2 and so on, in batch order.
            String key = "task-" + lindex;
            TaskBean taskBean = new TaskBean(key, book.getId());
            for (String cid : chs) {
                taskBean.addId(cid);
            }
            orderTaskList.add(taskBean);
        }


        // The key queue is filled in the same order as tasks, so the view can pair each Single
        // with its key by position.
        ArrayDeque<String> taskQueue = new ArrayDeque<>(allIds.size());
        List<Single<List<ContentInfo>>> tasks = new ArrayList<>(orderTaskList.size());
        for (TaskBean taskBean : orderTaskList) {
            // Each batch is signed with md5WithPair over the book id and that batch's ids.
            tasks.add(fetchContent(new BatchReq(book.getId(), taskBean.getIds()), DigestUtils.md5WithPair(book.getId(), taskBean.getIds())));
            taskQueue.add(taskBean.getKey());
        }
        ((BookDetailView2) mRootView).showPreload(book.getId(), tasks, taskQueue);

    }

    /**
     * True only from the moment a signing flow starts with an order present until
     * checkDownloadStatus confirms that order.
     */
    public boolean isFirstOpen() {
        if (paying && orderEntity != null) {
            return true;
        }
        return false;
    }

    public void unlockWithAd(ArrayList<String> chapterIds) {

        // Sends the book id and the chosen chapter ids as form parameters.
        FromReq req = FromReq.Companion.create().addParam("novel_id", book.getId())
                .addParam("chapter_ids", chapterIds);
        mModel.getUnlockChapter(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<UnlockChapterRes>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<UnlockChapterRes> res) {
                        // On success it updates the stored buy status from the returned purchased
                        // ids, records the unlock time and notifies the view. The toast count is
                        // the number of ids requested.
                        if (res.isFlag() && res.getData() != null) {
                            Analytics.onEvent("ad_unlock_chapter_success", "解锁" + chapterIds.size() + "章节内容");
                            ToastUtils.showToast("已经解锁" + chapterIds.size() + "章节内容");
                            BookRepository.getInstance().updateBookChapterBuyStatus(book.getId(), res.getData().getPurchased());
                            // The unlock time is taken from ServerTime, not from the device clock.
                            PrefsStore.getInstance().putLong("key_unlock_chapter_time", ServerTime.getInstance().getTime());
                            if (mRootView != null) {
                                ((BookDetailView2) mRootView).onChaptersUnlocked();
                            }
                        } else {
                            ToastUtils.showToast("章节解锁失败：" + res.getMsg());
                        }
                    }
                });

    }


    /**
     * Creates the composite on first use so that callers never need to check for null.
     */
    protected void addDisposable(Disposable subscription) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscription);
    }

    @Override
    public void onDestroy() {
        // The local subscriptions are disposed before the base cleanup. Then errorHandler is
        // cleared and ReadLogger is reset for the next book.
        if (disposables != null)
            disposables.dispose();
        super.onDestroy();
        this.errorHandler = null;
        ReadLogger.INSTANCE.reset();
    }


    private void registerEvents() {
        // The three event streams are registered through the base class's addDispose, so the base
        // class owns their disposal, not the local disposables.
        addDispose(EventBus
                .getDefault()
                .toObservable(LoginEvent.class)
                .subscribe(this::onLoginEvent));

        addDispose(EventBus.getDefault()
                .toObservable(MessageEvent.class)
                .subscribe(this::onMessageEvent));

        addDispose(EventBus.getDefault()
                .toObservable(LoginEvent2.class)
                .subscribe(this::onLoginEvent2));
    }

    private void onLoginEvent(LoginEvent event) throws Exception {
        // Any LoginEvent makes the view show its retry state.
        mRootView.showRetry();
    }

    private void onMessageEvent(MessageEvent msgEvent) throws Exception {
        // Code "0" shows the order id only when an order exists, and does nothing otherwise. Any
        // other code shows the event's message when it has one.
        if (TextUtils.equals("0", msgEvent.getCode())) {
            if (orderEntity != null) {
                mRootView.showBookId(orderEntity.getOrder_id());
            }
        } else if (msgEvent.getMessage() != null) {
            mRootView.showMessage(msgEvent.getMessage());
        }
    }

    private void onLoginEvent2(LoginEvent2 event2) throws Exception {
        // Forwards the whole event to the view's showBookSource.
        mRootView.showBookSource(event2);
    }
}
