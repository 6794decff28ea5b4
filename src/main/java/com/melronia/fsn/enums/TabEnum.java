/*
 * Gives each main screen tab a fixed title returned by getTitle; the enum holds no other state.
 */
package com.melronia.fsn.enums;

/**
 * Main screen tabs; the title is the text the tab bar shows for the tab.
 */
public enum TabEnum {
    RECOMMEND("首页"),
    CATEGORY("分类");

    private final String title;

    TabEnum(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
