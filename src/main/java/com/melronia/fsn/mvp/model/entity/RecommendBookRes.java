/*
 * Holder with no logic that pairs a list of RecommendBook with an int level.
 */
package com.melronia.fsn.mvp.model.entity;

import java.util.List;

/**
 * One batch of recommendations and the level to ask for next.
 */
public class RecommendBookRes {

    private List<RecommendBook> recommends;
    /**
     * The level sent with the next request to get the following batch; 0 when unset.
     */
    private int recommend_level;

    public List<RecommendBook> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<RecommendBook> recommends) {
        this.recommends = recommends;
    }

    public int getRecommend_level() {
        return recommend_level;
    }

    public void setRecommend_level(int recommend_level) {
        this.recommend_level = recommend_level;
    }
}
