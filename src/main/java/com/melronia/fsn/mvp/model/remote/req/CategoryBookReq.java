/*
 * Builds one ranking query: the constructor fixes gender and sort order, and the setters narrow
 * it. Any filter left unset goes out as 0 or null.
 */
package com.melronia.fsn.mvp.model.remote.req;

/**
 * A page of a category ranking: for a reading gender, in a sort order (RankFilterEnum), narrowed by
 * category, word count and completion (CompleteFilterEnum).
 */
public class CategoryBookReq extends BaseReq {

    /**
     * The gender of the ranking, kept apart from the reading gender that BaseReq takes from
     * AppConfig.
     */
    private int suit_gender;
    private int sort_type;
    private String category_name;
    private int count_type;
    private int complete_type;
    private int page_index;

    public CategoryBookReq(int suit_gender, int sort_type) {
        this.suit_gender = suit_gender;
        this.sort_type = sort_type;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getCount_type() {
        return count_type;
    }

    public void setCount_type(int count_type) {
        this.count_type = count_type;
    }

    public int getComplete_type() {
        return complete_type;
    }

    public void setComplete_type(int complete_type) {
        this.complete_type = complete_type;
    }

    public int getPage_index() {
        return page_index;
    }

    /**
     * page_index is 0 until this is called.
     */
    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }
}
