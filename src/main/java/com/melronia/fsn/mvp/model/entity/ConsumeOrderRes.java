/*
 * Carries one consumption row as the server sends it: the book and chapter names, a time already
 * formatted as text, and the two coin amounts paid. Nothing here adds them up, so a caller that
 * wants the whole cost sums normalGold and giveGold. Absent amounts read as 0.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * A consumption record: a chapter bought with normal and gift coins.
 */
public class ConsumeOrderRes {

    private String chapterName;
    private String novelName;
    private String formatTime;
    private int giveGold;
    private int normalGold;

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getNovelName() {
        return novelName;
    }

    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public int getGiveGold() {
        return giveGold;
    }

    public void setGiveGold(int giveGold) {
        this.giveGold = giveGold;
    }

    public int getNormalGold() {
        return normalGold;
    }

    public void setNormalGold(int normalGold) {
        this.normalGold = normalGold;
    }
}
