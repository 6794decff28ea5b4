/*
 * The caller sets the public fields directly; index defaults to 0, the first chapter.
 */
package com.melronia.fsn.mvp.model.remote.req;

/**
 * Asks how often readers urged the author to go on after a chapter (zero-based index).
 */
public class QueryUrgeMore extends BaseReq {

    public String novel_id;
    public int index;
}
