/*
 * Carries one book id on top of the shared gender and token.
 */
package com.melronia.fsn.mvp.model.remote.req;

/**
 * Asks for one book by its id.
 */
public class BookReq extends BaseReq {

    private String novel_id;

    public BookReq(String novel_id) {
        this.novel_id = novel_id;
    }
}
