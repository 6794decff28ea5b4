/*
 * Has no constructor arguments: the caller sets the book id and the shelf ids, and both stay null
 * until set.
 */
package com.melronia.fsn.mvp.model.remote.req;

import java.util.List;

/**
 * Books related to one book, leaving out the ids given (the shelf).
 */
public class RelatedBookReq extends BaseReq {

    private String novel_id;
    private List<String> bookIds;

    public void setNovel_id(String novel_id) {
        this.novel_id = novel_id;
    }

    public void setBookIds(List<String> bookIds) {
        this.bookIds = bookIds;
    }
}
