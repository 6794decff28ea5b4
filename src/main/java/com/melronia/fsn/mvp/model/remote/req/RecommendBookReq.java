/*
 * Starts with only the shared gender and token. Each setter adds one part of the query, and any
 * part left unset goes out as null or 0.
 */
package com.melronia.fsn.mvp.model.remote.req;

import java.util.List;

/**
 * A batch of recommendations: the ids on the shelf and those just shown (to leave out), the level
 * reached and the completion filter.
 */
public class RecommendBookReq extends BaseReq {

    private List<String> bookIds;
    private List<String> viewedBookIds;
    private int recommend_level;
    private int complete_type;

    /**
     * The lists are kept by reference, so later changes the caller makes to them show in this
     * request.
     */
    public void setBookIds(List<String> bookIds) {
        this.bookIds = bookIds;
    }

    public void setViewedBookIds(List<String> viewedBookIds) {
        this.viewedBookIds = viewedBookIds;
    }

    public void setRecommend_level(int recommend_level) {
        this.recommend_level = recommend_level;
    }

    public void setComplete_type(int complete_type) {
        this.complete_type = complete_type;
    }
}
