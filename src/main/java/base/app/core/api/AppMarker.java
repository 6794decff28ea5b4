package base.app.core.api;

/**
 * Marks the classes that hold the application's process-wide state. It declares no members.
 */
public interface AppMarker {
}
