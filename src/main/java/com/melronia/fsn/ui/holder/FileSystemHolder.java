/*
 * Renders one local file row: file name, last-modified date, formatted size, and either an
 * imported label or a checkbox. Each bind decides whether the file counts as imported. It hashes
 * the absolute path with MD5 and looks that id up in BookRepository. A book stored under that id
 * marks the row as imported.
 */
package com.melronia.fsn.ui.holder;

import app.privacy.DigestUtils;
import app.privacy.FileSizeFormatter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.arms.base.BaseHolder;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.FilePinyinBean;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FileSystemHolder extends BaseHolder<FilePinyinBean> {
    @BindView(R.id.iv_file)
    ImageView ivFile;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.tv_file_date)
    TextView tvFileDate;
    @BindView(R.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R.id.tv_imported)
    TextView tvImported;
    @BindView(R.id.iv_select)
    ImageView ivSelected;

    public FileSystemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(@NonNull FilePinyinBean model, int position, Object payload) {
        File file = model.getFile();
        // The id depends on the absolute path, so the same file reached through another path is
        // treated as not imported.
        String bookId = DigestUtils.md5(file.getAbsolutePath());
        Book book = BookRepository.getInstance().getCollBook(bookId);
        boolean isImported = book != null;
        tvFileName.setText(model.getTarget());
        tvFileDate.setText(formatDate(file));
        tvFileSize.setText(FileSizeFormatter.formatFileSize(file.length()));
        tvImported.setVisibility(isImported ? View.VISIBLE : View.GONE);
        // Imported files show the label and hide the checkbox. The checkbox icon below is still
        // set from the model's checked state either way.
        ivSelected.setVisibility(isImported ? View.GONE : View.VISIBLE);

        ivSelected.setImageResource(model.isChecked() ? R.mipmap.icon_checkbox_checked : R.mipmap.icon_checkbox_normal);
    }

    /**
     * Formats the file's last-modified time as yyyy-MM-dd in the default time zone. A missing file
     * reports lastModified 0, which gives 1970-01-01 in UTC.
     */
    public String formatDate(File file) {
        Calendar calendar = Calendar.getInstance();
        long lastModifiedTime = file.lastModified();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar.setTimeInMillis(lastModifiedTime);
        Date time = calendar.getTime();
        return simpleDateFormat.format(time);
    }

}
