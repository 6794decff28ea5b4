/*
 * Plain order holder with no logic. Money, pay type and status are numbers, while the time and
 * serial number stay strings, so no date or number parsing happens here.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * A recharge order: what was bought, the amount, how it was paid and its status (OderStatusEnum).
 */
public class RechargeOrderEntity {

    private String name;
    private String order_subject;
    /**
     * Amount as a double; nothing here trims a whole amount the way
     * RechargeEntity.getFinalMoneyString does.
     */
    private double recharge_money;
    /**
     * Pay type as a number; pay_type_text holds its display text next to it.
     */
    private int pay_type;
    private String pay_type_text;
    /**
     * Status code to be read against OderStatusEnum; an unset value reads as 0.
     */
    private int pay_status;
    /**
     * Time kept as the backend's string, with no parsing or time zone handling here.
     */
    private String recharge_time;
    private String seq_no;
    /**
     * Text for the VIP time bought; null unless set.
     */
    private String vip_duration_desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_subject() {
        return order_subject;
    }

    public void setOrder_subject(String order_subject) {
        this.order_subject = order_subject;
    }

    public double getRecharge_money() {
        return recharge_money;
    }

    public void setRecharge_money(double recharge_money) {
        this.recharge_money = recharge_money;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_type_text() {
        return pay_type_text;
    }

    public void setPay_type_text(String pay_type_text) {
        this.pay_type_text = pay_type_text;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getRecharge_time() {
        return recharge_time;
    }

    public void setRecharge_time(String recharge_time) {
        this.recharge_time = recharge_time;
    }

    public String getSeq_no() {
        return seq_no;
    }

    public void setSeq_no(String seq_no) {
        this.seq_no = seq_no;
    }

    public String getVip_duration_desc() {
        return vip_duration_desc;
    }

    public void setVip_duration_desc(String vip_duration_desc) {
        this.vip_duration_desc = vip_duration_desc;
    }
}
