/*
 * The caller sets the public fields directly, naming the chapter by id, name and index together.
 */
package com.melronia.fsn.mvp.model.remote.req;

/**
 * Urges the author to go on after a chapter (zero-based index).
 */
public class UrgeMoreReq extends BaseReq {

    public String novel_id;
    public String chapter_id;
    public String chapter_name;
    public int chapter_index;
}
