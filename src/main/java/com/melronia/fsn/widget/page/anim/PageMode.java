/*
 * Lists the page-turn modes; InnerViewManager handles SCROLL's background separately.
 */
package com.melronia.fsn.widget.page.anim;

public enum PageMode {
    SIMULATION("仿真"), COVER("覆盖"), SLIDE("滑动"), NONE("无"),SCROLL("上下");

    public String label;

    PageMode(String label) {
        this.label = label;
    }
}
