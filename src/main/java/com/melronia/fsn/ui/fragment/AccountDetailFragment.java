/*
 * Shows one tab of the account's order history (recharge, give-away or consumption), chosen by an
 * integer passed in the fragment arguments. initData reads that index, builds a paged multi-type
 * list with one item binder per order entity, and asks the presenter for the matching orders;
 * load-more repeats the same request. The presenter answers through the OrderListView show
 * methods, which hand each page to the adapter helper along with whether to clear and whether more
 * pages remain.
 */
package com.melronia.fsn.ui.fragment;

import app.di.component.DaggerAccountDetailComponent;
import app.mvp.contract.OrderListView;
import app.core.di.component.AppComponent;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arms.base.BaseFragment;
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder;
import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.ConsumeOrderRes;
import com.melronia.fsn.mvp.model.entity.GiveAwayOrderRes;
import com.melronia.fsn.mvp.model.entity.RechargeOrderEntity;
import com.melronia.fsn.mvp.presenter.AccountDetailPresenter;

import java.text.DecimalFormat;
import java.util.List;

public class AccountDetailFragment extends BaseFragment<AccountDetailPresenter> implements OrderListView {

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Tab selector read from the arguments in initData: 0 loads recharge orders, 1 give-away
     * orders, and any other value consumption orders.
     */
    private int tabIndex;
    MultiAdapterHelper adapterHelper;

    /**
     * Builds the list once with load-more enabled and registers three binders keyed by entity
     * class, so one adapter can render whichever list type the tab loads. amountColor is captured
     * here and reused by the give-away and consumption binders for the highlighted amounts.
     */
    private void setupAdapter() {
        int amountColor = mContext.getResources().getColor(R.color.text_color_e64545_cc3d3d);
        adapterHelper = MultiAdapterHelper.create(rv)
                .setEnableLoadMore(true)
                .setTextLoadNoMore("没有更多了～")
                .setExceptionIconRes(R.mipmap.icon_browse_empty)
                .setOnLoadMoreListener(this::loadMore)
                .setEmptyText(getEmptyText())
                .buildAdapter()
                .register(RechargeOrderEntity.class, new BaseItemBinder<RechargeOrderEntity>() {

                    // Always shows two decimals and groups thousands, so 1234.5 becomes "1,234.50"
                    // and 0.5 becomes "0.50".
                    private DecimalFormat amountFormat = new DecimalFormat("###,##0.00");

                    @Override
                    protected void convert(BaseViewHolder holder, RechargeOrderEntity data, int index, @Nullable List<Object> aPayloads) {
                        // This title id comes from the com.melronia.ad R class, so it has to match
                        // the id used in this binder's layout.
                        TextView tv_title = holder.getView(com.melronia.ad.R.id.tv_title);
                        TextView tv_total = holder.getView(R.id.tv_total);
                        TextView tv_pay_method_name = holder.getView(R.id.tv_pay_method_name);
                        TextView tv_pay_time = holder.getView(R.id.tv_pay_time);
                        TextView tv_order_number = holder.getView(R.id.tv_order_number);

                        tv_title.setText(data.getName());
                        tv_total.setText("￥" + amountFormat.format(data.getRecharge_money()));
                        tv_pay_method_name.setText("支付方式：" + data.getPay_type_text());
                        tv_pay_time.setText("支付时间：" + data.getRecharge_time());
                        tv_order_number.setText("订单编号：" + data.getSeq_no());
                    }

                    @Override
                    protected int getViewLayoutId() {
                        return R.layout.binder_item_recharge_record;
                    }
                })
                .register(GiveAwayOrderRes.class, new BaseItemBinder<GiveAwayOrderRes>() {
                    @Override
                    protected void convert(BaseViewHolder holder, GiveAwayOrderRes data, int index, @Nullable List<Object> aPayloads) {
                        ShapeTextView tvTitle = holder.getView(com.melronia.ad.R.id.tv_title);
                        TextView tvNearExpire = holder.getView(R.id.tv_near_expire);
                        ShapeTextView tv_total = holder.getView(R.id.tv_total);
                        ShapeTextView tvSub = holder.getView(R.id.tv_sub);
                        ShapeTextView tvValidTime = holder.getView(R.id.tv_valid_time);
                        ShapeTextView tvGetTime = holder.getView(R.id.tv_get_time);
                        ImageView ivTip = holder.getView(R.id.tv_tip);
                        // The near-expire label is hidden when the expire tip is null or empty and
                        // shown otherwise; its text is not set here.
                        tvNearExpire.setVisibility(TextUtils.isEmpty(data.getExpire_tip()) ? View.GONE : View.VISIBLE);
                        tvTitle.setText(data.getName());
                        tvSub.setText(data.getExt_desc());
                        tvValidTime.setText("有效期： " + data.getExpireTime());
                        tvGetTime.setText("获取时间： " + data.getFormatTime());
                        // An expired or used gift greys out all five text views and shows a stamp
                        // image, with the expired stamp taking precedence when both flags are set.
                        boolean grey = data.isIs_expire() || data.isIs_used();
                        tvTitle.setEnabledPlus(!grey);
                        tv_total.setEnabledPlus(!grey);
                        tvValidTime.setEnabledPlus(!grey);
                        tvGetTime.setEnabledPlus(!grey);
                        tvSub.setEnabledPlus(!grey);
                        // With count 3, unit U and name N, an active gift yields "<font color =
                        // C>3U</font>N", where C is amountColor written as its decimal int value,
                        // while a greyed one yields plain "3UN".
                        StringBuffer countSb = new StringBuffer();
                        countSb.append(data.getItemCount());
                        countSb.append(data.getItemUnit());
                        if (grey) {
                            ivTip.setImageResource(data.isIs_expire() ? R.mipmap.tip_already_expire : R.mipmap.tip_already_use);
                            ivTip.setVisibility(View.VISIBLE);
                        } else {
                            countSb.insert(0, "<font color = " + amountColor + ">");
                            countSb.append("</font>");
                            ivTip.setVisibility(View.GONE);
                        }
                        countSb.append(data.getItemName());
                        tv_total.setText(Html.fromHtml(countSb.toString()));
                    }

                    @Override
                    protected int getViewLayoutId() {
                        return R.layout.binder_item_give_away_record;
                    }
                })
                .register(ConsumeOrderRes.class, new BaseItemBinder<ConsumeOrderRes>() {
                    @Override
                    protected void convert(BaseViewHolder holder, ConsumeOrderRes data, int index, @Nullable List<Object> aPayloads) {
                        TextView tvTitle = holder.getView(com.melronia.ad.R.id.tv_title);
                        TextView tv_total = holder.getView(R.id.tv_total);
                        TextView tvSub = holder.getView(R.id.tv_sub);
                        TextView tvGetTime = holder.getView(R.id.tv_pay_time);
                        tvTitle.setText("订购: " + data.getChapterName());
                        tvSub.setText(data.getNovelName());
                        tvGetTime.setText("订购时间： " + data.getFormatTime());
                        // Lists only positive balances: give 5 and normal 20 yield a coloured 5
                        // plus the shu_quan string, a comma, then a coloured 20 plus the shu_pian
                        // string. Give 0 and normal 20 drop the first part and the comma, and both
                        // zero leave the total empty.
                        StringBuffer amountSb = new StringBuffer();
                        if (data.getGiveGold() > 0) {
                            amountSb.append("<font color = " + amountColor + ">");
                            amountSb.append(data.getGiveGold());
                            amountSb.append("</font>");
                            amountSb.append(AccountDetailFragment.this.getString(R.string.shu_quan));
                        }
                        if (data.getNormalGold() > 0) {
                            if (data.getGiveGold() > 0) {
                                amountSb.append(",");
                            }
                            amountSb.append("<font color = " + amountColor + ">");
                            amountSb.append(data.getNormalGold());
                            amountSb.append("</font>");
                            amountSb.append(AccountDetailFragment.this.getString(R.string.shu_pian));
                        }
                        tv_total.setText(Html.fromHtml(amountSb.toString()));
                    }

                    @Override
                    protected int getViewLayoutId() {
                        return R.layout.binder_item_consume_record;
                    }
                });
    }

