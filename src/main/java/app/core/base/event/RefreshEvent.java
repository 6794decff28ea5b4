package app.core.base.event;

/**
 * Asks the bookshelf to load again.
 */
public class RefreshEvent {
}
