/*
 * Runs the daily sign-in screen, where one outer list shows a sign card and then recommended
 * books. initView sets up the header and the list and then asks the presenter to load.
 * showActivity stores the returned ActivityBean and adds its sign data as the card. Binding the
 * card builds the day grid and picks todaySignEntity, which the sign button sends to signIn.
 * showCount then marks that day finished, redraws the list and spreads the result through a
 * dialog, an event, a stored timestamp and a welfare refresh. todaySignEntity and data are shared
 * between the binders, the click handlers and these presenter callbacks.
 */
package com.melronia.fsn.ui.activity.sign;

import app.mvp.contract.ActivityView;
import app.di.component.DailySignComponent;
import app.privacy.ImageLoader;
import app.privacy.ReaderLauncher;
import app.privacy.PrefsStore;
import app.welfare.WelfareManager;
import login.event.EventBus;
import login.event.LoginEvent;
import app.core.di.component.AppComponent;
import app.framework.utils.KeywordStore;
import app.framework.utils.HistoryStore;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.arms.mvp.ViewDefaults;
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseBindingItemBinder;
import com.fenvolor.manyue.reader.R;
import com.fenvolor.mm.reader.databinding.BinderDailyRecommendBinding;
import com.fenvolor.mm.reader.databinding.BinderSignBinding;
import com.melronia.fsn.mvp.model.entity.ActivityBean;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.DailySignListEntity;
import com.melronia.fsn.mvp.presenter.DailySignPresenter;
import com.melronia.fsn.ui.dialog.SignRulerDialog;
import com.melronia.fsn.ui.dialog.SignSuccessDialog;
import com.velnodex.base.utils.NumberFormatUtils;

import java.util.List;

public class DailySignActivity extends BaseActivity<DailySignPresenter> implements ActivityView {

    /**
     * Only the list is bound through the annotation; the back icon and title are looked up by hand
     * in initView.
     */
    @BindView(R.id.rv)
    RecyclerView rvSign;
    ImageView ivBack;
    TextView tvTitle;
    /**
     * Day the sign button acts on. It is reset and searched again on every bind of the sign card,
     * and null means nothing is left to sign, so the button is disabled.
     */
    DailySignListEntity.DailySignBean todaySignEntity = null;
    MultiAdapterHelper adapterHelper;

    /**
     * Set by showActivity as soon as a non-null bean arrives, even when its sign list is missing,
     * so the rule dialog can still open.
     */
    private ActivityBean data;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_daily_sign;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DailySignComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build().inject(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(com.melronia.ad.R.id.tv_title);
        ivBack.setImageResource(R.mipmap.ic_return_white);
        tvTitle.setText("每日签到");
        tvTitle.setTextColor(Color.WHITE);
        initRecyclerView();
        // Loading starts only after initRecyclerView has run, because showActivity and showBooks
        // write into adapterHelper.
        if (mPresenter != null) {
            mPresenter.loadActivities();
        }
    }

