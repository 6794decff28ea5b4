/*
 * Shows the user's bookshelf as a two-column list with pull-to-refresh, plus a recommendation
 * banner, a sign-in entry and a search entry, and lets the user enter an edit mode to mark books
 * and delete them. The presenter loads shelf and recommended books and calls back through the
 * BookshelfModule methods, while the book binders receive this fragment as their
 * BookshelfActionListener. Edit mode is a single flag toggled by toggleEditMode. Each Book's
 * markDelete flag holds its selection, and the list of books is handed to the delete delegate and
 * the confirmation dialog. Hiding the page, tapping search, clearRecommend, or opening a
 * recommended book also leaves edit mode.
 */
package com.melronia.fsn.ui.fragment.bookshelf;

import app.analytics.Analytics;
import app.di.component.DaggerBookshelfComponent;
import app.mvp.contract.BookshelfModule;
import app.privacy.ImageLoader;
import app.privacy.ReaderLauncher;
import app.privacy.ToastUtils;
import app.core.di.component.AppComponent;
import app.framework.utils.HistoryStore;
import app.framework.utils.KeywordStore;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseFragment;
import com.dalreto.base.ui.delegate.ViewDelegateHelper;
import com.dalreto.base.ui.widget.banner.Banner;
import com.dalreto.base.ui.widget.banner.IndicatorView;
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper;
import com.drakeet.multitype.Linker;
import com.drakeet.multitype.MultiTypeAdapter;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseBindingItemBinder;
import com.fenvolor.manyue.reader.R;
import com.fenvolor.mm.reader.databinding.BinderBookshelfBannerBinding;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.mvp.presenter.BookshelfPresenter;
import com.melronia.fsn.ui.activity.search.SearchBookActivity;
import com.melronia.fsn.ui.activity.sign.DailySignActivity;
import com.melronia.fsn.ui.dialog.BooksDeleteDialog;
import com.melronia.fsn.ui.fragment.bookshelf.binder.BookshelfActionListener;
import com.melronia.fsn.ui.fragment.bookshelf.binder.BookshelfAddBinder;
import com.melronia.fsn.ui.fragment.bookshelf.binder.HorizontalBookBinder;
import com.melronia.fsn.ui.fragment.bookshelf.binder.UpdateTipBookBinder;
import com.velnodex.base.utils.LogUtils2;
import com.velnodex.base.utils.NumberFormatUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Deprecated
public class BookshelfFragment extends BaseFragment<BookshelfPresenter> implements BookshelfModule, BookshelfActionListener {

