package app.core.common.event;

/**
 * The user asked to leave the app (the first of two back presses).
 */
public class ExitAppEvent {
}
