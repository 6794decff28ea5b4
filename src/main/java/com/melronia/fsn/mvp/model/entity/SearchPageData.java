/*
 * Wraps one list of the nested Rank type. Rank keeps its own four strings instead of extending
 * Book, as RankBook does.
 */
package com.melronia.fsn.mvp.model.entity;

import java.util.List;

/**
 * The old search page's hot ranking.
 */
public class SearchPageData {

    /**
     * Null until set.
     */
    private List<Rank> hotList;

    public List<Rank> getHotList() {
        return hotList;
    }

    public void setHotList(List<Rank> hotList) {
        this.hotList = hotList;
    }

    /**
     * A hot book: its id, name, cover and the text shown beside it.
     */
    public static class Rank {

        /**
         * Id of the hot book, as a string; of Rank's four fields it is the one that identifies the
         * book.
         */
        private String relatedId;
        private String name;
        /**
         * Cover image address kept as a string; no loading or checking happens here.
         */
        private String imgUrl;
        private String tips;

        public String getRelatedId() {
            return relatedId;
        }

        public void setRelatedId(String relatedId) {
            this.relatedId = relatedId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
