/*
 * Names a tab by its title and wraps the count in a Badge, which listeners read through
 * getBadge().getCount().
 */
package app.core.common.event;

/**
 * The badge of the tab with the given title shows a new count.
 */
public class TabBadgeEvent {
    private final String title;
    private final Badge badge;

    public TabBadgeEvent(String title, int count) {
        this.title = title;
        this.badge = new Badge(count);
    }

    public String getTitle() {
        return title;
    }

    public Badge getBadge() {
        return badge;
    }

    public static class Badge {
        private final int count;

        /**
         * Package-private, so Badge objects are made only inside this package, for example by the
         * event's constructor.
         */
        Badge(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }
}
