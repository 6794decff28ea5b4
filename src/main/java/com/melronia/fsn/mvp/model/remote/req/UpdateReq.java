/*
 * Carries the book ids as one string the caller joins, not as a list.
 */
package com.melronia.fsn.mvp.model.remote.req;

/**
 * Asks for the current state of books, by their ids joined with commas.
 */
public class UpdateReq extends BaseReq {

    private String novel_ids;

    public UpdateReq(String novel_ids) {
        this.novel_ids = novel_ids;
    }
}
