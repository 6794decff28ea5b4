package app.common.base.event;

/**
 * The reader chose another gender preference.
 */
public class GenderChangeEvent {
}
