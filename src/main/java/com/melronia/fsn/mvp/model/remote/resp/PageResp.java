/*
 * Extends BaseResp with paging metadata for list endpoints: page count, current index, page size,
 * total records and a has_more flag. The values are stored as received; nothing here derives one
 * from another or checks their ranges.
 */
package com.melronia.fsn.mvp.model.remote.resp;

public class PageResp<T> extends BaseResp<T> {

    protected  int    page_count; /* 一共多少页 */
    protected  int    page_index; /* 当前页的顺序号 */
    protected  int    page_size; /* 每页返回的数量 */
    protected  int    record_count; /* 一共多少数据 */
    protected  boolean has_more; /* 是否有更多的数据 */

    public PageResp() {
    }
    
    public int getPage_count() {
        return page_count;
    }
    
    public int getPage_index() {
        return page_index;
    }
    
    public int getPage_size() {
        return page_size;
    }
    
    public int getRecord_count() {
        return record_count;
    }
    
    public boolean has_more() {
        return has_more;
    }
    
    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }
    
    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }
    
    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }
    
    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
    
    public void setRecord_count(int record_count) {
        this.record_count = record_count;
    }

    /**
     * Only a flag and msg form is offered, so code stays null, every paging count stays 0 and
     * has_more() returns false.
     */
    public PageResp(boolean flag, String msg) {
        super(flag, msg);
    }
}
