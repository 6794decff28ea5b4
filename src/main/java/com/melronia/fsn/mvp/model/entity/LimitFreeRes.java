/*
 * Pairs the offer's end date, kept as text, with one page of books; novelInfoList is null rather
 * than empty when the response leaves it out.
 */
package com.melronia.fsn.mvp.model.entity;

import java.util.List;

/**
 * One page of the limited-time free books and the date the offer ends.
 */
public class LimitFreeRes {

    private String endDate;
    private List<RankBook> novelInfoList;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<RankBook> getNovelInfoList() {
        return novelInfoList;
    }

    public void setNovelInfoList(List<RankBook> novelInfoList) {
        this.novelInfoList = novelInfoList;
    }
}
