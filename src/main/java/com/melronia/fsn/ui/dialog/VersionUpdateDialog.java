/*
 * Shows release notes for a new app version and carries the update through. Tapping update first
 * opens a diversion app, if the Version names one that is installed. Failing that, it installs an
 * APK already at apkPath, and otherwise downloads it with FileDownloader while a progress bar
 * replaces the button. The download listener updates the bar, installs the file on completion and
 * brings the button back on error. A FORCE suggest type hides the close button, makes the dialog
 * non-cancelable and consumes the back key.
 */
package com.melronia.fsn.ui.dialog;

import app.privacy.FileUtils;
import app.privacy.NetworkAvailability;
import app.privacy.ToastUtils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.arms.base.BaseDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.enums.VersionEnum;
import com.melronia.fsn.mvp.model.entity.Version;

import java.io.File;
import java.util.List;

public class VersionUpdateDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener {


    /**
     * The simple class name, attached to the download task as its tag.
     */
    private String tag = VersionUpdateDialog.class.getSimpleName();

    private ProgressBar progressBar;
    private TextView onceUpdateButton;
    ImageView closeButton;
    private TextView progressText;
    private Version version;
    private String apkPath;
    private Activity activity;
    /**
     * Set to true once a finished download is confirmed to exist on disk.
     */
    private boolean downloaded;

    private FileDownloadListener downloadListener = new FileDownloadSampleListener() {
        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            progressBar.setMax(100);
            // The percentage of bytes received, truncated. For example, 512 of 2048 bytes gives
            // 25, and 0 of 0 gives NaN, which the int cast turns into 0.
            int progress = (int) (((float) soFarBytes / (float) totalBytes) * 100);
            progressBar.setProgress(progress);
            progressText.setText(progress + "%");
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            File file = new File(apkPath);
            // If no file is at apkPath, the completion is ignored: nothing is installed and the
            // progress views stay as they are.
            if (!file.exists()) {
                return;
            }
            downloaded = true;
            // TIPS updates close the dialog before the installer opens. Other types keep it
            // showing behind the installer.
            if (version != null && version.getSuggest_type() == VersionEnum.TIPS.getValue()) {
                VersionUpdateDialog.this.dismiss();
            }
            installApk(activity, apkPath);
       }

       @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            ToastUtils.showToast("文件下载失败，稍后重试");
            // Brings the update button back so the user can tap it again, and hides the progress
            // views.
            onceUpdateButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
       }

       @Override
        protected void connected(BaseDownloadTask task, String etag, boolean fromBreakpoint, int soFarBytes, int totalBytes) {
            super.connected(task, etag, fromBreakpoint, soFarBytes, totalBytes);
       }
    };

    TextView updateLogText;


    public VersionUpdateDialog(Activity context, Version version) {
        super(context);
        this.activity = context;
        this.version = version;
        // The target path is fixed at construction and shared by updateApk, the download and the
        // install.
        apkPath = FileUtils.getApkPath();
    }

    private boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Scans every installed package and compares names without regard to case. The first match
        // returns true.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    public void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7.0 a file: URI cannot be handed to another app, so a content URI from
        // FileProvider is used with a read grant. Its authority must match a provider declared in
        // the manifest. setFlags replaces earlier flags, so only the read grant is set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断版本大于等于7.0
            // 设置intent的data和Type属性。
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(
                    context, "com.fenvolor.manyue.reader.fileprovider", new File(filePath));
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        } else {
            intent.setDataAndType(
                    Uri.fromFile(new File(filePath)),
                    "application/vnd.android.package-archive");
            // Older versions take the plain file URI. NEW_TASK lets startActivity work even when
            // the context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public boolean isDiversionAppInstalled(Context context) {

        if (version == null) {
            return false;
        }

        int is_diversion = version.getIs_diversion();
        String pkg = version.getDiversion_package();
        // True only when the diversion flag is 1, a package name is given and that package is
        // installed; any missing piece gives false.
        if (is_diversion != 1 || TextUtils.isEmpty(pkg) || !isAppInstalled(context, pkg)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_version_update;
    }

    @Override
    protected void initView() {

        onceUpdateButton = findViewById(R.id.tv_once_update);
        closeButton = findViewById(com.melronia.ad.R.id.iv_close);
        updateLogText = findViewById(R.id.tv_update_log);
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.pb_download);

    }

    @Override
    protected void initListener() {
        onceUpdateButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        this.setOnKeyListener(this);
    }

    @Override
    protected void initData() {
        updateLogText.setText(version.getDesc_info());
        // FORCE hides the close button and turns off cancel. Every other type lets the dialog be
        // cancelled.
        if (version != null && version.getSuggest_type() == VersionEnum.FORCE.getValue()) {
            closeButton.setVisibility(View.GONE);
            setCancelable(false);
        } else {
            setCancelable(true);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_once_update:
                updateApk();
                break;
            case com.melronia.ad.R.id.iv_close:
                dismiss();
                break;
        }
    }


    /**
     * Three options are tried in order: launching the diversion app, installing a file already on
     * disk, then downloading. Only the last uses the network.
     */
    void updateApk() {

        if (version == null) {
            return;
        }

        String pkg = version.getDiversion_package();
        File file = new File(apkPath);
        boolean isInstalled = isDiversionAppInstalled(activity);
        if (isInstalled) {
            Intent intent = new Intent();
            // Opens a fixed start-up activity inside the diversion package instead of updating
            // this app.
            ComponentName comp = new ComponentName(pkg, "com.hk.reader.module.startup.StartUpActivity");
            intent.setComponent(comp);
            activity.startActivity(intent);
        } else if (file.exists() && (file.length() > 0)) {
            // Any non-empty file at apkPath is treated as a finished download and sent to the
            // installer without downloading again.
            installApk(activity, apkPath);
        } else {
            // With no network, a toast is shown and the button stays visible.
            if (!NetworkAvailability.isNetworkAvailable()) {
                ToastUtils.showToast(R.string.net_error);
                return;
            }
            // setPath with false treats apkPath as the file itself, not a folder. Progress
            // callbacks are capped at 300 for the whole download, and the speed figure updates at
            // most every 400 ms.
            FileDownloader.getImpl()
                    .create(version.getUrl())
                    .setPath(apkPath, false)
                    .setCallbackProgressTimes(300)
                    .setMinIntervalUpdateSpeed(400)
                    .setTag(tag)
                    .setListener(downloadListener)
                    .start();
            // The button is hidden while downloading, so a second tap cannot start another task.
            // The error callback shows it again.
            onceUpdateButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first event of a back press counts, so holding the key down does not act
        // repeatedly.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (version != null && version.getSuggest_type() == VersionEnum.FORCE.getValue()) {
                // Returning true consumes back for forced updates, so the dialog stays.
                return true;
            }
            // Other types dismiss here and return false, which lets normal back handling run as
            // well.
            dismiss();
            return false;
        }
        return false;
    }

}
