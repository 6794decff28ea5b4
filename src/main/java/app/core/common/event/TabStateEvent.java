/*
 * Carries a tab and the boolean state its button should take, both in public final fields.
 */
package app.core.common.event;

import com.melronia.fsn.enums.TabEnum;

/**
 * A tab's button changes its state (for example the home tab when its list is scrolled down).
 */
public class TabStateEvent {
    public final TabEnum tab;
    public final boolean state;

    public TabStateEvent(TabEnum tab, boolean state) {
        this.tab = tab;
        this.state = state;
    }
}
