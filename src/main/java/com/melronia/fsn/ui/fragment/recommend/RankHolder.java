/*
 * Holds the rank labels and rank books shown in the recommend list's rank header. The setters
 * replace the contents in place and ignore null, which keeps the earlier data. The getters return
 * the live lists, so anyone holding them sees later sets.
 */
package com.melronia.fsn.ui.fragment.recommend;

import com.melronia.fsn.mvp.model.entity.RankBook;
import com.melronia.fsn.mvp.model.remote.resp.RankLabel;

import java.util.ArrayList;
import java.util.List;

public class RankHolder {
    private final List<RankLabel> mLabels = new ArrayList<>();
    private final List<RankBook> books = new ArrayList<>();

    public List<RankBook> getBooks() {
        return books;
    }

    public List<RankLabel> getLabels() {
        return mLabels;
    }

    public void setLabels(List<RankLabel> labels) {
        if (labels != null) {
            this.mLabels.clear();
            this.mLabels.addAll(labels);
        }
    }

    public void setBooks(List<RankBook> books) {
        if (books != null) {
            this.books.clear();
            this.books.addAll(books);
        }
    }
}
