/*
 * Holds the target tab and an optional category name, both fixed once the event is constructed.
 */
package app.core.common.event;

import com.melronia.fsn.enums.TabEnum;

/**
 * Asks the main screen to switch to a tab, on the category tab optionally to one category.
 */
public class TabSwitchEvent {
    private final TabEnum tab;
    private final String category;

    /**
     * Switches with no category, so getCategory then returns null.
     */
    public TabSwitchEvent(TabEnum tab) {
        this(tab, null);
    }

    public TabSwitchEvent(TabEnum tab, String category) {
        this.tab = tab;
        this.category = category;
    }

    public TabEnum getTab() {
        return tab;
    }

    /**
     * The category to show, or null for none.
     */
    public String getCategory() {
        return category;
    }
}
