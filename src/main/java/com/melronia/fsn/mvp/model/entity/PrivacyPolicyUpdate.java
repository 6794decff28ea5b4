/*
 * Two-field holder with no logic; lastUpdateTime defaults to 0 and text to null until set.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * The latest privacy policy change: when it was made and the text announcing it.
 */
public class PrivacyPolicyUpdate {

    /**
     * A long number; nothing here converts or formats it.
     */
    private long lastUpdateTime;
    private String text;

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
