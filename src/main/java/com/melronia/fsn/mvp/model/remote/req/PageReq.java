/*
 * Both values are stored as given and sent with the shared gender and token.
 */
package com.melronia.fsn.mvp.model.remote.req;

/**
 * A page of a list: its number (from 1) and size.
 */
public class PageReq extends BaseReq {

    private int page_index;
    private int page_size;

    public PageReq(int page_index, int page_size) {
        this.page_index = page_index;
        this.page_size = page_size;
    }
}
