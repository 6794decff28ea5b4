package app.base.core.event;

/**
 * The main screen is to change its current tab.
 */
public class SwitchTabEvent {
}
