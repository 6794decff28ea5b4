/*
 * Runs chapter downloads as a bound service: a client gets a DownloadBinder from onBind and calls
 * submit, which starts one DownloadTask per aid unless that aid is already in taskMap. A task
 * concatenates its Single chunks on the io scheduler, saves every chapter of each emitted list
 * through BookRepository, and walks a parallel queue of chunk labels to report progress. The first
 * label is polled when the subscriber is created and one more after each chunk. taskMap is created
 * in onCreate, so submit relies on the service having been created first.
 */
package com.melronia.fsn.ui.service;

import app.privacy.DigestUtils;
import app.reader.callback.ProgressListener;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.melronia.fsn.mvp.model.entity.ContentInfo;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.velnodex.base.utils.LogUtils2;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.List;
import java.util.WeakHashMap;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class DownloadService extends Service {

    private static String TAG = DownloadService.class.getSimpleName();
    private WeakHashMap<String, ProgressListener> callbacks = new WeakHashMap<>();
    private WeakHashMap<String, DownloadTask> taskMap;

    /**
     * Binder returned to clients; its only job is to forward submit calls into the service
     * instance that created it.
     */
    public class DownloadBinder extends Binder implements IDownloadService {
        @Override
        public void submit(String aid, String name, List<Single<List<ContentInfo>>> chunks, ArrayDeque<String> queue, ProgressListener callback) {
            submitTask(aid, name, chunks, queue, callback);
        }
    }

    /**
     * Returns without doing anything when a task for this aid is still registered, so a duplicate
     * submit neither restarts nor re-reports a running download; the DownloadTask constructor is
     * what registers the aid.
     */
    private void submitTask(String aid, String name, List<Single<List<ContentInfo>>> chunks, ArrayDeque<String> queue, ProgressListener callback) {
        if (taskMap.containsKey(aid)) {
            return;
        }
        LogUtils2.info(TAG, "submit url: " + aid);
        DownloadTask task = new DownloadTask(aid, name, chunks, queue, callback);
        task.start();
    }

    /**
     * Removes every registered task, not only the caller's, so after any task finishes all aids
     * can be submitted again.
     */
    public void clearTasks() {
        taskMap.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        taskMap = new WeakHashMap<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        callbacks.clear();
        return super.onUnbind(intent);
    }

    /**
     * 下载任务
     */
    private class DownloadTask {
        private ArrayDeque<String> queue;
        private List<Single<List<ContentInfo>>> chunks;
        private String url;
        private String name;
        private ProgressListener callback;
        private int totalCount;
        private int completedCount;

        private Subscription subscription;

        public DownloadTask(String url, String name, List<Single<List<ContentInfo>>> chunks, ArrayDeque<String> queue, ProgressListener callback) {
            this.url = url;
            this.chunks = chunks;
            this.name = name;
            this.queue = queue;
            this.callback = callback;
            // Registering here, before start runs, is what lets submitTask reject a second submit
            // for the same url while this one runs.
            taskMap.put(url, this);
            // totalCount is the number of Singles, i.e. how many onNext calls a full run produces;
            // onFinish and onProgress report it as the total.
            this.totalCount = chunks.size();
        }

        public void start() {
            LogUtils2.info(TAG, "download===============================");
            // concat subscribes to the Singles one after another in list order, so chunks are
            // saved sequentially and onNext order matches the label queue.
            Single.concat(chunks)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<List<ContentInfo>>() {
                        // Takes the first label at subscriber creation; from then on each onNext
                        // polls the label of the chunk after the one just saved. With 3 chunks and
                        // labels a, b, c: creation takes a, chunk 1 reports progress b with 1 of
                        // 3, chunk 2 reports c with 2 of 3, and chunk 3 polls null and reports
                        // finish with 3.
                        String chunk = queue.poll();

                        @Override
                        public void onSubscribe(Subscription s) {
                            // Requests all chunks up front; the subscription is kept so cancel can
                            // stop the remaining ones.
                            s.request(Integer.MAX_VALUE);
                            subscription = s;
                        }

                        @Override
                        public void onNext(List<ContentInfo> contents) {
                            if (contents != null && !contents.isEmpty()) {
                                for (ContentInfo item : contents) {
                                    try {
                                        LogUtils2.info("DbChapterManager", item.getChapter_id()+":"+item.getVersion());
                                        // Stored key is the MD5 of chapter id concatenated with
                                        // version, so a new version of the same chapter is saved
                                        // under a different key.
                                        String chapterId = DigestUtils.md5(item.getChapter_id() + item.getVersion());
                                        BookRepository.getInstance().saveChapterInfo(url, chapterId, item.getContent());
                                    } catch (Exception e) {
                                        // A failure on one chapter is caught per item, so the
                                        // remaining chapters in the chunk and later chunks still
                                        // get saved.
                                        e.printStackTrace();
                                    }
                                }
                            }

                            completedCount++;
                            chunk = queue.poll();
                            if (callback != null) {
                                // An empty or null next label is taken as the end of the run.
                                if (TextUtils.isEmpty(chunk)) {
                                    DownloadService.this.clearTasks();
                                    callback.onFinish(url, name, totalCount);
                                } else {
                                    callback.onProgress(url, name, chunk, totalCount, completedCount);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            if (callback != null)
                                callback.onError2(url, name);
                            // cancel stops the remaining chunks, calls onStart with the url, drops
                            // the callback and unregisters the url so it can be submitted again.
                            cancel();
                            t.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        public void cancel() {
            if (subscription != null) subscription.cancel();
            if (callback != null)
                callback.onStart(url);
            callback = null;
            taskMap.remove(url);
        }
    }
}
