package app.main.core.event;

/**
 * The account changed; the category screen refreshes.
 */
public class BindEvent {
}
