package login.event;

/**
 * The user changed the personal-recommendation (push) setting.
 */
public class PushSettingEvent {
}
