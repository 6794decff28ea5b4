/*
 * Pairs two existing entities so one reply carries both, with no logic of its own; each part is
 * null until set.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * The state of an order and the user as it stands after it.
 */
public class OrderStatus {

    /**
     * The status code itself lives in RechargeOrderEntity, as pay_status.
     */
    private RechargeOrderEntity order_info;
    private User user_info;

    public RechargeOrderEntity getOrder_info() {
        return order_info;
    }

    public void setOrder_info(RechargeOrderEntity order_info) {
        this.order_info = order_info;
    }

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }
}
