/*
 * Lists reader fonts in a RecyclerView and lets each row apply a font or download it. bind()
 * decides for each row whether to show the check mark, the use button or the download button. It
 * bases this on whether the font is local, whether its file exists in the fonts directory, and the
 * font name stored in ReaderConfig. A download is started with FileDownloader and tagged with the
 * row's holder, and the shared listener routes progress, completion and errors back to that holder
 * to update its bar and buttons. Choosing a font writes it to ReaderConfig, informs the
 * OnFontClickListener and rebinds all rows so the check mark moves.
 */
package com.melronia.fsn.ui.adapter;

import app.privacy.NetworkAvailability;
import app.privacy.FileUtils;
import app.privacy.ToastUtils;

import app.reader.ReaderConfig;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.FontModel;
import com.melronia.fsn.widget.page.ReadTheme;

import java.io.File;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private OnFontClickListener listener;
    private List<FontModel> fonts;
    private Activity activity;
    /**
     * Theme used to colour rows; it is read when a holder is created, not when a holder is bound.
     */
    private ReadTheme theme = ReadTheme.THEME_YELLOW;

    public FontAdapter(Activity activity, OnFontClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setFonts(List<FontModel> fonts) {
        // The previous list object is emptied before the reference is replaced, so a caller still
        // holding the old list sees it cleared.
        if (this.fonts != null) {
            this.fonts.clear();
        }
        this.fonts = fonts;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setFonts is called.
        if (fonts == null || fonts.isEmpty()) {
            return 0;
        }
        return fonts.size();
    }


    public void setTheme(ReadTheme theme) {
        if (this.theme != theme) {
            this.theme = theme;
        }
        // Rows are rebound even when the theme is unchanged; bind itself sets no colours.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FontViewHolder) holder).bind(fonts.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_font_item, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position. Visibility left by bind or by download callbacks therefore stays with
        // that position.
        return position;
    }

    class FontViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout progressLayout;
        private TextView nameView;
        private TextView useView;
        private TextView sizeView;
        private TextView downloadView;
        private TextView progressText;
        private ProgressBar progressBar;
        private ImageView checkView;
        private int position;


        private FontViewHolder(View view) {
            super(view);
            progressLayout = view.findViewById(R.id.fl_font_download_progress);
            nameView = view.findViewById(R.id.tv_font_name);
            useView = view.findViewById(R.id.tv_font_use);
            sizeView = view.findViewById(R.id.tv_font_size);
            downloadView = view.findViewById(R.id.tv_font_download);
            progressText = view.findViewById(R.id.tv_font_download_progress);
            progressBar = view.findViewById(R.id.pg_font_download_progress);
            checkView = view.findViewById(R.id.iv_font_check);
            // Night-mode themes use the white theme's colours and other themes use the deep-night
            // theme's colours. In both cases the backgrounds and the progress drawable follow the
            // current theme.
            if (FontAdapter.this.theme.isNightMode()) {
                progressText.setTextColor(ReadTheme.THEME_WHITE.getColor(activity, R.color.color_CCA00E));
                nameView.setTextColor(ReadTheme.THEME_WHITE.getColor(activity, R.color.color_999999));
                useView.setTextColor(ReadTheme.THEME_WHITE.getColor(activity, R.color.color_333333));
                downloadView.setTextColor(ReadTheme.THEME_WHITE.getColor(activity, R.color.color_333333));
                downloadView.setBackgroundResource(FontAdapter.this.theme.getProgressBackgroundRes());
                progressLayout.setBackgroundResource(FontAdapter.this.theme.getProgressBackgroundRes());
                useView.setBackgroundResource(FontAdapter.this.theme.getProgressBackgroundRes());
                sizeView.setTextColor(ReadTheme.THEME_WHITE.getColor(activity, R.color.color_666666));
                checkView.setImageResource(R.mipmap.icon_checkbox_checked);
            } else {
                progressText.setTextColor(ReadTheme.THEME_WHITE.getColor(activity, R.color.color_444444));
                nameView.setTextColor(ReadTheme.THEME_DEEP_NIGHT.getColor(activity, R.color.color_444444));
                useView.setTextColor(ReadTheme.THEME_DEEP_NIGHT.getColor(activity, R.color.color_444444));
                downloadView.setTextColor(ReadTheme.THEME_DEEP_NIGHT.getColor(activity, R.color.color_444444));
                downloadView.setBackgroundResource(FontAdapter.this.theme.getProgressBackgroundRes());
                progressLayout.setBackgroundResource(FontAdapter.this.theme.getProgressBackgroundRes());
                sizeView.setTextColor(ReadTheme.THEME_DEEP_NIGHT.getColor(activity, R.color.color_999999));
                useView.setBackgroundResource(FontAdapter.this.theme.getProgressBackgroundRes());
                checkView.setImageResource(R.mipmap.icon_checkbox_checked);
            }
            progressBar.setProgressDrawable(ContextCompat.getDrawable(activity, FontAdapter.this.theme.getProgressRes()));
        }

        /**
         * Local fonts store a null path and remote fonts store the downloaded file path.
         * ReaderConfig is updated before the listener is told, then every row is rebound so the
         * check mark and use buttons reflect the new choice.
         */
        private void onUseClick(FontModel model, String path, int position, View view) {
            ReaderConfig.getInstance().setFontName(model.getName());
            ReaderConfig.getInstance().setFontPath(model.isLocal() ? null : path);
            if (listener != null) {
                listener.onFontClick(model, position);
            }
            notifyDataSetChanged();
        }


        private void onDownloadClick(FontModel model, String path, View view) {
            // Without a network connection a toast is shown, and no download starts and no view
            // changes.
            if (!NetworkAvailability.isNetworkAvailable()) {
                ToastUtils.showToast(R.string.net_error);
                return;
            }
            // Passing false marks path as the target file rather than a directory. Progress
            // callbacks are capped at 300, and speed is sampled at least 400 ms apart. Tagging the
            // task with this holder lets the shared listener find the row to update.
            FileDownloader.getImpl()
                    .create(model.getDownload_url())
                    .setPath(path, false)
                    .setCallbackProgressTimes(300)
                    .setMinIntervalUpdateSpeed(400)
                    .setTag(this)
                    .setListener(downloadListener)
                    .start();
            // The progress area replaces the download button at once, before any callback arrives.
            progressLayout.setVisibility(View.VISIBLE);
            downloadView.setVisibility(View.GONE);
        }


        /**
         * Each callback recovers the holder from the task tag and returns if there is none.
         * Pending, connected and progress all go to updateProgress, completion goes to
         * onDownloadFinished, and paused and error go to updateDownloadState.
         */
        private FileDownloadListener downloadListener = new FileDownloadSampleListener() {
            private FontViewHolder getHolder(BaseDownloadTask task) {
                return (FontViewHolder) task.getTag();
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                FontViewHolder holder = getHolder(task);
                if (holder == null) {
                    return;
                }
                holder.onDownloadFinished();
            }
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                FontViewHolder holder = getHolder(task);
                if (holder == null) {
                    return;
                }
                holder.updateProgress(1, soFarBytes, totalBytes);
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                FontViewHolder holder = getHolder(task);
                if (holder == null) {
                    return;
                }
                holder.updateProgress(2, soFarBytes, totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                FontViewHolder holder = getHolder(task);
                if (holder == null) {
                    return;
                }
                holder.updateProgress(3, soFarBytes, totalBytes);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                FontViewHolder holder = getHolder(task);
                if (holder == null) {
                    return;
                }
                // Error state -1 hides use and progress controls and shows the download button
                // again, so the row can start the download anew.
                holder.updateDownloadState(-1, task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                FontViewHolder holder = getHolder(task);
                if (holder == null) {
                    return;
                }
                // Paused (-2) only updates the bar; the buttons stay as they are.
                holder.updateDownloadState(-2, soFarBytes, totalBytes);
            }
            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                FontViewHolder holder = getHolder(task);
                if (holder == null) {
                    return;
                }
            }
        };

        public void updateDownloadState(int downloadState, long soFarBytes, long totalBytes) {
            // Both counts must be positive to draw a percentage; otherwise the bar is set to 0 of
            // 1 and shows empty. For example, 300 of 1200 bytes gives 25 of 100.
            if (soFarBytes > 0 && totalBytes > 0) {
                progressBar.setMax(100);
                progressBar.setProgress((int) ((soFarBytes / (float) totalBytes) * 100));
            } else {
                progressBar.setMax(1);
                progressBar.setProgress(0);
            }
            if (downloadState == -1) {
                useView.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                downloadView.setVisibility(View.VISIBLE);
            }
        }

        public void updateProgress(int downloadState, long soFarBytes, long totalBytes) {
            progressBar.setMax(100);
            // The bar uses float division, so 512 of 2048 bytes gives 25 of 100.
            progressBar.setProgress((int) ((soFarBytes / (float) totalBytes) * 100));
            // The label divides in long, where soFarBytes*100 cannot overflow for int-sized
            // counts. A zero total gives 0%, and 512 of 2048 shows "25%".
            int ratio = totalBytes == 0 ? 0 : (int) (soFarBytes * 100 / totalBytes);
            progressText.setText(ratio + "%");
        }

        /**
         * Sets a full bar and shows only the use button; the check mark appears only when a later
         * bind finds this font selected.
         */
        public void onDownloadFinished() {
            progressBar.setMax(1);
            progressBar.setProgress(1);
            useView.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            downloadView.setVisibility(View.GONE);
            sizeView.setVisibility(View.GONE);
        }

        public void bind(FontModel model, int position) {
            this.position = position;
            nameView.setText(model.getName());
            sizeView.setText(FileUtils.formatFileSize(Double.valueOf(model.getFile_length())));
            // The file name is the font name, so the same path detects a finished download here
            // and serves as the target in onDownloadClick.
            String path = FileUtils.getFontsDir() + File.separator + model.getName();
            String reg = ReaderConfig.getInstance().getFontName();
            if (!model.isLocal()) {
                // A remote font whose file is missing gets no visibility change here, so the row
                // keeps the state left by the layout or by download callbacks.
                if (new File(path).exists()) {
                    // The selected font shows only the check mark, and any other downloaded font
                    // shows only the use button.
                    if (reg.equals(model.getName())){
                        checkView.setVisibility(View.VISIBLE);
                        useView.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.GONE);
                        downloadView.setVisibility(View.GONE);
                        sizeView.setVisibility(View.GONE);
                    } else {
                        useView.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);
                        downloadView.setVisibility(View.GONE);
                        sizeView.setVisibility(View.GONE);
                        checkView.setVisibility(View.GONE);
                    }
                }
            } else {
                //显示使用和已使用
                if (reg.equals(model.getName())){
                    checkView.setVisibility(View.VISIBLE);
                    useView.setVisibility(View.GONE);
                } else {
                    useView.setVisibility(View.VISIBLE);
                    checkView.setVisibility(View.GONE);
                }
                // Local fonts need no download, so the progress area, download button and size are
                // hidden for every local font.
                progressLayout.setVisibility(View.GONE);
                downloadView.setVisibility(View.GONE);
                sizeView.setVisibility(View.GONE);
            }

            // Listeners are set on every bind, so clicks use the model and path of the current
            // position.
            useView.setOnClickListener(view -> onUseClick(model, path, position, view));
            downloadView.setOnClickListener(view -> onDownloadClick(model, path, view));
        }
    }


    /**
     * Called after a font is chosen and ReaderConfig has already been updated.
     */
    public interface OnFontClickListener {
        void onFontClick(FontModel font, int position);
    }
}
