package app.core.common.event;

/**
 * The main screen's tabs are to be built again.
 */
public class RefreshTabsEvent {
}
