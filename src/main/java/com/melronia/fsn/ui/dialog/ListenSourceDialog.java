/*
 * Shows a bottom sheet that offers a one-time download of an offline speech resource. initView
 * reads the download URL and size label from PrefsStore, a tap on the download button starts a
 * FileDownloader task that writes to archivePath, and downloadListener drives the progress views.
 * On completion the archive is passed with extractDir to AndUn7z.___5 and then deleted, and the
 * FinishListener is told before the dialog closes. Each dismissal, including the close button, a
 * download error and a touch outside, pauses all FileDownloader tasks.
 */
package com.melronia.fsn.ui.dialog;

import app.analytics.Analytics;
import app.reader.callback.FinishListener;
import app.privacy.StackTraces;
import app.privacy.FileUtils;
import app.privacy.NetworkAvailability;
import app.privacy.PrefsStore;
import app.privacy.ToastUtils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.arms.base.BaseDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.melronia.ad.R;
import com.melronia.fsn.app.AppConfig;

import im.amomo.andun7z.AndUn7z;

import java.io.File;

public class ListenSourceDialog extends BaseDialog implements View.OnClickListener,
        DialogInterface.OnKeyListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.fenvolor.manyue.reader.R.id.tv_download)
    TextView tvDownload;
    @BindView(com.fenvolor.manyue.reader.R.id.pb_download)
    ProgressBar pbDownload;
    @BindView(com.fenvolor.manyue.reader.R.id.tv_progress)
    TextView tvProgress;

    /**
     * Notified once, after a successful download and the extraction call; may be null, in which
     * case completion only closes the dialog.
     */
    private FinishListener listener;

    /**
     * Attached to the download task as its tag; holds the class's simple name.
     */
    private String tag = ListenSourceDialog.class.getSimpleName();
    /**
     * Set in initView from PrefsStore, with built-in defaults, so onClick relies on initView
     * having run first; ttsSize is only used in the button label.
     */
    private String ttsUrl;
    private String ttsSize;
    /**
     * Both paths are fixed at construction: archivePath is the single file the download writes to,
     * and extractDir is the target handed to the extraction call.
     */
    private String archivePath;
    private String extractDir;
    public ListenSourceDialog(Activity activity, FinishListener finishListener) {
        super(activity);
        listener = finishListener;
        archivePath = FileUtils.getTtsArchivePath();
        extractDir = FileUtils.getTtsDirPath();
    }

    @Override
    protected int getLayoutId() {
        return com.fenvolor.manyue.reader.R.layout.dialog_listen_offline_source;
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(com.fenvolor.manyue.reader.R.style.BottomDialog);
            // A touch outside cancels the dialog, which goes through dismiss and so also pauses
            // downloads.
            setCanceledOnTouchOutside(true);
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);

        }

        ttsUrl = PrefsStore.getInstance().getString("baidu_tts_url", "https://static.example/statics/baidu_tts.avi");
        ttsSize = PrefsStore.getInstance().getString("baidu_tts_size", "4.72M");

        // The stored size string is shown verbatim, so the default gives a label ending in
        // (4.72M).
        tvDownload.setText(String.format("立即下载(%s)", ttsSize));
        tvTitle.setTextColor(ContextCompat.getColor(mContext, com.fenvolor.manyue.reader.R.color.color_999999));

        // The colours and drawables below are fixed resources, applied the same way on every show.
        tvDownload.setBackgroundResource(com.fenvolor.manyue.reader.R.drawable.bg_btn_download_night);
        tvDownload.setTextColor(ContextCompat.getColor(mContext, com.fenvolor.manyue.reader.R.color.color_333333));
        tvProgress.setTextColor(ContextCompat.getColor(mContext, com.fenvolor.manyue.reader.R.color.color_333333));
        pbDownload.setProgressDrawable(ContextCompat.getDrawable(mContext, com.fenvolor.manyue.reader.R.drawable.progressbar_horizontal_night));
        pbDownload.setBackgroundResource(com.fenvolor.manyue.reader.R.drawable.progressbar_tts_bg_night);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvDownload.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // The key listener is what keeps the back key from closing the dialog; see onKey.
        setOnKeyListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // pauseAll pauses every FileDownloader task, not only this dialog's, and it runs on every
        // dismissal path, including error and completed.
        FileDownloader.getImpl()
                .pauseAll();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.fenvolor.manyue.reader.R.id.tv_download:
                // 点击下载
                if (!NetworkAvailability.isNetworkAvailable()) {
                    ToastUtils.showToast(com.fenvolor.manyue.reader.R.string.net_error);
                } else {
                    FileDownloader.getImpl()
                            .create(ttsUrl)
                            .setPath(archivePath, false)
                            .setCallbackProgressTimes(300)
                            .setMinIntervalUpdateSpeed(400)
                            .setTag(tag)
                            .setListener(downloadListener)
                            .start();
                    // Swaps the button for the progress views and hides the close icon; INVISIBLE
                    // keeps the icon's layout space, so the sheet does not shift.
                    tvDownload.setVisibility(View.GONE);
                    pbDownload.setVisibility(View.VISIBLE);
                    tvProgress.setVisibility(View.VISIBLE);
                    ivClose.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private FileDownloadListener downloadListener = new FileDownloadSampleListener() {
        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            // A failed download is reported with its stack trace, and the dialog then closes,
            // which also pauses all tasks.
            Analytics.reportError("语音包下载失败", AppConfig.getInstance().getReportInfo(), StackTraces.getStackTrace(e));
            ToastUtils.showToast("文件下载失败，请检查网络或者重启应用后重试");
            dismiss();
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            try {
                // Progress callbacks can still arrive after the dialog has closed; they are
                // ignored then.
                if (!isShowing()) {
                    return;
                }

                //计算进度
                pbDownload.setMax(100);
                // Float division avoids int overflow and truncation to zero: 1,000,000 of
                // 4,000,000 bytes gives 0.25 × 100 = 25, shown as 25%.
                int p = (int) ((float) soFarBytes / (float) totalBytes * 100f);
                pbDownload.setProgress(p);
                tvProgress.setText(p + "%");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
        }

        @Override
        protected void completed(final BaseDownloadTask task) {
            super.completed(task);

            //结束下载
            if (null == tvDownload) {
                return;
            }
            // The disabled button is reused as a status label while the archive is processed.
            tvDownload.setEnabled(false);
            tvDownload.setVisibility(View.VISIBLE);
            tvDownload.setText("解压资源中...");
            pbDownload.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);

            //使用解压工具解压后，自动删除压缩包，通知播放资源准备就绪
            File arcFile = new File(archivePath);
            // If the archive is missing, the error is reported and shown as a toast, and the
            // method returns without notifying the listener or dismissing.
            if (!arcFile.exists()) {
                Analytics.reportError("语音包下载失败", AppConfig.getInstance().getReportInfo(), "语音文件包不存在");
                ToastUtils.showToast("文件下载失败，稍后重试");
                return;
            }

            //解压
            AndUn7z.___5(archivePath, extractDir);
            // The archive is deleted as soon as the extraction call returns, with no check of its
            // result.
            arcFile.delete();

            // The listener runs before dismiss, so it sees the dialog still showing.
            if (null != listener) {
                listener.onFinish();
            }
            dismiss();
        }
    };


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true for a back key event with repeat count zero, which consumes it so the
        // default back handling does not cancel the dialog; other keys and repeated back events
        // fall through.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }
}
