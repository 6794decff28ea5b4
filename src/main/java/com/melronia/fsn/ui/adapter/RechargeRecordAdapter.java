/*
 * Lists recharge orders in a RecyclerView. Each RechargeOrderEntity is bound to title, amount, VIP
 * duration, pay time, payment method and order number text, with labels in Chinese. setOrders
 * replaces the list and rebinds all rows.
 */
package com.melronia.fsn.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.enums.PayTypeEnum;
import com.melronia.fsn.mvp.model.entity.RechargeOrderEntity;

import java.text.DecimalFormat;
import java.util.List;

public class RechargeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Groups thousands and keeps exactly two decimals: 12345.5 formats as 12,345.50 and 0.5 as
     * 0.50.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("###,##0.00");
    private List<RechargeOrderEntity> orders;
    private Activity activity;
    public RechargeRecordAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested before setOrders supplies a list.
        if (orders == null || orders.isEmpty()) {
            return 0;
        }
        return orders.size();
    }

    public void setOrders(List<RechargeOrderEntity> orders) {
        this.orders = orders;
        // The list is kept by reference, and every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RechargeViewHolder) holder).bind(orders.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_record, parent, false);
        return new RechargeViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is only reused for the same position.
        return position;
    }

    class RechargeViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView moneyView;
        private TextView durationView;
        private TextView payTypeView;
        private TextView payTimeView;
        private TextView orderNumberView;

        public RechargeViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_order_title);
            moneyView = view.findViewById(R.id.tv_order_money);
            durationView = view.findViewById(R.id.tv_vip_duration);
            payTypeView = view.findViewById(R.id.tv_pay_type);
            payTimeView = view.findViewById(R.id.tv_pay_time);
            orderNumberView = view.findViewById(R.id.tv_order_number);
        }

        /**
         * Every field is set on each bind, so a reused holder never keeps a previous order's text.
         */
        public void bind(RechargeOrderEntity order, int position) {
            titleView.setText(order.getName());
            // The amount is prefixed with the yuan sign, for example ￥12,345.50.
            moneyView.setText(String.valueOf("￥" + moneyFormat.format(order.getRecharge_money())));
            durationView.setText("会员时长：" + order.getVip_duration_desc());
            payTimeView.setText("支付时间：" + order.getRecharge_time());
            // The numeric pay type is compared with the two PayTypeEnum values, and any other
            // value is shown as an unknown payment method.
            if (order.getPay_type() == PayTypeEnum.支付宝.getValue()) {
                payTypeView.setText("支付方式：支付宝支付");
            } else if (order.getPay_type() == PayTypeEnum.微信.getValue()) {
                payTypeView.setText("支付方式：微信支付");
            } else {
                payTypeView.setText("支付方式：未知");
            }
            orderNumberView.setText("订单编号：" + order.getSeq_no());
        }
    }

}
