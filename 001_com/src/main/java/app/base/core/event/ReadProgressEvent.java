package app.base.core.event;

/**
 * The reading progress of a book changed.
 */
public class ReadProgressEvent {
}
