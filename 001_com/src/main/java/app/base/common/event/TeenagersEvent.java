package app.base.common.event;

/**
 * The teenager mode was turned on or off.
 */
public class TeenagersEvent {
}
