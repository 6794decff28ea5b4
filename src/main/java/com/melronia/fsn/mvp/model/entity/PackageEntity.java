/*
 * Groups a description, the package list and the recharge settings in one object with no logic;
 * each field is null until set.
 */
package com.melronia.fsn.mvp.model.entity;

import java.util.List;

/**
 * The recharge packages offered, with the text shown under them.
 */
public class PackageEntity {

    /**
     * Both this field and RechargeConfig.recharge_desc hold description text; they are separate
     * fields, and nothing here keeps them in step.
     */
    private String desc;
    /**
     * Each RechargeEntity is one package; null when unset.
     */
    private List<RechargeEntity> list;
    private RechargeConfig rechargeConfig;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<RechargeEntity> getList() {
        return list;
    }

    public void setList(List<RechargeEntity> list) {
        this.list = list;
    }

    public RechargeConfig getRechargeConfig() {
        return rechargeConfig;
    }

    public void setRechargeConfig(RechargeConfig rechargeConfig) {
        this.rechargeConfig = rechargeConfig;
    }
}
