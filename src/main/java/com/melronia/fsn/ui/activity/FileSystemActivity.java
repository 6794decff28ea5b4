/*
 * Lists scanned local txt files, lets the user check some, and saves the checked ones as local
 * books. initData builds the adapter and starts the scan through the presenter. onFilesScanned
 * fills and sorts the list. Item clicks toggle a check and recount. The import button builds a
 * Book for each checked file, saves the batch, unchecks them and posts an ADD event. The import
 * button's label, enabled state and alpha always follow the adapter's checked-item count.
 */
package com.melronia.fsn.ui.activity;

import app.privacy.DigestUtils;
import app.privacy.ToastUtils;
import app.mvp.contract.RelatedBookView;
import app.di.component.FileSystemComponent;
import app.core.di.component.AppComponent;
import app.analytics.Analytics;
import login.event.ActionEvent;
import login.event.EventBus;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.ActionEnum;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.FilePinyinBean;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.mvp.presenter.FileSystemPresenter;
import com.melronia.fsn.ui.adapter.FileSystemAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 通过文件扫描获取本地 txt 文件，同时将文件保存到数据库中。
 */
public class FileSystemActivity extends BaseActivity<FileSystemPresenter> implements RelatedBookView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.melronia.ad.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_scan)
    RelativeLayout llScan;
    @BindView(R.id.local_book_rv_content)
    RecyclerView localBookRvContent;
    @BindView(R.id.btn_import_book)
    Button btnImportBook;
    @BindView(R.id.tv_scan_count)
    TextView tvScanCount;
    @BindView(R.id.progress_scan)
    ProgressBar progressScan;
    @BindView(R.id.tv_file_sort)
    TextView tvFileSort;
    /**
     * Holds the scanned files and their checked flags. The sort mode and the checked list are read
     * from it.
     */
    private FileSystemAdapter fileAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        FileSystemComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .injectFileSystemActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        fileAdapter = new FileSystemAdapter();
        fileAdapter.setOnItemClickListener((view, position, data, id) ->
                onItemChecked(view, position, data, id));
        // Shows zero selected before any item is checked.
        btnImportBook.setText(getString(R.string.import_book, 0));
        localBookRvContent.setAdapter(fileAdapter);
        // The scan is started here, and onFilesScanned fills the list with its result.
        mPresenter.scanFiles();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onFilesScanned(List<FilePinyinBean> scanFiles) {
        // For a null or empty result the count shows 0. The list is still passed to setData, so
        // the adapter receives null or an empty list.
        if (scanFiles == null || scanFiles.isEmpty()) {
            ToastUtils.showToast(R.string.un_scan_file);
            tvScanCount.setText(getString(R.string.scan_file_count, 0));
            progressScan.setVisibility(View.GONE);
            tvScanCount.setText(getString(R.string.scan_file_count, 0));
        } else {
            ToastUtils.showToast(getString(R.string.scan_file_count, scanFiles.size()));
            tvScanCount.setText(getString(R.string.scan_file_count, scanFiles.size()));
            progressScan.setVisibility(View.GONE);
            tvScanCount.setText(getString(R.string.scan_file_count, scanFiles.size()));
        }
        fileAdapter.setData(scanFiles);
        // Each newly loaded list starts in date order.
        fileAdapter.sortByDate();
    }

    private void onItemChecked(View view, int position, Object data, int id) {
        FilePinyinBean fileBook = (FilePinyinBean) data;
        // Flips the clicked file's check, then redraws and recounts. With zero checked files the
        // button is disabled and drawn at half opacity.
        fileBook.setChecked(!fileBook.isChecked());
        fileAdapter.notifyDataSetChanged();
        int checkedCount = fileAdapter.getCheckedItems().size();
        btnImportBook.setText(getString(R.string.import_book, checkedCount));
        btnImportBook.setEnabled(checkedCount > 0);
        btnImportBook.setAlpha(checkedCount > 0 ? 1f : 0.5f);
    }

    @OnClick({R.id.iv_back, R.id.tv_file_sort, R.id.btn_import_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closePage();
                break;
            case R.id.tv_file_sort:
                // Toggles the sort. The label then names the other order, so after a pinyin sort
                // it offers the date sort.
                if (fileAdapter.isSortByDate()) {
                    fileAdapter.sortByPinyin();
                    tvFileSort.setText(R.string.date_sort);
                } else {
                    fileAdapter.sortByDate();
                    tvFileSort.setText(R.string.name_sort);
                }
                break;
            case R.id.btn_import_book:
                List<FilePinyinBean> checkedBooks = fileAdapter.getCheckedItems();
                Analytics.onEvent("shelf_system_files_import", "本地导入页面点击导入按钮");
                // 分析数据，更新到数据库中
                List<Book> beans = new ArrayList<>();
                // Index is numbered from 1 within this import batch, in the adapter's current
                // order of checked items.
                int index = 1;
                for (FilePinyinBean filePinyinBean : checkedBooks) {
                    File file = filePinyinBean.getFile();

                    Book bookBean = new Book();
                    bookBean.setIndex(index);
                    // The id is the MD5 of the absolute path, so the same file always maps to the
                    // same id.
                    bookBean.setId(DigestUtils.md5(file.getAbsolutePath()));
                    // String.replace removes every ".txt", not only the suffix: "a.txtb.txt"
                    // becomes "ab".
                    bookBean.setName(file.getName().replace(".txt", ""));
                    bookBean.setAuthor("");
                    bookBean.setImage_url("");
                    bookBean.setDesc_info("");
                    bookBean.setCompleted(true);
                    bookBean.setNovel_type(BookTypeEnum.LOCAL.getValue());
                    bookBean.setPay_type(1);
                    bookBean.setFree_chapter_count(Integer.MAX_VALUE);
                    bookBean.setCreate_time(new Date());
                    bookBean.setModify_time(new Date());
                    bookBean.setMode(AppConfig.getInstance().getMode());
                    bookBean.setDefault_url(file.getAbsolutePath());
                    beans.add(bookBean);
                    // 设置取消选中
                    filePinyinBean.setChecked(false);
                    index++;
                }
                BookRepository.getInstance()
                        .saveCollBooks(beans);
                // The count comes from the list taken before unchecking, so it equals the number
                // of books saved.
                ToastUtils.showToast("已导入" + checkedBooks.size() + "本书籍");
                fileAdapter.notifyDataSetChanged();
                Analytics.onEvent("shelf_system_files_import_success", "txt导入书架成功");
                // After the loop no item is checked, so this yields 0 and disables the import
                // button.
                int checkedCount = fileAdapter.getCheckedItems().size();
                btnImportBook.setText(getString(R.string.import_book, checkedCount));
                btnImportBook.setEnabled(checkedCount > 0);
                btnImportBook.setAlpha(checkedCount > 0 ? 1f : 0.5f);
                // Announces the additions through the event bus so that subscribers elsewhere can
                // react.
                EventBus.getDefault()
                        .post(new ActionEvent(ActionEnum.ADD));
                break;

        }
    }

    public void closePage() {
        finish();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_file_system;
    }

}
