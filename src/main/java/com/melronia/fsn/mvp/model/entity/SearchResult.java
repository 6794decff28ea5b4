/*
 * Holder with no logic. Both lists hold plain Book, with no ranking or match data, and each is
 * null until set.
 */
package com.melronia.fsn.mvp.model.entity;

import java.util.List;

/**
 * One page of the old search: the books found and books recommended beside them.
 */
public class SearchResult {

    private List<Book> novelList;
    private List<Book> recommendList;

    public List<Book> getNovelList() {
        return novelList;
    }

    public void setNovelList(List<Book> novelList) {
        this.novelList = novelList;
    }

    public List<Book> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<Book> recommendList) {
        this.recommendList = recommendList;
    }
}