    private void initRecyclerView() {
        adapterHelper = MultiAdapterHelper.create(rvSign)
                .setEnableLoadMore(false)
                .buildAdapter()
                .register(DailySignListEntity.class, new BaseBindingItemBinder<DailySignListEntity, BinderSignBinding>() {
                    @Override
                    protected int getViewLayoutId() {
                        return R.layout.binder_sign;
                    }

                    @Override
                    protected void coverBinding(BinderSignBinding binding, DailySignListEntity item, int position, List<Object> payloads) {
                        super.coverBinding(binding, item, position, payloads);
                        // A new inner adapter is built on every bind, with a span of 7, and is
                        // filled with the full day list each time.
                        MultiAdapterHelper
                                .create(binding.rvSignDays)
                                .setEnableLoadMore(false)
                                .setLayoutSpan(7)
                                .buildAdapter()
                                .register(DailySignListEntity.DailySignBean.class, new DailySignBinder())
                                .updateItemsWithNotify(item.getSign_list(), true, true);

                        binding.tvRule.setOnClickListener(this::showRulerDialog);
                        // Clearing first keeps a day from an earlier bind from staying selected.
                        // The first entry that is selected and not yet finished wins; if the
                        // selected day is already finished, the field stays null.
                        todaySignEntity = null;
                        for (DailySignListEntity.DailySignBean signEntity : item.getSign_list()) {
                            if (signEntity.getSelect() && !signEntity.hasFinishSign()) {
                                todaySignEntity = signEntity;
                                break;
                            }
                        }
                        // Enabled only when an unsigned selected day was found.
                        binding.tvSign.setEnabledPlus(todaySignEntity != null);
                        binding.tvSign.setOnClickListener(this::signToday);
                    }

                    private void showRulerDialog(View view) {
                        // Nothing opens until showActivity has stored a bean with its rule text.
                        if (data != null) {
                            new SignRulerDialog(mContext, data.getRule()).show();
                        }
                    }

                    /**
                     * 点击签到
                     */
                    private void signToday(View view) {
                        // Sign-in is sent only for the day chosen in the last bind, identified by
                        // its sign_id.
                        if (todaySignEntity != null && mPresenter != null) {
                            mPresenter.signIn(todaySignEntity.getSign_id());
                        }
                    }
                })
                .register(Book.class, new BaseBindingItemBinder<Book, BinderDailyRecommendBinding>() {
                    @Override
                    protected int getViewLayoutId() {
                        return R.layout.binder_daily_recommend;
                    }

                    @Override
                    protected void coverBinding(BinderDailyRecommendBinding binding, Book item, int position, List<Object> payloads) {
                        binding.tvDesc.setText(item.getDesc_info());
                        ImageLoader.loadImage(binding.ivCover, item.getImage_url(), 2, R.mipmap.book_placeholder);
                        binding.tvName.setText(item.getName());
                        // Word count goes through formatWanWithPattern with the pattern "0" and
                        // gets "字" appended.
                        String wordCount = NumberFormatUtils.formatWanWithPattern(item.getWord_count() + "", "0") + "字";
                        // The completed flag picks between the finished and serialised status
                        // strings.
                        String endStatus = mContextOnItemBinder.getString(item.getCompleted() ? R.string.book_end : R.string.book_serial);
                        // Category, status and word count are filled into one formatted detail
                        // line.
                        String detail = mContextOnItemBinder.getString(R.string.book_short_detail, item.getCategory_name(), endStatus, wordCount);
                        binding.tvDetail.setText(detail);
                    }

                    @Override
                    protected void onItemClick(View view, int position, Book item) {
                        ReaderLauncher.openBook(mContextOnItemBinder, item, 8);
                    }
                });
    }

    public void exit() {
        finish();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exit();
                break;
            default:
                break;
        }
    }

    @Override
    public void showBooks(List<Book> list) {
        // Books go into the same outer adapter as the sign card.
        adapterHelper.updateItemsWithNotify(list, false, true);
    }

    @Override
    public void showMessage(@NonNull String s) {
        HistoryStore.checkNotNull(s);
        KeywordStore.snackbarText(s);
    }

    @Override
    public void showCount(int count) {
        // Acts only when a day was chosen; the reward text comes from that day's own count, so a
        // count of 20 shows "20书券".
        if (todaySignEntity != null) {
            todaySignEntity.finishSign();
            // Redrawing rebinds the sign card and reruns the day search; if finishSign makes
            // hasFinishSign true, the field becomes null and the button turns off.
            adapterHelper.notifyDataSetChanged();
            new SignSuccessDialog(mContext, todaySignEntity.getCount() + "书券").show();
            EventBus.getInstance().post(new LoginEvent());
            // Records the moment of this sign-in in milliseconds under "last_sign_time".
            PrefsStore.getInstance().putLong("last_sign_time", System.currentTimeMillis());
            WelfareManager.INSTANCE.refresh(true);
        }
    }

    @Override
    public void showActivity(ActivityBean data) {
        // A null bean or a missing sign list gives the same message, and the list is left
        // unchanged.
        if (data == null) {
            showMessage("数据异常");
            return;
        }
        this.data = data;
        if (data.getDailySignData() == null || data.getDailySignData().getSign_list() == null) {
            showMessage("数据异常");
            return;
        }
        adapterHelper.updateItemsWithNotify(data.getDailySignData());
    }

    @Override
    public void killMyself() {
        // Both ActivityView callbacks below just delegate to ViewDefaults.
        ViewDefaults.killMyself(this);
    }

    @Override
    public void launchActivity(Intent intent) {
        ViewDefaults.launchActivity(this, intent);
    }
}
