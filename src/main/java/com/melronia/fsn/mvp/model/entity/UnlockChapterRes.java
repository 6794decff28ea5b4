/*
 * Single-list holder; purchased holds chapter ids as strings and is null until set.
 */
package com.melronia.fsn.mvp.model.entity;

import java.util.List;

/**
 * Result of unlocking chapters by an ad: the chapter ids now unlocked.
 */
public class UnlockChapterRes {

    private List<String> purchased;

    public List<String> getPurchased() {
        return purchased;
    }

    public void setPurchased(List<String> purchased) {
        this.purchased = purchased;
    }
}
