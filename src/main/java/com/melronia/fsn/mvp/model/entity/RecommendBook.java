/*
 * Extends RankBook, so a recommendation also carries the Book fields and the ranking score,
 * popularity and text; it adds title and the exitBookShell flag.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * A recommended book with the recommendation's title; exitBookShell tells whether it is on the shelf.
 */
public class RecommendBook extends RankBook {

    private String title;
    /**
     * False until set, so an unset value reads as not on the shelf.
     */
    private boolean exitBookShell;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isExitBookShell() {
        return exitBookShell;
    }

    public void setExitBookShell(boolean exitBookShell) {
        this.exitBookShell = exitBookShell;
    }
}
