/*
 * Single-string holder with no logic; recharge_desc is null until set, and PackageEntity carries
 * this object as rechargeConfig.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * Recharge page settings: the text shown under the packages.
 */
public class RechargeConfig {

    private String recharge_desc;

    public String getRecharge_desc() {
        return recharge_desc;
    }

    public void setRecharge_desc(String recharge_desc) {
        this.recharge_desc = recharge_desc;
    }
}
