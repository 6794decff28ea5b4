/*
 * Wraps a single User, so the balance after buying arrives as a full user object; null until set.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * Result of buying chapters: the user's coins after the purchase.
 */
public class PurchaseEntity {

    private User goldInfo;

    public User getGoldInfo() {
        return goldInfo;
    }

    public void setGoldInfo(User goldInfo) {
        this.goldInfo = goldInfo;
    }
}
