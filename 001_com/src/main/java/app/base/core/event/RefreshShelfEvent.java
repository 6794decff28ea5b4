package app.base.core.event;

/**
 * The books on the shelf changed.
 */
public class RefreshShelfEvent {
}
