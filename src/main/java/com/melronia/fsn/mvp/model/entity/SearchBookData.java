/*
 * Holder with no logic. hotList reuses RankBook, so each hot book carries its ranking score,
 * popularity and text; searchWords are plain strings.
 */
package com.melronia.fsn.mvp.model.entity;

import java.util.List;

/**
 * The search page's start content: the hot ranking and the hot search words.
 */
public class SearchBookData {

    private List<RankBook> hotList;
    /**
     * Null until set, like hotList.
     */
    private List<String> searchWords;

    public List<RankBook> getHotList() {
        return hotList;
    }

    public void setHotList(List<RankBook> hotList) {
        this.hotList = hotList;
    }

    public List<String> getSearchWords() {
        return searchWords;
    }

    public void setSearchWords(List<String> searchWords) {
        this.searchWords = searchWords;
    }
}
