/*
 * Each constructor fills the fields of one purchase case; the fields it leaves out stay null or 0.
 */
package com.melronia.fsn.mvp.model.remote.req;

import java.util.List;

/**
 * A purchase request: the purchased chapters of a book (book only), one chapter to buy, or a batch
 * of chapters with their count.
 */
public class PurchaseReq extends BaseReq {

    private String novel_id;
    private String chapter_id;
    private List<String> chapter_ids;
    private int count;

    public PurchaseReq(String novel_id) {
        this.novel_id = novel_id;
    }

    public PurchaseReq(String novel_id, String chapter_id) {
        this.novel_id = novel_id;
        this.chapter_id = chapter_id;
    }

    /**
     * count is stored as passed and is not derived from chapter_ids, so the caller must keep the
     * two in step. The list is held by reference.
     */
    public PurchaseReq(String novel_id, List<String> chapter_ids, int count) {
        this.novel_id = novel_id;
        this.chapter_ids = chapter_ids;
        this.count = count;
    }
}
