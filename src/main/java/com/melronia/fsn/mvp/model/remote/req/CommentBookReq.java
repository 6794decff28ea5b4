/*
 * The caller sets the public fields directly; score defaults to 0.
 */
package com.melronia.fsn.mvp.model.remote.req;

/**
 * A rating of a book (score out of 10) with its text.
 */
public class CommentBookReq extends BaseReq {

    public String novel_id;
    public String content;
    public int score;
}
