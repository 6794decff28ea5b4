/*
 * Two nested types shape a results page: TagBean for a matched tag with its own book list, and
 * SearchResultBook, a Book with match flags. The page and the tag each keep their books in a field
 * named novel_list, so the same name appears at two levels.
 */
package com.melronia.fsn.mvp.model.entity;

import java.util.List;

/**
 * One page of search results: the books found and the tag that matched, if any.
 */
public class SearchBookResult {

    /**
     * Null unless a tag is set.
     */
    private TagBean tag;
    private List<SearchResultBook> novel_list;

    public TagBean getTag() {
        return tag;
    }

    public void setTag(TagBean tag) {
        this.tag = tag;
    }

    public List<SearchResultBook> getNovel_list() {
        return novel_list;
    }

    public void setNovel_list(List<SearchResultBook> novel_list) {
        this.novel_list = novel_list;
    }

    /**
     * A tag that matched the search, with its books, shown above the other results.
     */
    public static class TagBean {

        private String name;
        private String desc_info;
        /**
         * Kept apart from the page's own novel_list; nothing here merges the two lists.
         */
        private List<SearchResultBook> novel_list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc_info() {
            return desc_info;
        }

        public void setDesc_info(String desc_info) {
            this.desc_info = desc_info;
        }

        public List<SearchResultBook> getNovel_list() {
            return novel_list;
        }

        public void setNovel_list(List<SearchResultBook> novel_list) {
            this.novel_list = novel_list;
        }
    }

    /**
     * A found book; by_lead when it matched by a lead role (lead_role), fromTag when it is listed
     * under the matched tag.
     */
    public static class SearchResultBook extends Book {

        /**
         * Goes with lead_role, which names the role that matched when this is true.
         */
        private boolean by_lead;
        private String lead_role;
        /**
         * Defaults to false; it is camelCase, unlike the snake_case fields next to it.
         */
        private boolean fromTag;

        public boolean isBy_lead() {
            return by_lead;
        }

        public void setBy_lead(boolean by_lead) {
            this.by_lead = by_lead;
        }

        public String getLead_role() {
            return lead_role;
        }

        public void setLead_role(String lead_role) {
            this.lead_role = lead_role;
        }

        public boolean isFromTag() {
            return fromTag;
        }

        public void setFromTag(boolean fromTag) {
            this.fromTag = fromTag;
        }
    }
}
