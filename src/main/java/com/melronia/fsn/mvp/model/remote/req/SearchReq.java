/*
 * Three constructors cover a keyword with a page, a keyword with an author, and both with a page.
 */
package com.melronia.fsn.mvp.model.remote.req;

/**
 * A search: a keyword (or book name) with an author and a page; suggestions carry no page.
 */
public class SearchReq extends BaseReq {

    private String keyword;
    private String author;
    /**
     * Integer rather than int, so the keyword-and-author form leaves it null instead of 0.
     */
    private Integer page;

    public SearchReq(String keyword, int page) {
        this.keyword = keyword;
        this.page = page;
    }

    public SearchReq(String keyword, String author) {
        this.keyword = keyword;
        this.author = author;
    }

    public SearchReq(String keyword, String author, int page) {
        this.keyword = keyword;
        this.author = author;
        this.page = page;
    }
}
