/*
 * Every field is set at construction. book_id is an int here, while other requests carry book ids
 * as strings.
 */
package com.melronia.fsn.mvp.model.remote.req;

/**
 * A feedback message: how to reach the user, the text, the book it is about and its kind.
 */
public class FeedbackReq extends BaseReq {

    private String contact;
    private String content;
    private int book_id;
    private int content_type;

    public FeedbackReq(String contact, String content, int book_id, int content_type) {
        this.contact = contact;
        this.content = content;
        this.book_id = book_id;
        this.content_type = content_type;
    }
}
