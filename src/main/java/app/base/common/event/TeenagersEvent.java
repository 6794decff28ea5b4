package app.base.common.event;

import app.core.common.event.RefreshTabsEvent;

/**
 * The teenager mode was turned on or off, so the main screen's tabs are built again.
 */
public class TeenagersEvent extends RefreshTabsEvent {
}
