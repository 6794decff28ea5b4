package app.core.common.event;

/**
 * The user's account data changed.
 */
public class UserInfoEvent {
}
