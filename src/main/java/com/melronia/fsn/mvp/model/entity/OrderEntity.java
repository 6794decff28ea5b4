/*
 * Plain data holder with paired getters and setters and no logic. Fields left unset keep Java
 * defaults: null for the three strings and wx_body, and 0 for order_id.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * A prepared order: the payment to start (Alipay order string, WeChat pay request, a payment page, or a
 * WeChat contract id) and the id to query it by.
 */
public class OrderEntity {

    /**
     * Public as well as behind its getter and setter, so it can be read or written directly; it
     * reads 0 until set.
     */
    public long order_id;
    private String ali_body;
    /**
     * Nested WeChat request object; null unless the reply sets it.
     */
    private WXOrderEntity wx_body;
    private String redirect_url;
    private String pre_entrust_id;

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public String getAli_body() {
        return ali_body;
    }

    public void setAli_body(String ali_body) {
        this.ali_body = ali_body;
    }

    public WXOrderEntity getWx_body() {
        return wx_body;
    }

    public void setWx_body(WXOrderEntity wx_body) {
        this.wx_body = wx_body;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getPre_entrust_id() {
        return pre_entrust_id;
    }

    public void setPre_entrust_id(String pre_entrust_id) {
        this.pre_entrust_id = pre_entrust_id;
    }
}
