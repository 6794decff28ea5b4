/*
 * Lists the books the user has browsed and lets them clear that history. initData installs the
 * adapter and asks the presenter for the history, which comes back through showBrowseHistory.
 * Clearing the history and adding a book to the shelf both end with the same reload. The activity
 * is also the adapter's BookListener: selecting a book saves it to the shelf, and the removal
 * callback opens the book in the reader.
 */
package com.melronia.fsn.ui.activity;

import app.di.component.BrowseComponent;
import app.mvp.contract.BrowseModule;
import app.privacy.ReaderLauncher;
import app.privacy.ToastUtils;
import app.reader.callback.BookListener;
import login.event.ActionEvent;
import login.event.EventBus;
import app.core.di.component.AppComponent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.mvp.presenter.BrowsePresenter;
import com.melronia.fsn.ui.adapter.BookBrowseAdapter;
import com.melronia.fsn.ui.dialog.CommonDialog;

import java.util.List;

public class BrowseActivity extends BaseActivity<BrowsePresenter> implements BrowseModule, BookListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.melronia.ad.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_clear_browse)
    TextView tvClearBrowse;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in initData with this activity as its BookListener; showBrowseHistory passes it data
     * only when the list has entries.
     */
    private BookBrowseAdapter adapter;


    @Override
    public void setupActivityComponent(@NonNull AppComponent AppComponent) {
        BrowseComponent.builder()
                .setAppComponent(AppComponent)
                .setModule(this)
                .build()
                .injectBrowseActivity(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_browse;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        adapter = new BookBrowseAdapter(this);
        recyclerView.setAdapter(adapter);
        if (mPresenter != null) {
            mPresenter.loadBrowseHistory();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void goBack() {
        finish();
    }

    @Override
    public void showBrowseHistory(List<Book> list) {
        // Null and empty are handled the same way: the placeholder shows, the list and clear
        // button hide, and the adapter is not given new data.
        if (list == null || list.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            llDefault.setVisibility(View.VISIBLE);
            tvClearBrowse.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llDefault.setVisibility(View.GONE);
            tvClearBrowse.setVisibility(View.VISIBLE);
            adapter.setData(list);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_clear_browse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_clear_browse:
                // Clearing asks for confirmation first. Only confirm deletes all browse records
                // and reloads the list; cancel and dismiss do nothing.
                new CommonDialog(this, null, "确定要清空最近的阅读记录?", getString(R.string.confirm_clear), new CommonDialog.Callback2() {
                    @Override
                    public void onConfirm(View v) {
                        BookRepository.getInstance().deleteAllBrowse();
                        if (mPresenter != null) {
                            mPresenter.loadBrowseHistory();
                        }
                    }

                    @Override
                    public void onCancel(View v) {

                    }

                    @Override
                    public void onDismiss() {

                    }
                }).show();
                break;
        }
    }

    @Override
    public void onBookSelected(Book book) {
        // Turns the browsed book into a shelf entry in the current mode and saves it, posts an ADD
        // action event, shows a toast, then reloads the history.
        book.setNovel_type(BookTypeEnum.BOOKSHELF.getValue());
        book.setMode(AppConfig.getInstance().getMode());
        BookRepository.getInstance().saveCollBook(book);

        ActionEvent actionEvent = new ActionEvent(ActionEnum.ADD);
        EventBus.getInstance().post(actionEvent);

        ToastUtils.showToast("加入书架成功");
        if (mPresenter != null) {
            mPresenter.loadBrowseHistory();
        }
    }

    @Override
    public void onBookRemoved(Book collectionBook) {
        // Opens the given book in the reader with 0 as the last argument, where the recommend
        // screen passes 10.
        ReaderLauncher.openBook(mContext, collectionBook, 0);
    }

}
