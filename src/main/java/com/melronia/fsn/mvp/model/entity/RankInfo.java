/*
 * Plain holder with no logic; the int fields default to 0 and name to null until set.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * The ranking a book stands in (id, name) and its place there.
 */
public class RankInfo {

    private int id;
    private String name;
    /**
     * The book's place in the ranking given by id and name; an unset value reads as 0.
     */
    private int index;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
