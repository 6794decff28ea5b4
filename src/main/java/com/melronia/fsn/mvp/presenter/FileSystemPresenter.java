/*
 * Searches a fixed set of folders under external storage for .txt files and hands them to the view
 * as FilePinyinBean items. scanFiles wraps collectPaths in a Single. collectPaths rebuilds the
 * path list, lists each existing folder through collectFiles and appends the matches to
 * pinyinBeans via addFiles. The emitted Void only signals completion, and onSuccess reads the
 * field. The subscription is kept so onDestroy can dispose a scan still in progress.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.DownloadModel;
import app.mvp.contract.RelatedBookView;

import android.os.Environment;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.app.rx.RxSchedulers;
import com.melronia.fsn.mvp.model.entity.FilePinyinBean;
import com.melronia.fsn.mvp.model.sqlite.Void;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class FileSystemPresenter extends BasePresenter<DownloadModel, RelatedBookView> {

    /**
     * Both lists are rebuilt at the start of each scan.
     */
    private List<String>            candidatePaths  = new ArrayList<>();
    /**
     * Replaced with a new list on each scan rather than cleared, so a list already handed to the
     * view keeps its contents.
     */
    private List<FilePinyinBean>    pinyinBeans     = new ArrayList<>();
    private Disposable              disposable;
    /**
     * Matches on the name only, case-sensitively, so "a.TXT" is skipped and any entry whose name
     * ends in ".txt" passes.
     */
    private FileFilter              txtFilter       = file -> file.getName().endsWith(".txt");
    public FileSystemPresenter(DownloadModel model, RelatedBookView rootView) {
        super(model, rootView);
    }

    /**
     * All 22 paths are added on every call, and only those that exist are scanned. Each path is
     * scanned on its own, so a nested folder such as Downloads/Browser is covered because it is in
     * the list, not through its parent.
     */
    public void collectPaths() {
        candidatePaths.clear();
        pinyinBeans = new ArrayList<>();
        String rootAddr = Environment.getExternalStorageDirectory().getAbsolutePath();
        String QQFile = rootAddr + File.separator + "QQBrowser/文档";
        String UCFile = rootAddr + File.separator + "UCDownloads";
        String DownFile = rootAddr + File.separator + "Download";
        String BrowserFile = rootAddr + File.separator + "Browser";
        String DownFile1 = rootAddr + File.separator + "Downloads";
        String DownFile2 = rootAddr + File.separator + "Downloads/Browser";
        String DownFile3 = rootAddr + File.separator + "下载";
        String BFile = rootAddr + File.separator + "360Browser";

        String BDCFile = rootAddr + File.separator + "baidu/flyflow/downloads";
        String BDPanFile = rootAddr + File.separator + "BaiduNetdisk";
        String wxQQFile = rootAddr + File.separator + "tencent/QQfile_recv";
        String wxQQFile1 = rootAddr + File.separator + "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
        String wxFile = rootAddr + File.separator + "tencent/MicroMsg";
        String wxFile1 = rootAddr + File.separator + "tencent/MicroMsg/Download";
        String wxFile2 = rootAddr + File.separator + "Download/WeiXin";
        String wxFile3 = rootAddr + File.separator + "tencent/TIMfile_recv";
        String wxFile4 = rootAddr + File.separator + "ColorOS/Browser/Download";
        String wxFile5 = rootAddr + File.separator + "文档/Document";
        String wxFile6 = rootAddr + File.separator + "下载/Document";
        String wxFile7 = rootAddr + File.separator + "下载/Download";
        String wxFile8 = rootAddr + File.separator + "Download/Browser";
        String dingfile = rootAddr + File.separator + "DingTalk";
        candidatePaths.add(QQFile);
        candidatePaths.add(UCFile);
        candidatePaths.add(DownFile2);
        candidatePaths.add(DownFile);
        candidatePaths.add(BrowserFile);
        candidatePaths.add(DownFile1);
        candidatePaths.add(BFile);
        candidatePaths.add(BDCFile);
        candidatePaths.add(BDPanFile);
        candidatePaths.add(wxQQFile);
        candidatePaths.add(wxFile);
        candidatePaths.add(wxFile1);
        candidatePaths.add(dingfile);
        candidatePaths.add(wxFile3);
        candidatePaths.add(wxFile4);
        candidatePaths.add(DownFile3);
        candidatePaths.add(wxFile2);
        candidatePaths.add(wxQQFile1);
        candidatePaths.add(wxFile5);
        candidatePaths.add(wxFile6);
        candidatePaths.add(wxFile7);
        candidatePaths.add(wxFile8);
        for (String candidatePath : candidatePaths) {
            File candidateFile = new File(candidatePath);
            if (candidateFile.exists()) {
                collectFiles(candidateFile, txtFilter);
            }
        }
    }

    /*
    Way to collect files according to candidate path.
     */
    public void collectFiles(File dir, FileFilter filter) {
        // Only the direct children of dir are checked, and subfolders are not entered. A path that
        // is a file, a folder listFiles cannot read (it returns null) or an empty folder adds
        // nothing.
        if (!dir.isDirectory()) return;
        List<File> selectedFiles = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) return;
        for (File file : files) {
            if (filter.accept(file)) {
                selectedFiles.add(file);
            }
        }
        addFiles(selectedFiles);
    }

    /**
     * Each file becomes one FilePinyinBean, appended to the current pinyinBeans in the order
     * given; nothing removes duplicates across folders.
     */
    public void addFiles(List<File> files) {
        if (files == null || files.isEmpty()) return;
        List<FilePinyinBean> list = new ArrayList<>();
        for (File file : files) {
            list.add(new FilePinyinBean(file));
        }
        pinyinBeans.addAll(list);
    }

    public void scanFiles(){
        Single.create(new SingleOnSubscribe<Void>() {
            @Override
            public void subscribe(SingleEmitter<Void> emitter) {
                collectPaths();
                // Void here is the project's own class, used only as the success signal; the
                // results are read from pinyinBeans in onSuccess.
                emitter.onSuccess(new Void());
            }
        }).compose(RxSchedulers::ioToMain).subscribe(new SingleObserver<Void>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can dispose it, which stops the result from being delivered to
                // the view.
                disposable = d;
            }

            @Override
            public void onSuccess(Void aVoid) {
                mRootView.onFilesScanned(pinyinBeans);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposable!=null && !disposable.isDisposed())
            disposable.dispose();
    }
}