    /**
     * Load-more issues the same presenter request as the first load; the presenter's reply
     * decides, through its clear flag, whether the page replaces or extends the list.
     */
    private void loadMore() {
        loadData();
    }

    /**
     * Callers must create the fragment here, because initData reads "tabIndex" from getArguments()
     * without a null check.
     */
    public static AccountDetailFragment newInstance(int tabIndex) {
        AccountDetailFragment fragment = new AccountDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("tabIndex", tabIndex);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Empty-state text for the three known tabs; any other index gets an empty string.
     */
    private CharSequence getEmptyText() {
        switch (tabIndex) {
            case 2:
                return "还没有消费记录哦~";
            case 1:
                return "还没有赠送记录哦~";
            case 0:
                return "还没有充值记录哦~";
            default:
                return "";
        }
    }

    /**
     * tabIndex must be set before setupAdapter because the empty text depends on it, and the
     * adapter must exist before loadData because the presenter's answer is passed straight to
     * adapterHelper.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        tabIndex = arguments.getInt("tabIndex");
        setupAdapter();
        loadData();
    }

    protected void loadData() {
        if (tabIndex == 0) {
            mPresenter.loadRechargeOrders();
        } else if (tabIndex == 1) {
            mPresenter.loadGiveAwayOrders();
        } else {
            mPresenter.loadConsumeOrders();
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_detail, container, false);
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerAccountDetailComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .injectAccountDetailFragment(this);
    }

    /**
     * Presenter messages are ignored; nothing is shown to the user.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * The third argument is the inverse of canLoadMore, so true tells the helper that no further
     * pages remain; the other two show methods pass their arguments the same way.
     */
    @Override
    public void showRechargeOrders(List<RechargeOrderEntity> orders, boolean clear, boolean canLoadMore) {
        adapterHelper.updateItemsWithNotify(orders, clear, !canLoadMore);
    }

    @Override
    public void showConsumeOrders(List<ConsumeOrderRes> orders, boolean clear, boolean canLoadMore) {
        adapterHelper.updateItemsWithNotify(orders, clear, !canLoadMore);
    }

    @Override
    public void showGiveAwayOrders(List<GiveAwayOrderRes> orders, boolean clear, boolean canLoadMore) {
        adapterHelper.updateItemsWithNotify(orders, clear, !canLoadMore);
    }

}
