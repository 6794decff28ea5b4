/*
 * Each constructor fills only the fields of its own case; the rest stay 0, null or false.
 */
package com.melronia.fsn.mvp.model.remote.req;

/**
 * An order request: a new order for a package (pay type and package code), or an existing order
 * to check (its id, and for the status polls the user's token and whether to return the user).
 */
public class OrderReq extends BaseReq {

    private long order_id;
    private int pay_type;
    private String code;
    private boolean need_user_info;

    public OrderReq(long order_id) {
        this.order_id = order_id;
    }

    public OrderReq(int pay_type, String code) {
        this.pay_type = pay_type;
        this.code = code;
    }

    /**
     * Uses setToken so the poll carries the given token instead of the one read from AppConfig at
     * construction.
     */
    public OrderReq(long order_id, String token, boolean need_user_info) {
        this.order_id = order_id;
        setToken(token);
        this.need_user_info = need_user_info;
    }
}
