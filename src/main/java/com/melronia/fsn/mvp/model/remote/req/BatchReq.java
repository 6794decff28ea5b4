/*
 * Names the book and the chapters whose text to fetch. chapter_ids is one string the caller joins,
 * not a list.
 */
package com.melronia.fsn.mvp.model.remote.req;

/**
 * The chapters whose text to fetch (chapter_contents): the book and its chapter ids, comma separated.
 */
public class BatchReq extends BaseReq {

    private String novel_id;
    private String chapter_ids;

    public BatchReq(String novel_id, String chapter_ids) {
        this.novel_id = novel_id;
        this.chapter_ids = chapter_ids;
    }
}
