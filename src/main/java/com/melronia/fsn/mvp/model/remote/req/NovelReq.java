/*
 * Carries one book id, as a string, with the shared gender and token.
 */
package com.melronia.fsn.mvp.model.remote.req;

/**
 * Marks one recommended book as seen.
 */
public class NovelReq extends BaseReq {

    private String novel_id;

    public NovelReq(String novel_id) {
        this.novel_id = novel_id;
    }
}
