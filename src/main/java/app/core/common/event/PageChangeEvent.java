/*
 * Carries the category screen's new page index in the public field currentItem.
 */
package app.core.common.event;

/**
 * The category screen turned to another page.
 */
public class PageChangeEvent {
    public final int currentItem;

    public PageChangeEvent(int currentItem) {
        this.currentItem = currentItem;
    }
}