    @BindView(R.id.im_to_sign)
    ImageView imToSign;
    @BindView(R.id.ptr_novel_list)
    SmartRefreshLayout ptrNovelList;
    @BindView(R.id.rv_shelf_books)
    RecyclerView rvShelfBooks;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.bv)
    Banner bv;
    @BindView(R.id.tv_edit_bookshelf)
    TextView tvEditBookshelf;
    @BindView(R.id.fl_delete_book)
    FrameLayout flDeletBook;


    /**
     * Non-null only while the confirmation dialog is open; the dismiss listener resets it.
     */
    private BooksDeleteDialog deleteDialog;
    /**
     * Built on first use by getDeleteDelegate. markAllDelete reads this field directly and so
     * relies on it having been built, which holds for calls from the select-all listener
     * registered there.
     */
    private DeleteShelfBookDelegate deleteDelegate;
    private MultiAdapterHelper adapterHelper;
    /**
     * Whether the shelf is in edit mode; toggleEditMode is the only place that changes it.
     */
    private boolean editMode = false;

    /**
     * Does nothing outside edit mode; otherwise it passes every Book currently in the list to the
     * dialog, with a callback bound to this fragment.
     */
    private void showDeleteDialog() {
        if (!editMode) return;
        deleteDialog = new BooksDeleteDialog(getContext(),
                adapterHelper.getItemsByType(o -> o instanceof Book),
                new BookshelfBookListCallback(this));
        deleteDialog.setOnDismissListener(dialog -> onDeleteDialogDismiss(dialog));
        deleteDialog.show();
    }

    private DeleteShelfBookDelegate getDeleteDelegate() {
        if (deleteDelegate == null) {
            // The delegate is built through ViewDelegateHelper for this fragment on the
            // fl_delete_book container; onDestroy unregisters the fragment from the same helper.
            deleteDelegate = ViewDelegateHelper.build(this, DeleteShelfBookDelegate.class, flDeletBook);
            deleteDelegate.setSelectAllListener(new BookshelfEditStateCallback(this));
            deleteDelegate.setDeleteClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    showDeleteDialog();
                    return null;
                }
            });
        }
        return deleteDelegate;
    }

    private void initAdapter() {
        // Load-more is off and two-column spans are set. A pull refresh asks the presenter to sync
        // updates for the books currently shown, and does nothing when the presenter is absent.
        // The linker's return value picks one of the three binders in the order listed, so novel
        // type index 0 uses HorizontalBookBinder, 1 UpdateTipBookBinder and 2 BookshelfAddBinder.
        adapterHelper = MultiAdapterHelper.create(ptrNovelList, rvShelfBooks)
                .setEnableLoadMore(false)
                .setLayoutSpan(2)
                .setOnFreshListener(new MultiAdapterHelper.OnFreshListener() {

                    @Override
                    public void onFresh() {
                        if (mPresenter != null) {
                            mPresenter.syncBookUpdates(adapterHelper
                                    .getItemsByType(o -> o instanceof Book));
                        }
                    }

                    @Override
                    public void onFreshPre(boolean showLoadingText) {
                    }
                })
                .buildAdapter()
                .register(Book.class, (Linker<Book>) (i, item) -> item.getNovelTypeIndex(),
                        new HorizontalBookBinder(this),
                        new UpdateTipBookBinder(this),
                        new BookshelfAddBinder());
    }

    /**
     * A non-empty list is removed from the local book repository; then, when a presenter exists,
     * the shelf is reloaded from local storage and a toast is shown. An empty list deletes
     * nothing. Either way edit mode is toggled afterwards.
     */
    private Unit deleteBooks(List list) {
        if (!list.isEmpty()) {
            BookRepository.getInstance().deleteCollBooks(list);
            if (mPresenter != null) {
                mPresenter.loadLocalBookshelf(false);
                ToastUtils.showToast("书籍删除成功");
            }
        }
        toggleEditMode();
        return null;
    }

    private void onDeleteDialogDismiss(DialogInterface dialog) {
        deleteDialog = null;
    }

    /**
     * Sets every book's markDelete to the select-all value, refreshes rows with the same "1"
     * payload that toggleEditMode uses, and passes the books to the delegate to update its
     * selection state.
     */
    private Unit markAllDelete(Boolean selectAll) {
        List items = adapterHelper.getItemsByType(o -> o instanceof Book);
        for (Object item : items) {
            ((Book) item).markDelete = selectAll;
        }
        adapterHelper.notifyDataSetChanged("1");
        deleteDelegate.updateSelection(items);
        return null;
    }

    /**
     * Entering edit mode first clears every book's mark so no earlier selection carries over, then
     * relabels the button and shows the delete bar; leaving relabels the button and hides the bar.
     * Both branches refresh rows with payload "1".
     */
    public void toggleEditMode() {
        editMode = !editMode;
        if (editMode) {
            List items = adapterHelper.getItemsByType(o -> o instanceof Book);
            for (Object item : items) {
                ((Book) item).markDelete = false;
            }
            tvEditBookshelf.setText("编辑完成");
            getDeleteDelegate().show();
        } else {
            tvEditBookshelf.setText("编辑书架");
            getDeleteDelegate().hide();
        }
        adapterHelper.notifyDataSetChanged("1");
    }


    /**
     * The search entry is hidden when the config reports search as hidden, and then the presenter
     * reloads the shelf.
     */
    @Override
    public void refreshBooks() {
        boolean show = AppConfig.getInstance().isSearchHidden()
                || AppConfig.getInstance().isSearchHidden();
        tvSearch.setVisibility(show ? View.GONE : View.VISIBLE);
        if (mPresenter != null) {
            mPresenter.loadBookshelf();
        }
    }

    /**
     * The adapter must exist before refreshBooks, because presenter results arrive through
     * showBooks, which writes straight to adapterHelper.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initAdapter();
        refreshBooks();
        if (mPresenter != null) {
            mPresenter.loadRecommendBooks();
        }
    }

    public Unit onDeleteConfirm(List list) {
        deleteBooks(list);
        return null;
    }

    @Override
    public void clearRecommend() {
        // Only leaves edit mode; no recommendation state is cleared here.
        if (editMode) {
            toggleEditMode();
        }
    }

    @Override
    public void showEmpty() {
        ptrNovelList.finishRefresh();
    }

    public Unit onMarkAllChanged(Boolean selectAll) {
        markAllDelete(selectAll);
        return null;
    }

    @Override
    public void showRecommendBooks(List<Book> books) {
        // An empty list hides the banner. Otherwise a fresh adapter and indicator are built on
        // every call, and the banner turns pages every 5000 milliseconds.
        if (books.isEmpty()) {
            bv.setVisibility(View.GONE);
        } else {

            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(Book.class, new BaseBindingItemBinder<Book,
                    BinderBookshelfBannerBinding>() {
                @Override
                protected void coverBinding(BinderBookshelfBannerBinding binding, Book entity, int pos, List<Object> aPayloads) {
                    binding.tvDesc.setText(entity.getDesc_info());
                    ImageLoader.loadImage(binding.ivCover, entity.getImage_url(), 2, R.mipmap.book_placeholder);
                    binding.tvName.setText(entity.getName());
                    String wordCount = NumberFormatUtils.formatWanWithPattern(entity.getWord_count() + "", "0") + "字";
                    String status = mContextOnItemBinder.getString(
                            entity.getCompleted() ? R.string.book_end : R.string.book_serial);
                    binding.tvDetail.setText(mContextOnItemBinder.getString(R.string.book_short_detail,
                            entity.getCategory_name(), status, wordCount));
                }

                @Override
                protected int getViewLayoutId() {
                    return R.layout.binder_bookshelf_banner;
                }

                // Opening a recommended book also leaves edit mode if it was on.
                @Override
                protected void onItemClick(@NonNull View view, int position, @NonNull Book entity) {
                    ReaderLauncher.openBook(mContextOnItemBinder, entity, 8);

                    if (editMode) {
                        toggleEditMode();
                    }
                }

            });
            IndicatorView circlePageIndicator = new IndicatorView(getContext());
            circlePageIndicator.setIndicatorColor(Color.parseColor("#D3DFDC"))
                    .setIndicatorSelectorColor(getResources().getColor(R.color.mm_theme_color))
                    .setIndicatorRadius(3.5f);
            adapter.setItems(books);
            bv.setAutoTurningTime(5000);
            bv.setIndicator(circlePageIndicator).setAdapter(adapter);
            bv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showDailySign(boolean visible) {
        imToSign.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_bookshelf, container, false);
    }

    @Override
    public void showNoUpdates() {
        ptrNovelList.finishRefresh();
    }

    /**
     * The intent is passed to HistoryStore.checkNotNull and then started through KeywordStore;
     * both click-driven navigations in onViewClicked go through this method.
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        HistoryStore.checkNotNull(intent);
        KeywordStore.startActivity(intent);
    }

    /**
     * Listener callback that passes every Book in the list to the delete delegate, building the
     * delegate if needed.
     */
    @Override
    public void onSelectionChanged() {
        getDeleteDelegate().updateSelection(adapterHelper.getItemsByType(o -> o instanceof Book));
    }

    @Override
    public void onEnterEditMode() {
        toggleEditMode();
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerBookshelfComponent.builder().setAppComponent(appComponent)
                .setModule(this)
                .build().inject(this);
    }


    /**
     * Both show methods replace the whole list and pass true as the no-more flag, matching the
     * disabled load-more.
     */
    @Override
    public void showBooks(List<Book> books) {
        adapterHelper.updateItemsWithNotify(books, true, true);
    }


    @Override
    public void showBookUpdates(List<Book> books) {
        adapterHelper.updateItemsWithNotify(books, true, true);
    }

    @Override
    public void reportBookIds(String bookIds) {
        Analytics.onEvent("shelf_books", bookIds);
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * The fragment is unregistered from ViewDelegateHelper before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        ViewDelegateHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Banner auto-turning follows visibility. Becoming visible logs and reports a shelf_enter
     * event, and being hidden also leaves edit mode.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            bv.startTurning();
            LogUtils2.info(TAG, "bookshelf is show");
            Analytics.onEvent("shelf_enter", "进入书架页");
        } else {
            bv.stopTurning();
            if (editMode) {
                toggleEditMode();
            }
        }
    }

    @Override
    public void onPause() {
        bv.stopTurning();
        super.onPause();
    }

    /**
     * The shelf_enter event on resume is sent only when the fragment is not hidden, so resuming
     * while hidden does not count as an entry.
     */
    @Override
    public void onResume() {
        super.onResume();
        bv.startTurning();
        if (!isHidden()) {
            Analytics.onEvent("shelf_enter", "进入书架页");
        }
    }

    @OnClick({R.id.im_to_sign, R.id.tv_edit_bookshelf, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_to_sign:
                launchActivity(new Intent(getContext(), DailySignActivity.class));
                break;
            case R.id.tv_edit_bookshelf:
                toggleEditMode();
                break;
            // Search leaves edit mode before opening the search screen and recording the entry
            // event.
            case R.id.tv_search:
                if (editMode) {
                    toggleEditMode();
                }
                Intent intent = new Intent(getContext(), SearchBookActivity.class);
                launchActivity(intent);
                Analytics.onEvent("search_click_entry", "书架");
                break;
        }
    }


}
